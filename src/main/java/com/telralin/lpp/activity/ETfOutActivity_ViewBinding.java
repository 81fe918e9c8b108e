/*
 * Binds ETfOutActivity's bank, balance, amount and confirm views by id from a source view, and
 * sends confirm-button clicks to the activity's onClick. unbind undoes this by clearing the
 * activity's fields and removing the listener. A second unbind throws.
 */
package com.telralin.lpp.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telralin.lpp.R;

public class ETfOutActivity_ViewBinding<T extends ETfOutActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can still remove the click listener after the target's own field has been
   * cleared.
   */
  private View confirmOutView;

  @UiThread
  public ETfOutActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.mTvBankName = Utils.findRequiredViewAsType(source, R.id.tv_bank_name, "field 'mTvBankName'", TextView.class);
    target.mTvCardNum = Utils.findRequiredViewAsType(source, R.id.tv_card_num, "field 'mTvCardNum'", TextView.class);
    target.mIvBankIcon = Utils.findRequiredViewAsType(source, R.id.iv_bank_icon, "field 'mIvBankIcon'", ImageView.class);
    target.mTvCanBalance = Utils.findRequiredViewAsType(source, R.id.tv_can_balance, "field 'mTvCanBalance'", TextView.class);
    target.mEtOutMoney = Utils.findRequiredViewAsType(source, R.id.et_out_money, "field 'mEtOutMoney'", EditText.class);
    target.mTvCapital = Utils.findRequiredViewAsType(source, R.id.tv_capital, "field 'mTvCapital'", TextView.class);
    View view;
    // Looked up as a plain View first so that the same instance can serve both the typed field and
    // the listener.
    view = Utils.findRequiredView(source, R.id.tv_confirm_out, "field 'mTvConfirmOut' and method 'onClick'");
    target.mTvConfirmOut = Utils.castView(view, R.id.tv_confirm_out, "field 'mTvConfirmOut'", TextView.class);
    confirmOutView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a quick double tap calls
    // onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target is nulled at the end, so unbind can run only once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvBankName = null;
    target.mTvCardNum = null;
    target.mIvBankIcon = null;
    target.mTvCanBalance = null;
    target.mEtOutMoney = null;
    target.mTvCapital = null;
    target.mTvConfirmOut = null;

    confirmOutView.setOnClickListener(null);
    confirmOutView = null;

    this.target = null;
  }
}
