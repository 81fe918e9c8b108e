/*
 * Connects the layout's views to PositionInfoActivity's fields and sends clicks on the favourite
 * and apply frames to its onClick, then undoes all of this in unbind. The constructor looks up
 * each view in source by id and fails if a required view is missing or of the wrong type. unbind
 * clears the fields and the two listeners and may be called only once.
 */
package com.telralin.lpp.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telralin.lpp.R;
import com.telralin.lpp.view.HeadView;

public class PositionInfoActivity_ViewBinding<T extends PositionInfoActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the favourite frame so unbind can detach its listener.
   */
  private View view2131755380;

  /**
   * Holds the apply frame for the same reason.
   */
  private View view2131755382;

  @UiThread
  public PositionInfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTvTitle'", TextView.class);
    target.mTvJobId = Utils.findRequiredViewAsType(source, R.id.tv_job_id, "field 'mTvJobId'", TextView.class);
    target.mTvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'mTvLocation'", TextView.class);
    target.mTvSalary = Utils.findRequiredViewAsType(source, R.id.tv_salary, "field 'mTvSalary'", TextView.class);
    target.mLlTreatment = Utils.findRequiredViewAsType(source, R.id.ll_treatment, "field 'mLlTreatment'", LinearLayout.class);
    target.mTvJobResp = Utils.findRequiredViewAsType(source, R.id.tv_jobResp, "field 'mTvJobResp'", TextView.class);
    target.mTvJobQua = Utils.findRequiredViewAsType(source, R.id.tv_jobQua, "field 'mTvJobQua'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fl_fav, "field 'mFlFav' and method 'onClick'");
    target.mFlFav = Utils.castView(view, R.id.fl_fav, "field 'mFlFav'", FrameLayout.class);
    view2131755380 = view;
    // Both frames share the activity's single onClick, which tells them apart by view id; the
    // debouncing listener from the binding library suppresses rapid repeated clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_apply, "field 'mFlApply' and method 'onClick'");
    target.mFlApply = Utils.castView(view, R.id.fl_apply, "field 'mFlApply'", FrameLayout.class);
    view2131755382 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvFav = Utils.findRequiredViewAsType(source, R.id.tv_fav, "field 'mTvFav'", TextView.class);
    target.mTvApply = Utils.findRequiredViewAsType(source, R.id.tv_apply, "field 'mTvApply'", TextView.class);
    target.mHeadView = Utils.findRequiredViewAsType(source, R.id.head_view, "field 'mHeadView'", HeadView.class);
    target.mTv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'mTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is set to null at the end, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvTitle = null;
    target.mTvJobId = null;
    target.mTvLocation = null;
    target.mTvSalary = null;
    target.mLlTreatment = null;
    target.mTvJobResp = null;
    target.mTvJobQua = null;
    target.mFlFav = null;
    target.mFlApply = null;
    target.mTvFav = null;
    target.mTvApply = null;
    target.mHeadView = null;
    target.mTv = null;

    // Listeners are detached before the references are dropped, so the views no longer call into
    // the activity.
    view2131755380.setOnClickListener(null);
    view2131755380 = null;
    view2131755382.setOnClickListener(null);
    view2131755382 = null;

    this.target = null;
  }
}
