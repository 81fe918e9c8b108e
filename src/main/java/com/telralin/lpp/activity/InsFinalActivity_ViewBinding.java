/*
 * Connects InsFinalActivity's annotated fields and click handlers to its layout. The constructor
 * finds each view by id in the given source view and casts it to the field's type. For clickable
 * views it also installs a debouncing listener that forwards to onViewClicked for the gender and
 * birth fields, or to onClick for the new and submit buttons. The clickable views are also kept in
 * fields here, so unbind can later detach their listeners after clearing the activity's fields.
 */
package com.telralin.lpp.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telralin.lpp.R;
import com.telralin.lpp.view.HeadView;

/**
 * T lets a subclass of InsFinalActivity be bound with the same code. target becomes null once
 * unbind has run.
 */
public class InsFinalActivity_ViewBinding<T extends InsFinalActivity> implements Unbinder {
  protected T target;

  /**
   * Each view field below holds a clickable view whose listener unbind must remove.
   */
  private View view2131755297;

  private View view2131755228;

  private View view2131755291;

  private View view2131755292;

  private View view2131755295;

  private View view2131755296;

  @UiThread
  public InsFinalActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A required lookup fails with an exception naming the field when the id is absent or the view
    // has another type, so a layout mismatch shows up at bind time.
    target.mHeadView = Utils.findRequiredViewAsType(source, R.id.head_view, "field 'mHeadView'", HeadView.class);
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", EditText.class);
    target.mEtCerno = Utils.findRequiredViewAsType(source, R.id.et_cerno, "field 'mEtCerno'", EditText.class);
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
    target.mEtC1Name = Utils.findRequiredViewAsType(source, R.id.et_c1_name, "field 'mEtC1Name'", EditText.class);
    // A view that both fills a field and takes clicks is found once, cast for the field,
    // remembered for unbind, and given a listener.
    view = Utils.findRequiredView(source, R.id.et_c1_gender, "field 'mEtC1Gender' and method 'onViewClicked'");
    target.mEtC1Gender = Utils.castView(view, R.id.et_c1_gender, "field 'mEtC1Gender'", TextView.class);
    view2131755291 = view;
    // DebouncingOnClickListener drops a click that arrives before the previous click's handling
    // has finished, so a quick double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_c1_birth, "field 'mEtC1Birth' and method 'onViewClicked'");
    target.mEtC1Birth = Utils.castView(view, R.id.et_c1_birth, "field 'mEtC1Birth'", TextView.class);
    view2131755292 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLlChild1 = Utils.findRequiredViewAsType(source, R.id.ll_child_1, "field 'mLlChild1'", LinearLayout.class);
    target.mEtC2Name = Utils.findRequiredViewAsType(source, R.id.et_c2_name, "field 'mEtC2Name'", EditText.class);
    view = Utils.findRequiredView(source, R.id.et_c2_gender, "field 'mEtC2Gender' and method 'onViewClicked'");
    target.mEtC2Gender = Utils.castView(view, R.id.et_c2_gender, "field 'mEtC2Gender'", TextView.class);
    view2131755295 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_c2_birth, "field 'mEtC2Birth' and method 'onViewClicked'");
    target.mEtC2Birth = Utils.castView(view, R.id.et_c2_birth, "field 'mEtC2Birth'", TextView.class);
    view2131755296 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLlChild2 = Utils.findRequiredViewAsType(source, R.id.ll_child_2, "field 'mLlChild2'", LinearLayout.class);
    // The new and submit buttons both route to onClick, which tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.tv_new, "field 'mTvNew' and method 'onClick'");
    target.mTvNew = Utils.castView(view, R.id.tv_new, "field 'mTvNew'", TextView.class);
    view2131755297 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_commiss, "field 'mTvCommiss' and method 'onClick'");
    target.mTvCommiss = Utils.castView(view, R.id.tv_commiss, "field 'mTvCommiss'", TextView.class);
    view2131755228 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mActivityInsFinal = Utils.findRequiredViewAsType(source, R.id.activity_ins_final, "field 'mActivityInsFinal'", LinearLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mHeadView = null;
    target.mEtName = null;
    target.mEtCerno = null;
    target.mEtPhone = null;
    target.mEtC1Name = null;
    target.mEtC1Gender = null;
    target.mEtC1Birth = null;
    target.mLlChild1 = null;
    target.mEtC2Name = null;
    target.mEtC2Gender = null;
    target.mEtC2Birth = null;
    target.mLlChild2 = null;
    target.mTvNew = null;
    target.mTvCommiss = null;
    target.mActivityInsFinal = null;

    // The anonymous listeners capture target, so detaching them stops the views from keeping the
    // activity reachable.
    view2131755291.setOnClickListener(null);
    view2131755291 = null;
    view2131755292.setOnClickListener(null);
    view2131755292 = null;
    view2131755295.setOnClickListener(null);
    view2131755295 = null;
    view2131755296.setOnClickListener(null);
    view2131755296 = null;
    view2131755297.setOnClickListener(null);
    view2131755297 = null;
    view2131755228.setOnClickListener(null);
    view2131755228 = null;

    // Cleared last, since it is the marker that makes a repeat call throw.
    this.target = null;
  }
}
