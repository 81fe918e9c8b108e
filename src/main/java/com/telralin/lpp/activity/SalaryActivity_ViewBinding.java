/*
 * Connects a SalaryActivity to four views found in a source view, and disconnects it again. The
 * constructor looks up each view by id with Butter Knife's required lookup, which throws an
 * exception naming the field if a view is missing or has the wrong type; unbind nulls the same
 * four fields and the stored target.
 */
package com.telralin.lpp.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telralin.lpp.R;
import com.telralin.lpp.view.HeadView;

public class SalaryActivity_ViewBinding<T extends SalaryActivity> implements Unbinder {
  protected T target;

  @UiThread
  public SalaryActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mHeadview = Utils.findRequiredViewAsType(source, R.id.headview, "field 'mHeadview'", HeadView.class);
    target.mTvSalaryNumber = Utils.findRequiredViewAsType(source, R.id.tv_salary_number, "field 'mTvSalaryNumber'", TextView.class);
    target.mRvSalary = Utils.findRequiredViewAsType(source, R.id.rv_salary, "field 'mRvSalary'", RecyclerView.class);
    target.mLlContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'mLlContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind lands here, because the first one nulled target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mHeadview = null;
    target.mTvSalaryNumber = null;
    target.mRvSalary = null;
    target.mLlContainer = null;

    this.target = null;
  }
}
