/*
 * Connects CityActivity's view fields to views in the given layout root by id, and routes taps on
 * R.id.tv to onViewClicked(); unbind() undoes all of it. ButterKnife.bind(this) in CityActivity
 * creates it. Each lookup throws when a required id is missing or the view has the wrong type.
 */
package com.telralin.lpp.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telralin.lpp.R;
import com.telralin.lpp.view.NavigationView;

public class CityActivity_ViewBinding<T extends CityActivity> implements Unbinder {
  protected T target;

  /**
   * Keeps the clicked view so unbind() can remove its listener.
   */
  private View view2131755165;

  @UiThread
  public CityActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mLv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'mLv'", ListView.class);
    target.mPb = Utils.findRequiredViewAsType(source, R.id.pb, "field 'mPb'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.tv, "field 'mTv' and method 'onViewClicked'");
    target.mTv = Utils.castView(view, R.id.tv, "field 'mTv'", TextView.class);
    view2131755165 = view;
    // DebouncingOnClickListener drops a second click that arrives before the first is handled, so
    // a quick double tap starts one retry.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mFl = Utils.findRequiredViewAsType(source, R.id.fl, "field 'mFl'", FrameLayout.class);
    target.mNv = Utils.findRequiredViewAsType(source, R.id.nv, "field 'mNv'", NavigationView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind() throws, because the first one clears target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLv = null;
    target.mPb = null;
    target.mTv = null;
    target.mFl = null;
    target.mNv = null;

    view2131755165.setOnClickListener(null);
    view2131755165 = null;

    this.target = null;
  }
}
