/*
 * Butter Knife binding for IntroduceActivity: the constructor looks up each annotated view in
 * source, stores it in the target's fields and routes both buttons to target.onClick. unbind
 * clears all of this again and may run only once.
 */
package com.telralin.lpp.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telralin.lpp.R;

public class IntroduceActivity_ViewBinding<T extends IntroduceActivity> implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  protected T target;

  /**
   * Kept so unbind can remove the click listener from the update button; the next field does the
   * same for the call button.
   */
  private View view2131755318;

  private View view2131755319;

  @UiThread
  public IntroduceActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has the wrong type, and names
    // the field in the message.
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", EditText.class);
    target.mEtWork = Utils.findRequiredViewAsType(source, R.id.et_work, "field 'mEtWork'", TextView.class);
    target.mEtTime = Utils.findRequiredViewAsType(source, R.id.et_time, "field 'mEtTime'", EditText.class);
    target.mEtSalary = Utils.findRequiredViewAsType(source, R.id.et_salary, "field 'mEtSalary'", EditText.class);
    target.mEtDistrict = Utils.findRequiredViewAsType(source, R.id.et_district, "field 'mEtDistrict'", EditText.class);
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_update_info, "field 'mBtnUpdateInfo' and method 'onClick'");
    target.mBtnUpdateInfo = Utils.castView(view, R.id.btn_update_info, "field 'mBtnUpdateInfo'", Button.class);
    view2131755318 = view;
    // DebouncingOnClickListener drops clicks that arrive before the previous one has been
    // re-enabled, then forwards the click to target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_call, "field 'mBtnCall' and method 'onClick'");
    target.mBtnCall = Utils.castView(view, R.id.btn_call, "field 'mBtnCall'", Button.class);
    view2131755319 = view;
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
    // A second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mEtName = null;
    target.mEtWork = null;
    target.mEtTime = null;
    target.mEtSalary = null;
    target.mEtDistrict = null;
    target.mEtPhone = null;
    target.mBtnUpdateInfo = null;
    target.mBtnCall = null;

    // Listeners are cleared before the references are dropped, so the views no longer call into
    // the activity.
    view2131755318.setOnClickListener(null);
    view2131755318 = null;
    view2131755319.setOnClickListener(null);
    view2131755319 = null;

    this.target = null;
  }
}
