/*
 * Connects AccountActivity's annotated fields to views found under a source view, and routes the
 * two row layouts' clicks to target.onClick. The constructor fills every field and keeps the two
 * row views. unbind clears the fields, removes both click listeners and drops the target. A second
 * unbind throws because the target is already null.
 */
package com.telralin.lpp.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telralin.lpp.R;

public class AccountActivity_ViewBinding<T extends AccountActivity> implements Unbinder {
  protected T target;

  /**
   * The two row views are kept only so unbind can remove the listeners set on them.
   */
  private View view2131755173;

  private View view2131755178;

  @UiThread
  public AccountActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent from the source or the view has a
    // different type. The quoted field name appears in that error.
    target.mTvTotalAssets = Utils.findRequiredViewAsType(source, R.id.tv_total_assets, "field 'mTvTotalAssets'", TextView.class);
    target.mTvDayProfit = Utils.findRequiredViewAsType(source, R.id.tv_day_profit, "field 'mTvDayProfit'", TextView.class);
    target.mTvAllProfit = Utils.findRequiredViewAsType(source, R.id.tv_all_profit, "field 'mTvAllProfit'", TextView.class);
    target.mTvCard = Utils.findRequiredViewAsType(source, R.id.tv_card, "field 'mTvCard'", TextView.class);
    target.mTvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'mTvBalance'", TextView.class);
    // A single lookup serves both the field and the click handler, which is why the description
    // names both.
    view = Utils.findRequiredView(source, R.id.rl_e_account, "field 'mRlEAccount' and method 'onClick'");
    target.mRlEAccount = Utils.castView(view, R.id.rl_e_account, "field 'mRlEAccount'", RelativeLayout.class);
    view2131755173 = view;
    // DebouncingOnClickListener collapses rapid repeated clicks, so a double tap opens the detail
    // screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvRateNum = Utils.findRequiredViewAsType(source, R.id.tv_rate_num, "field 'mTvRateNum'", TextView.class);
    target.mTvBaoBalance = Utils.findRequiredViewAsType(source, R.id.tv_bao_balance, "field 'mTvBaoBalance'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_qixinbao, "field 'mRlQixinbao' and method 'onClick'");
    target.mRlQixinbao = Utils.castView(view, R.id.rl_qixinbao, "field 'mRlQixinbao'", RelativeLayout.class);
    view2131755178 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLlPro = Utils.findRequiredViewAsType(source, R.id.ll_pro, "field 'mLlPro'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran. This guard makes a second call fail loudly instead
    // of dereferencing null views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvTotalAssets = null;
    target.mTvDayProfit = null;
    target.mTvAllProfit = null;
    target.mTvCard = null;
    target.mTvBalance = null;
    target.mRlEAccount = null;
    target.mTvRateNum = null;
    target.mTvBaoBalance = null;
    target.mRlQixinbao = null;
    target.mLlPro = null;

    // Removing the listeners stops the row views from keeping a reference to the activity after
    // unbinding.
    view2131755173.setOnClickListener(null);
    view2131755173 = null;
    view2131755178.setOnClickListener(null);
    view2131755178 = null;

    this.target = null;
  }
}
