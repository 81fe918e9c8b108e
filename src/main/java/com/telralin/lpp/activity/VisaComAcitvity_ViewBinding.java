/*
 * Binds VisaComAcitvity's annotated fields to views found under a source view and wires click
 * listeners. The constructor looks up each id with ButterKnife's required-view helpers, which fail
 * with an error that names the field when a view is absent or of the wrong type. Clicks on the
 * submit view and the two option rows go to the activity's single `onClick` through debouncing
 * listeners. `unbind` clears every field and listener and can run only once.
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

public class VisaComAcitvity_ViewBinding<T extends VisaComAcitvity> implements Unbinder {
    /**
     * Held until `unbind`, and null afterwards, which marks the binding as cleared.
     */
    protected T target;

    /**
     * The clickable views are kept here, separate from the target's fields, so `unbind` can detach
     * their listeners.
     */
    private View tvOlComView;
    private View ll1View;
    private View ll2View;

    @UiThread
    public VisaComAcitvity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // The description string only feeds the error message raised when the view is missing or
        // the cast fails.
        view = Utils.findRequiredView(source, R.id.tv_ol_com, "field 'mTvOlCom' and method 'onClick'");
        target.mTvOlCom = Utils.castView(view, R.id.tv_ol_com, "field 'mTvOlCom'", TextView.class);
        tvOlComView = view;
        // ButterKnife's debouncing listener ignores further clicks until the main thread
        // re-enables it, so a rapid double tap reaches `onClick` once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Views that are not clickable are found and cast in a single call.
        target.mEtApplicant = Utils.findRequiredViewAsType(source, R.id.et_applicant, "field 'mEtApplicant'", EditText.class);
        target.mEtCountry = Utils.findRequiredViewAsType(source, R.id.et_country, "field 'mEtCountry'", EditText.class);
        target.mEtLiving = Utils.findRequiredViewAsType(source, R.id.et_living, "field 'mEtLiving'", EditText.class);
        target.mEtContact = Utils.findRequiredViewAsType(source, R.id.et_contact, "field 'mEtContact'", EditText.class);
        target.mEtNum = Utils.findRequiredViewAsType(source, R.id.et_num, "field 'mEtNum'", EditText.class);

        // The option rows follow the same pattern as the submit view: the view is found, cast,
        // remembered and given a listener.
        view = Utils.findRequiredView(source, R.id.ll_1, "field 'mLl1' and method 'onClick'");
        target.mLl1 = Utils.castView(view, R.id.ll_1, "field 'mLl1'", LinearLayout.class);
        ll1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_2, "field 'mLl2' and method 'onClick'");
        target.mLl2 = Utils.castView(view, R.id.ll_2, "field 'mLl2'", LinearLayout.class);
        ll2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        target.mIv1 = Utils.findRequiredViewAsType(source, R.id.iv_1, "field 'mIv1'", ImageView.class);
        target.mIv2 = Utils.findRequiredViewAsType(source, R.id.iv_2, "field 'mIv2'", ImageView.class);
        target.mTvTitle1 = Utils.findRequiredViewAsType(source, R.id.tv_title_1, "field 'mTvTitle1'", TextView.class);
        target.mTvPrice1 = Utils.findRequiredViewAsType(source, R.id.tv_price_1, "field 'mTvPrice1'", TextView.class);
        target.mTvTitle2 = Utils.findRequiredViewAsType(source, R.id.tv_title_2, "field 'mTvTitle2'", TextView.class);
        target.mTvPrice2 = Utils.findRequiredViewAsType(source, R.id.tv_price_2, "field 'mTvPrice2'", TextView.class);


    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second `unbind` call fails here instead of dereferencing cleared state.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // Nulling the fields leaves the activity holding no references to the views.
        target.mTvOlCom = null;
        target.mEtApplicant = null;
        target.mEtCountry = null;
        target.mEtLiving = null;
        target.mEtContact = null;
        target.mEtNum = null;
        target.mLl1 = null;
        target.mLl2 = null;

        target.mIv1 = null;
        target.mIv2 = null;
        target.mTvTitle1 = null;
        target.mTvPrice1 = null;
        target.mTvTitle2 = null;
        target.mTvPrice2 = null;


        // Listeners are removed before the references are dropped, so the views no longer call
        // back into the activity.
        tvOlComView.setOnClickListener(null);
        tvOlComView = null;
        ll1View.setOnClickListener(null);
        ll1View = null;
        ll2View.setOnClickListener(null);
        ll2View = null;

        this.target = null;
    }
}
