/*
 * Connects JobActivity's annotated fields and click handler to the views of its layout. The
 * constructor looks up each view by id under the source view, casts it to the field's type and
 * stores it in the target. Eight of those views also get a click listener that forwards to the
 * target's onClick, and they are kept in fields here so unbind can later remove those listeners.
 * unbind then nulls every bound field and drops the target, and may be called only once.
 */
package com.telralin.lpp.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telralin.lpp.R;
import com.telralin.lpp.view.HeadView;

/**
 * Typed on T, so it binds the fields of JobActivity or of any subclass of it.
 */
public class JobActivity_ViewBinding<T extends JobActivity> implements Unbinder {
  /**
   * The activity whose fields are set. It is null after unbind, which is how a second unbind is
   * detected.
   */
  protected T target;

  /**
   * Holds a view that was given a click listener, kept only so unbind can detach it. The other
   * view fields do the same for the remaining clickable views.
   */
  private View view2131755321;

  private View view2131755324;

  private View view2131755329;

  private View view2131755330;

  private View view2131755331;

  private View view2131755333;

  private View view2131755334;

  private View view2131755335;

  /**
   * Must run on the UI thread; source is the root searched for each id.
   */
  @UiThread
  public JobActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws with a message naming the field when the id is missing or the
    // view has another type, so layout mismatches show up at bind time.
    target.mTvJob = Utils.findRequiredViewAsType(source, R.id.tv_job, "field 'mTvJob'", TextView.class);
    target.mTvSpaceJob = Utils.findRequiredViewAsType(source, R.id.tv_space_job, "field 'mTvSpaceJob'", TextView.class);
    // Clickable views are first found as plain views and then cast separately, because the same
    // view is also stored for listener removal and given a listener.
    view = Utils.findRequiredView(source, R.id.ll_select_job, "field 'mLlSelectJob' and method 'onClick'");
    target.mLlSelectJob = Utils.castView(view, R.id.ll_select_job, "field 'mLlSelectJob'", LinearLayout.class);
    view2131755321 = view;
    // The debouncing listener suppresses clicks that come in quick succession, then passes the
    // view to onClick, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvRecruit = Utils.findRequiredViewAsType(source, R.id.tv_recruit, "field 'mTvRecruit'", TextView.class);
    target.mTvSpaceRecruit = Utils.findRequiredViewAsType(source, R.id.tv_space_recruit, "field 'mTvSpaceRecruit'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_select_recruit, "field 'mLlSelectRecruit' and method 'onClick'");
    target.mLlSelectRecruit = Utils.castView(view, R.id.ll_select_recruit, "field 'mLlSelectRecruit'", LinearLayout.class);
    view2131755324 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_introduced, "field 'mTvIntroduced' and method 'onClick'");
    target.mTvIntroduced = Utils.castView(view, R.id.tv_introduced, "field 'mTvIntroduced'", TextView.class);
    view2131755329 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_record, "field 'mTvRecord' and method 'onClick'");
    target.mTvRecord = Utils.castView(view, R.id.tv_record, "field 'mTvRecord'", TextView.class);
    view2131755330 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_favorite, "field 'mTvFavorite' and method 'onClick'");
    target.mTvFavorite = Utils.castView(view, R.id.tv_favorite, "field 'mTvFavorite'", TextView.class);
    view2131755331 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views with no click handler are only looked up and assigned.
    target.mLlJob = Utils.findRequiredViewAsType(source, R.id.ll_job, "field 'mLlJob'", LinearLayout.class);
    target.mLlRecruit = Utils.findRequiredViewAsType(source, R.id.ll_recruit, "field 'mLlRecruit'", LinearLayout.class);
    target.mFlContainer = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'mFlContainer'", FrameLayout.class);
    target.mActivityJob = Utils.findRequiredViewAsType(source, R.id.activity_job, "field 'mActivityJob'", LinearLayout.class);
    target.mHeadView = Utils.findRequiredViewAsType(source, R.id.head_view, "field 'mHeadView'", HeadView.class);
    target.mRvRecruit = Utils.findRequiredViewAsType(source, R.id.rv_recruit, "field 'mRvRecruit'", RecyclerView.class);
    target.mRecruitPb = Utils.findRequiredViewAsType(source, R.id.recruit_pb, "field 'mRecruitPb'", ProgressBar.class);
    target.mTvFail = Utils.findRequiredViewAsType(source, R.id.tv_fail, "field 'mTvFail'", TextView.class);
    // The three filter bars go to the same onClick, which opens one picker per id.
    view = Utils.findRequiredView(source, R.id.rl_1, "field 'mRl1' and method 'onClick'");
    target.mRl1 = Utils.castView(view, R.id.rl_1, "field 'mRl1'", RelativeLayout.class);
    view2131755333 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_2, "field 'mRl2' and method 'onClick'");
    target.mRl2 = Utils.castView(view, R.id.rl_2, "field 'mRl2'", RelativeLayout.class);
    view2131755334 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_3, "field 'mRl3' and method 'onClick'");
    target.mRl3 = Utils.castView(view, R.id.rl_3, "field 'mRl3'", RelativeLayout.class);
    view2131755335 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // mTv1 to mTv3 are the filter labels that the select callbacks update.
    target.mTv1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'mTv1'", TextView.class);
    target.mTv2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'mTv2'", TextView.class);
    target.mTv3 = Utils.findRequiredViewAsType(source, R.id.tv_3, "field 'mTv3'", TextView.class);
    target.mTvNull = Utils.findRequiredViewAsType(source, R.id.tv_null, "field 'mTvNull'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws, since the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clears every field set in the constructor, so the target no longer refers to the views.
    target.mTvJob = null;
    target.mTvSpaceJob = null;
    target.mLlSelectJob = null;
    target.mTvRecruit = null;
    target.mTvSpaceRecruit = null;
    target.mLlSelectRecruit = null;
    target.mTvIntroduced = null;
    target.mTvRecord = null;
    target.mTvFavorite = null;
    target.mLlJob = null;
    target.mLlRecruit = null;
    target.mFlContainer = null;
    target.mActivityJob = null;
    target.mHeadView = null;
    target.mRvRecruit = null;
    target.mRecruitPb = null;
    target.mTvFail = null;
    target.mRl1 = null;
    target.mRl2 = null;
    target.mRl3 = null;
    target.mTv1 = null;
    target.mTv2 = null;
    target.mTv3 = null;
    target.mTvNull = null;

    // Removing each listener breaks the reference from the view back to the target that the
    // forwarding listener holds.
    view2131755321.setOnClickListener(null);
    view2131755321 = null;
    view2131755324.setOnClickListener(null);
    view2131755324 = null;
    view2131755329.setOnClickListener(null);
    view2131755329 = null;
    view2131755330.setOnClickListener(null);
    view2131755330 = null;
    view2131755331.setOnClickListener(null);
    view2131755331 = null;
    view2131755333.setOnClickListener(null);
    view2131755333 = null;
    view2131755334.setOnClickListener(null);
    view2131755334 = null;
    view2131755335.setOnClickListener(null);
    view2131755335 = null;

    // Marks this binding as spent for the check above.
    this.target = null;
  }
}
