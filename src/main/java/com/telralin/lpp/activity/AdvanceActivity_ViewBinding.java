/*
 * Binds the header, progress bar and WebView fields of AdvanceActivity from a source view, with no
 * click handlers. unbind nulls those three fields and the target. Calling it a second time throws.
 */
package com.telralin.lpp.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telralin.lpp.R;
import com.telralin.lpp.view.HeadView;

public class AdvanceActivity_ViewBinding<T extends AdvanceActivity> implements Unbinder {
  protected T target;

  @UiThread
  public AdvanceActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mHeadView = Utils.findRequiredViewAsType(source, R.id.head_view, "field 'mHeadView'", HeadView.class);
    target.mPb = Utils.findRequiredViewAsType(source, R.id.pb, "field 'mPb'", ProgressBar.class);
    target.mAdvWebView = Utils.findRequiredViewAsType(source, R.id.adv_web_view, "field 'mAdvWebView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means the bindings were already cleared, so repeating the call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mHeadView = null;
    target.mPb = null;
    target.mAdvWebView = null;

    this.target = null;
  }
}
