package com.telralin.lpp.activity;

import android.view.View;

import com.telralin.lpp.R;
import com.telralin.lpp.StandInTest;

/** What the tests of the account screens share: the SMS code the stand-in issues. */
public abstract class AccountTest extends StandInTest {

    /** Types the mobile, asks for a code with tv_get_code and returns the code the stand-in issued. */
    protected String getCode(View root, final String mobile) throws Exception {
        type(root, R.id.et_mobile, mobile);
        click(root, R.id.tv_get_code);
        waitFor(() -> server.codes.containsKey(mobile));
        return server.codes.get(mobile);
    }
}
