/*
 * Wires FundActivity's view fields to the views of a layout, and sends clicks on four of them to
 * the activity's onClick(View). The constructor looks up each required view in source, casts it to
 * the field's type and assigns it straight onto the target, so those fields must be reachable from
 * this package. unbind later nulls every field, detaches the four click listeners and drops the
 * target, and it may be called only once.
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

public class FundActivity_ViewBinding<T extends FundActivity> implements Unbinder {
  /**
   * This is the activity whose fields get filled. unbind sets it to null, which is how a second
   * unbind call is detected.
   */
  protected T target;

  /**
   * Holds the tv_tel_con view so unbind can detach its listener. The three fields below do the
   * same for tv_ol_com, tv_city and tv_cal.
   */
  private View view2131755210;

  private View view2131755211;

  private View view2131755243;

  private View view2131755252;

  @UiThread
  public FundActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each view that needs both a field assignment and a click listener.
    View view;
    target.mHeadView = Utils.findRequiredViewAsType(source, R.id.head_view, "field 'mHeadView'", HeadView.class);
    // The view is fetched as a plain View first, because the same object is kept for listener
    // removal and then cast for the typed field.
    view = Utils.findRequiredView(source, R.id.tv_tel_con, "field 'mTvTelCon' and method 'onClick'");
    target.mTvTelCon = Utils.castView(view, R.id.tv_tel_con, "field 'mTvTelCon'", TextView.class);
    view2131755210 = view;
    // The debouncing listener drops extra clicks that arrive before the first one has been
    // handled, so one tap gives one onClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through, so the single onClick(View) can tell which of the
        // four views was tapped.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ol_com, "field 'mTvOlCom' and method 'onClick'");
    target.mTvOlCom = Utils.castView(view, R.id.tv_ol_com, "field 'mTvOlCom'", TextView.class);
    view2131755211 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_city, "field 'mTvCity' and method 'onClick'");
    target.mTvCity = Utils.castView(view, R.id.tv_city, "field 'mTvCity'", TextView.class);
    view2131755243 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The lookups from here until tv_cal only fill fields; these views get no listener from this
    // class.
    target.mTv1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'mTv1'", TextView.class);
    target.mTv2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'mTv2'", TextView.class);
    target.mTv3 = Utils.findRequiredViewAsType(source, R.id.tv_3, "field 'mTv3'", TextView.class);
    target.mTv4 = Utils.findRequiredViewAsType(source, R.id.tv_4, "field 'mTv4'", TextView.class);
    target.mTv5 = Utils.findRequiredViewAsType(source, R.id.tv_5, "field 'mTv5'", TextView.class);
    target.mTv6 = Utils.findRequiredViewAsType(source, R.id.tv_6, "field 'mTv6'", TextView.class);
    target.mTv7 = Utils.findRequiredViewAsType(source, R.id.tv_7, "field 'mTv7'", TextView.class);
    target.mEtBase = Utils.findRequiredViewAsType(source, R.id.et_base, "field 'mEtBase'", EditText.class);
    target.mEtOther = Utils.findRequiredViewAsType(source, R.id.et_other, "field 'mEtOther'", EditText.class);
    target.mTvBase0 = Utils.findRequiredViewAsType(source, R.id.tv_base_0, "field 'mTvBase0'", TextView.class);
    target.mTvBase1 = Utils.findRequiredViewAsType(source, R.id.tv_base_1, "field 'mTvBase1'", TextView.class);
    target.mTvBase2 = Utils.findRequiredViewAsType(source, R.id.tv_base_2, "field 'mTvBase2'", TextView.class);
    target.mTvBase3 = Utils.findRequiredViewAsType(source, R.id.tv_base_3, "field 'mTvBase3'", TextView.class);
    target.mTvBase4 = Utils.findRequiredViewAsType(source, R.id.tv_base_4, "field 'mTvBase4'", TextView.class);
    target.mTvOther0 = Utils.findRequiredViewAsType(source, R.id.tv_other_0, "field 'mTvOther0'", TextView.class);
    target.mTvOther1 = Utils.findRequiredViewAsType(source, R.id.tv_other_1, "field 'mTvOther1'", TextView.class);
    target.mTextView13 = Utils.findRequiredViewAsType(source, R.id.textView13, "field 'mTextView13'", TextView.class);
    target.mTvOther2 = Utils.findRequiredViewAsType(source, R.id.tv_other_2, "field 'mTvOther2'", TextView.class);
    target.mTvOther3 = Utils.findRequiredViewAsType(source, R.id.tv_other_3, "field 'mTvOther3'", TextView.class);
    target.mTvOther4 = Utils.findRequiredViewAsType(source, R.id.tv_other_4, "field 'mTvOther4'", TextView.class);
    target.mTvAll = Utils.findRequiredViewAsType(source, R.id.tv_all, "field 'mTvAll'", TextView.class);
    // tv_cal is the fourth view sharing onClick(View), after tv_tel_con, tv_ol_com and tv_city.
    view = Utils.findRequiredView(source, R.id.tv_cal, "field 'mTvCal' and method 'onClick'");
    target.mTvCal = Utils.castView(view, R.id.tv_cal, "field 'mTvCal'", TextView.class);
    view2131755252 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLlOther = Utils.findRequiredViewAsType(source, R.id.ll_other, "field 'mLlOther'", LinearLayout.class);
    target.mLlAll = Utils.findRequiredViewAsType(source, R.id.ll_all, "field 'mLlAll'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy, so the null check and the field clearing use the same reference.
    T target = this.target;
    // A second unbind fails here instead of running into already-cleared views below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fields drops the activity's references to the view tree.
    target.mHeadView = null;
    target.mTvTelCon = null;
    target.mTvOlCom = null;
    target.mTvCity = null;
    target.mTv1 = null;
    target.mTv2 = null;
    target.mTv3 = null;
    target.mTv4 = null;
    target.mTv5 = null;
    target.mTv6 = null;
    target.mTv7 = null;
    target.mEtBase = null;
    target.mEtOther = null;
    target.mTvBase0 = null;
    target.mTvBase1 = null;
    target.mTvBase2 = null;
    target.mTvBase3 = null;
    target.mTvBase4 = null;
    target.mTvOther0 = null;
    target.mTvOther1 = null;
    target.mTextView13 = null;
    target.mTvOther2 = null;
    target.mTvOther3 = null;
    target.mTvOther4 = null;
    target.mTvAll = null;
    target.mTvCal = null;
    target.mLlOther = null;
    target.mLlAll = null;

    // Removing each listener breaks the link from the view back to the activity through the
    // anonymous listener class.
    view2131755210.setOnClickListener(null);
    view2131755210 = null;
    view2131755211.setOnClickListener(null);
    view2131755211 = null;
    view2131755243.setOnClickListener(null);
    view2131755243 = null;
    view2131755252.setOnClickListener(null);
    view2131755252 = null;

    // Cleared last, so the null check above catches any repeat call.
    this.target = null;
  }
}
