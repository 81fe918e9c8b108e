/*
 * Checks that the social-security menu's two entries start the calculator SecurityActivity and
 * FundActivity, each click followed by next() for the expected class.
 */
package com.telralin.lpp.activity;

import com.telralin.lpp.R;

import org.junit.Test;

public class SocialSecurityActivityTest extends ServeFlow {

    @Test
    public void opensTheTwoCalculators() throws Exception {
        SocialSecurityActivity menu = fromHome(R.id.ll_home_1, SocialSecurityActivity.class);
        click(root(menu), R.id.tv_1);
        next(menu, SecurityActivity.class);
        click(root(menu), R.id.tv_2);
        next(menu, FundActivity.class);
    }
}
