/*
 * Single-method callback that receives a BaseEntity when a load succeeds.
 */
package com.telralin.lpp.inter;

import com.telralin.lpp.bean.BaseEntity;

public interface OnPagerLoadListener {
    void OnSuccess(BaseEntity baseEntity);
}
