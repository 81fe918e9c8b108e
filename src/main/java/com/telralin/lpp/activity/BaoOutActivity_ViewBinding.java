/*
 * Butter Knife view binding for BaoOutActivity. It assigns the amount field, confirm text, bank
 * icon, bank name, card number and balance views to the activity. A click on the confirm text runs
 * the activity's no-argument onClick. unbind nulls those fields and detaches the listener, and it
 * throws if called twice.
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

public class BaoOutActivity_ViewBinding<T extends BaoOutActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the confirm text view so unbind can detach its click listener.
   */
  private View view2131755202;

  @UiThread
  public BaoOutActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mEtOutMoney = Utils.findRequiredViewAsType(source, R.id.et_out_money, "field 'mEtOutMoney'", EditText.class);
    // One lookup gives the field value, the stored reference and the view that gets the debouncing
    // click listener.
    view = Utils.findRequiredView(source, R.id.tv_confirm_out, "field 'mTvConfirmOut' and method 'onClick'");
    target.mTvConfirmOut = Utils.castView(view, R.id.tv_confirm_out, "field 'mTvConfirmOut'", TextView.class);
    view2131755202 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.mIvBankIcon = Utils.findRequiredViewAsType(source, R.id.iv_bank_icon, "field 'mIvBankIcon'", ImageView.class);
    target.mTvBankName = Utils.findRequiredViewAsType(source, R.id.tv_bank_name, "field 'mTvBankName'", TextView.class);
    target.mTvCardNum = Utils.findRequiredViewAsType(source, R.id.tv_card_num, "field 'mTvCardNum'", TextView.class);
    target.mTvCanBalance = Utils.findRequiredViewAsType(source, R.id.tv_can_balance, "field 'mTvCanBalance'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mEtOutMoney = null;
    target.mTvConfirmOut = null;
    target.mIvBankIcon = null;
    target.mTvBankName = null;
    target.mTvCardNum = null;
    target.mTvCanBalance = null;

    // Removing the listener drops the anonymous class's reference to the activity before the view
    // reference is cleared.
    view2131755202.setOnClickListener(null);
    view2131755202 = null;

    this.target = null;
  }
}
