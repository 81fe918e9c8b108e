/*
 * Binds the card-change screen's views to fields of a CardChangeActivity and sends clicks on the
 * confirm view to its onClick, then undoes both in unbind. The constructor looks up two EditTexts
 * and one TextView in the source view and fails if any is absent. unbind clears the fields, the
 * listener and the target, so it may run only once per binding.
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

public class CardChangeActivity_ViewBinding<T extends CardChangeActivity> implements Unbinder {
  protected T target;

  private View view2131755209;

  @UiThread
  public CardChangeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mEtNewCard = Utils.findRequiredViewAsType(source, R.id.et_new_card, "field 'mEtNewCard'", EditText.class);
    target.mEtNewMobile = Utils.findRequiredViewAsType(source, R.id.et_new_mobile, "field 'mEtNewMobile'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'mTvConfirm' and method 'onClick'");
    target.mTvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'mTvConfirm'", TextView.class);
    // The confirm view is kept in a field so unbind can detach its click listener after the
    // target's field is cleared.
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
    // target is null only after an earlier unbind, so a second call fails here instead of touching
    // cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mEtNewCard = null;
    target.mEtNewMobile = null;
    target.mTvConfirm = null;

    view2131755209.setOnClickListener(null);
    view2131755209 = null;

    this.target = null;
  }
}
