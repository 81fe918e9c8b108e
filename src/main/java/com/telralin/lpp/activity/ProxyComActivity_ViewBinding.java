/*
 * Connects ProxyComActivity's annotated fields and its onClick handler to views found under a
 * source view, and later releases them. The constructor looks up each view by id, casts it to the
 * field's type and stores it in the target. The submit text view and the three rows also get a
 * DebouncingOnClickListener that forwards to target.onClick. unbind clears every field and
 * listener and drops the target, so it can succeed only once.
 */
package com.telralin.lpp.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telralin.lpp.R;

public class ProxyComActivity_ViewBinding<T extends ProxyComActivity> implements Unbinder {
  protected T target;

  /**
   * These four fields keep the clickable views so that unbind can still remove their listeners
   * after the target's fields are nulled.
   */
  private View view2131755211;

  private View view2131755217;

  private View view2131755219;

  private View view2131755221;

  @UiThread
  public ProxyComActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, using the given description, if the id is absent, so the layout
    // must contain every bound id.
    view = Utils.findRequiredView(source, R.id.tv_ol_com, "field 'mTvOlCom' and method 'onClick'");
    target.mTvOlCom = Utils.castView(view, R.id.tv_ol_com, "field 'mTvOlCom'", TextView.class);
    view2131755211 = view;
    // The debouncing listener keeps a quick double tap from reaching onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without a click handler are found and cast in one step, since no view reference needs
    // to be kept for them.
    target.mEtCompany = Utils.findRequiredViewAsType(source, R.id.et_company, "field 'mEtCompany'", EditText.class);
    target.mEtPerson = Utils.findRequiredViewAsType(source, R.id.et_person, "field 'mEtPerson'", EditText.class);
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ll_1, "field 'mLl1' and method 'onClick'");
    target.mLl1 = Utils.castView(view, R.id.ll_1, "field 'mLl1'", LinearLayout.class);
    view2131755217 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_2, "field 'mLl2' and method 'onClick'");
    target.mLl2 = Utils.castView(view, R.id.ll_2, "field 'mLl2'", LinearLayout.class);
    view2131755219 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_3, "field 'mLl3' and method 'onClick'");
    target.mLl3 = Utils.castView(view, R.id.ll_3, "field 'mLl3'", LinearLayout.class);
    view2131755221 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mIv1 = Utils.findRequiredViewAsType(source, R.id.iv_1, "field 'mIv1'", ImageView.class);
    target.mIv2 = Utils.findRequiredViewAsType(source, R.id.iv_2, "field 'mIv2'", ImageView.class);
    target.mIv3 = Utils.findRequiredViewAsType(source, R.id.iv_3, "field 'mIv3'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvOlCom = null;
    target.mEtCompany = null;
    target.mEtPerson = null;
    target.mEtPhone = null;
    target.mLl1 = null;
    target.mLl2 = null;
    target.mLl3 = null;
    target.mIv1 = null;
    target.mIv2 = null;
    target.mIv3 = null;

    // Listeners are removed through the stored views, because the target's fields were already
    // cleared above.
    view2131755211.setOnClickListener(null);
    view2131755211 = null;
    view2131755217.setOnClickListener(null);
    view2131755217 = null;
    view2131755219.setOnClickListener(null);
    view2131755219 = null;
    view2131755221.setOnClickListener(null);
    view2131755221 = null;

    this.target = null;
  }
}
