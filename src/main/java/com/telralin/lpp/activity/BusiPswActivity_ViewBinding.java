/*
 * Connects BusiPswActivity's annotated fields to views found under the given source view. Taps on
 * the confirm view are routed to target.onClick through a debouncing click listener. unbind
 * reverses this: it nulls the four fields, detaches the listener and clears target, so a second
 * unbind throws IllegalStateException.
 */
package com.telralin.lpp.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telralin.lpp.R;

public class BusiPswActivity_ViewBinding<T extends BusiPswActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the confirm view so unbind can still remove its listener after the target's own field
   * has been nulled.
   */
  private View view2131755209;

  @UiThread
  public BusiPswActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mEtPsw = Utils.findRequiredViewAsType(source, R.id.et_psw, "field 'mEtPsw'", EditText.class);
    target.mEtNewPsw = Utils.findRequiredViewAsType(source, R.id.et_new_psw, "field 'mEtNewPsw'", EditText.class);
    target.mEtConfirmPsw = Utils.findRequiredViewAsType(source, R.id.et_confirm_psw, "field 'mEtConfirmPsw'", EditText.class);
    // The confirm view is looked up once and serves both as the mTvConfirm field and as the click
    // source.
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'mTvConfirm' and method 'onClick'");
    target.mTvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'mTvConfirm'", TextView.class);
    view2131755209 = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mEtPsw = null;
    target.mEtNewPsw = null;
    target.mEtConfirmPsw = null;
    target.mTvConfirm = null;

    view2131755209.setOnClickListener(null);
    view2131755209 = null;

    this.target = null;
  }
}
