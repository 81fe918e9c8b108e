/*
 * Connects the @BindView fields of SettingPswActivity to views found in the given source view. It
 * also routes the commit button's clicks to the activity's onClick through a
 * DebouncingOnClickListener. unbind nulls every field, removes the listener and may be called only
 * once.
 */
package com.telralin.lpp.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telralin.lpp.R;
import com.telralin.lpp.view.HeadView;

public class SettingPswActivity_ViewBinding<T extends SettingPswActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the commit button so that unbind can detach its click listener later.
   */
  private View view2131755424;

  @UiThread
  public SettingPswActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // The required lookups throw an exception when an id is absent from source or the view has
    // another type.
    target.mHeadView = Utils.findRequiredViewAsType(source, R.id.head_view, "field 'mHeadView'", HeadView.class);
    target.mEtPsw = Utils.findRequiredViewAsType(source, R.id.et_psw, "field 'mEtPsw'", EditText.class);
    target.mEtNewPsw = Utils.findRequiredViewAsType(source, R.id.et_new_psw, "field 'mEtNewPsw'", EditText.class);
    target.mEtRepeatPsw = Utils.findRequiredViewAsType(source, R.id.et_repeat_psw, "field 'mEtRepeatPsw'", EditText.class);
    View view = Utils.findRequiredView(source, R.id.btn_commit, "field 'mBtnCommit' and method 'onClick'");
    target.mBtnCommit = Utils.castView(view, R.id.btn_commit, "field 'mBtnCommit'", Button.class);
    view2131755424 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mActivitySettingPsw = Utils.findRequiredViewAsType(source, R.id.activity_setting_psw, "field 'mActivitySettingPsw'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mHeadView = null;
    target.mEtPsw = null;
    target.mEtNewPsw = null;
    target.mEtRepeatPsw = null;
    target.mBtnCommit = null;
    target.mActivitySettingPsw = null;

    view2131755424.setOnClickListener(null);
    view2131755424 = null;

    this.target = null;
  }
}
