/*
 * Connects IncomeDetailActivity's annotated fields to views found under a given root and sends
 * tv_out clicks to its onClick. The constructor looks up each required view by id and fails with
 * the field name if it is missing or has the wrong type. unbind reverses the work: it nulls the
 * fields and removes the click listener.
 */
package com.telralin.lpp.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.telralin.lpp.R;

public class IncomeDetailActivity_ViewBinding<T extends IncomeDetailActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can remove the click listener from this view.
   */
  private View tvOutView;


  @UiThread
  public IncomeDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

      target.mTvSevenRate = Utils.findRequiredViewAsType(source, R.id.tv_seven_rate, "field 'mTvSevenRate'", TextView.class);
      target.mLcSevenRate = Utils.findRequiredViewAsType(source, R.id.lc_seven_rate, "field 'mLcSevenRate'", LineChart.class);
      target.mTvIncomes = Utils.findRequiredViewAsType(source, R.id.tv_incomes, "field 'mTvIncomes'", TextView.class);
      target.mRvIncomeDetail = Utils.findRequiredViewAsType(source, R.id.rv_income_detail, "field 'mRvIncomeDetail'", RecyclerView.class);
      View view;
      view = Utils.findRequiredView(source, R.id.tv_out, "field 'mTvOut' and method 'onClick'");
      target.mTvOut = Utils.castView(view, R.id.tv_out, "field 'mTvOut'", TextView.class);
      tvOutView = view;
      // A DebouncingOnClickListener drops clicks that arrive right after a previous one, so quick
      // repeated taps call onClick only once.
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
    // target is nulled at the end of unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.mTvSevenRate = null;
      target.mLcSevenRate = null;
      target.mTvIncomes = null;
      target.mRvIncomeDetail = null;
      target.mTvOut = null;
      tvOutView.setOnClickListener(null);
      tvOutView = null;

    this.target = null;
  }
}
