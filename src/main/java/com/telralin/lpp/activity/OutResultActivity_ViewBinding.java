/*
 * Links OutResultActivity's annotated fields and click method to its views. The constructor finds
 * both views in source, assigns them to the target and routes the confirm button's clicks to
 * target.onClick(). unbind reverses this, and a second call throws IllegalStateException.
 */
package com.telralin.lpp.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telralin.lpp.R;

public class OutResultActivity_ViewBinding<T extends OutResultActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the confirm button so unbind can remove its listener.
   */
  private View view2131755361;

  @UiThread
  public OutResultActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mTvOutSuccess = Utils.findRequiredViewAsType(source, R.id.tv_out_success, "field 'mTvOutSuccess'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'mBtnConfirm' and method 'onClick'");
    target.mBtnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'mBtnConfirm'", TextView.class);
    view2131755361 = view;
    // Clicks go through ButterKnife's DebouncingOnClickListener, whose doClick calls the
    // activity's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    // A null target marks bindings already cleared, so calling unbind twice fails loudly instead
    // of silently.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvOutSuccess = null;
    target.mBtnConfirm = null;

    view2131755361.setOnClickListener(null);
    view2131755361 = null;

    this.target = null;
  }
}
