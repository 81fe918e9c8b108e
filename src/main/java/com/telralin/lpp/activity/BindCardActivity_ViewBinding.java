/*
 * Butter Knife view binding for BindCardActivity. It assigns the bank name, card number, icon and
 * both change texts to the activity's fields. Both change texts are routed to the activity's
 * onClick(View), which tells them apart by id. unbind nulls the fields, detaches both listeners
 * and throws if called again.
 */
package com.telralin.lpp.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telralin.lpp.R;

public class BindCardActivity_ViewBinding<T extends BindCardActivity> implements Unbinder {
  protected T target;

  /**
   * There is one stored view per clickable text, so unbind can detach each listener separately.
   */
  private View view2131755204;

  private View view2131755205;

  @UiThread
  public BindCardActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mTvBankName = Utils.findRequiredViewAsType(source, R.id.tv_bank_name, "field 'mTvBankName'", TextView.class);
    target.mTvCardNum = Utils.findRequiredViewAsType(source, R.id.tv_card_num, "field 'mTvCardNum'", TextView.class);
    target.mIvBankIcon = Utils.findRequiredViewAsType(source, R.id.iv_bank_icon, "field 'mIvBankIcon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_change_card, "field 'mTvChangeCard' and method 'onClick'");
    target.mTvChangeCard = Utils.castView(view, R.id.tv_change_card, "field 'mTvChangeCard'", TextView.class);
    view2131755204 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on so onClick can switch on its id. Both listeners call the
        // same method.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_change_phone, "field 'mTvChangePhone' and method 'onClick'");
    target.mTvChangePhone = Utils.castView(view, R.id.tv_change_phone, "field 'mTvChangePhone'", TextView.class);
    view2131755205 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvBankName = null;
    target.mTvCardNum = null;
    target.mIvBankIcon = null;
    target.mTvChangeCard = null;
    target.mTvChangePhone = null;

    // Both listeners are removed so neither view keeps a reference to the activity after unbind.
    view2131755204.setOnClickListener(null);
    view2131755204 = null;
    view2131755205.setOnClickListener(null);
    view2131755205 = null;

    this.target = null;
  }
}
