/*
 * Butter Knife view binding for AuthenticationActivity. The constructor looks up each required
 * view in the source view and assigns it to the activity's fields. It also wires the binding
 * button's clicks to the activity's no-argument onClick. unbind reverses this once: it nulls every
 * field and detaches the listener.
 */
package com.telralin.lpp.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telralin.lpp.R;
import com.telralin.lpp.view.HeadView;

public class AuthenticationActivity_ViewBinding<T extends AuthenticationActivity> implements Unbinder {
  protected T target;

  /**
   * Keeps the binding button so unbind can remove its click listener. The listener captures the
   * activity.
   */
  private View view2131755196;

  @UiThread
  public AuthenticationActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The findRequired helpers throw when the id is absent from the layout or the view has another
    // type, so a layout mismatch fails here at bind time rather than later as a null field.
    target.mHeadView = Utils.findRequiredViewAsType(source, R.id.head_view, "field 'mHeadView'", HeadView.class);
    target.mTvUserInfo = Utils.findRequiredViewAsType(source, R.id.tv_user_info, "field 'mTvUserInfo'", TextView.class);
    target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mTvUserName'", TextView.class);
    target.mTvUserCode = Utils.findRequiredViewAsType(source, R.id.tv_user_code, "field 'mTvUserCode'", TextView.class);
    target.mTvLicenseCode = Utils.findRequiredViewAsType(source, R.id.tv_license_code, "field 'mTvLicenseCode'", TextView.class);
    // The view is looked up once and serves three purposes: it is cast into the field, kept for
    // unbind, and given the click listener.
    view = Utils.findRequiredView(source, R.id.btn_binding, "field 'mBtnBinding' and method 'onClick'");
    target.mBtnBinding = Utils.castView(view, R.id.btn_binding, "field 'mBtnBinding'", Button.class);
    view2131755196 = view;
    // The debouncing listener ignores further clicks until the main thread resets it, so a quick
    // double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.mSpIdcard = Utils.findRequiredViewAsType(source, R.id.sp_idcard, "field 'mSpIdcard'", Spinner.class);
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", EditText.class);
    target.mEtIdcard = Utils.findRequiredViewAsType(source, R.id.et_idcard, "field 'mEtIdcard'", EditText.class);
    target.mEtAuthCode = Utils.findRequiredViewAsType(source, R.id.et_auth_code, "field 'mEtAuthCode'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target marks bindings already cleared, so a second unbind throws instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mHeadView = null;
    target.mTvUserInfo = null;
    target.mTvUserName = null;
    target.mTvUserCode = null;
    target.mTvLicenseCode = null;
    target.mBtnBinding = null;
    target.mSpIdcard = null;
    target.mEtName = null;
    target.mEtIdcard = null;
    target.mEtAuthCode = null;

    // The listener is detached before the reference is dropped so the button no longer holds the
    // anonymous listener and, through it, the activity.
    view2131755196.setOnClickListener(null);
    view2131755196 = null;

    this.target = null;
  }
}
