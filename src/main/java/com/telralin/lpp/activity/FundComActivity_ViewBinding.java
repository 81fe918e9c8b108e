/*
 * Binds FundComActivity's ten view fields to their views in source and wires two click handlers:
 * et_start calls onViewClicked and tv_commiss calls onClick. unbind clears those fields, removes
 * both listeners and drops the target, and it throws if run a second time.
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
import com.telralin.lpp.view.HeadView;

// 立即委托
public class FundComActivity_ViewBinding<T extends FundComActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the listener set on the et_start view; the next field does the same
   * for tv_commiss.
   */
  private View view2131755272;

  private View view2131755228;

  @UiThread
  public FundComActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mHeadView = Utils.findRequiredViewAsType(source, R.id.head_view, "field 'mHeadView'", HeadView.class);
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", EditText.class);
    target.mEtCerno = Utils.findRequiredViewAsType(source, R.id.et_cerno, "field 'mEtCerno'", EditText.class);
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
    target.mEtCity = Utils.findRequiredViewAsType(source, R.id.et_city, "field 'mEtCity'", EditText.class);
    target.mEtAcc = Utils.findRequiredViewAsType(source, R.id.et_acc, "field 'mEtAcc'", EditText.class);
    target.mEtBase = Utils.findRequiredViewAsType(source, R.id.et_base, "field 'mEtBase'", EditText.class);
    view = Utils.findRequiredView(source, R.id.et_start, "field 'mEtStart' and method 'onViewClicked'");
    target.mEtStart = Utils.castView(view, R.id.et_start, "field 'mEtStart'", TextView.class);
    view2131755272 = view;
    // Debounced, so a burst of taps on the start field opens the month popup once rather than
    // several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_commiss, "field 'mTvCommiss' and method 'onClick'");
    target.mTvCommiss = Utils.castView(view, R.id.tv_commiss, "field 'mTvCommiss'", TextView.class);
    view2131755228 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The no-argument onClick is called, so the clicked view is not passed on.
        target.onClick();
      }
    });
    target.mEtAdd = Utils.findRequiredViewAsType(source, R.id.et_add, "field 'mEtAdd'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against unbinding twice, since target is set to null at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mHeadView = null;
    target.mEtName = null;
    target.mEtCerno = null;
    target.mEtPhone = null;
    target.mEtCity = null;
    target.mEtAcc = null;
    target.mEtBase = null;
    target.mEtStart = null;
    target.mTvCommiss = null;
    target.mEtAdd = null;

    // Removing the listeners drops the views' references back to the activity.
    view2131755272.setOnClickListener(null);
    view2131755272 = null;
    view2131755228.setOnClickListener(null);
    view2131755228 = null;

    this.target = null;
  }
}
