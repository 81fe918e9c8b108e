/*
 * Shows a SafePayView inside a bottom-anchored dialog that fills the full width and 5/8 of the
 * screen height left after the status bar. Touches outside the dialog do not dismiss it. The
 * listener handed to setSafeListener is passed to the view only inside onCreateDialog, so it must
 * be set before the dialog is created. setCon forwards to the view and needs onCreateDialog to
 * have run first, since mPayView is only assigned there.
 */
package com.telralin.lpp.fragment;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.telralin.lpp.R;
import com.telralin.lpp.inter.SafePayListener;
import com.telralin.lpp.view.SafePayView;

public class PayFragment extends DialogFragment {
    private SafePayView mPayView;
    private SafePayListener mPayListener;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.payStyle);
        dialog.requestWindowFeature(STYLE_NO_TITLE);
        mPayView = new SafePayView(getActivity());
        mPayView.setSafePayListener(mPayListener);
        dialog.setContentView(mPayView);
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Looks up the platform's status_bar_height dimension by name; getDimension then returns
        // its size in pixels.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        int statusBarHeight = (int) getResources().getDimension(resourceId);
        //pay框占据除状态栏外屏幕高度的5/8
        layoutParams.height = (getActivity().getWindowManager().getDefaultDisplay().getHeight()-statusBarHeight)*5/8;
        window.setAttributes(layoutParams);
        return dialog;
    }
    public void setSafeListener(SafePayListener payListener){
        mPayListener=payListener;
    }
    public void setCon(boolean showInput){
        mPayView.changeConti(showInput);
    }
}
