package com.telralin.lpp.activity;

import com.telralin.lpp.R;

import org.junit.Test;

public class SocialSecurityActivityTest extends ServeFlow {

    @Test
    public void opensTheTwoCalculators() {
        SocialSecurityActivity menu = fromHome(R.id.ll_home_1, SocialSecurityActivity.class);
        tap(root(menu), R.id.tv_1);
        next(menu, SecurityActivity.class);
        tap(root(menu), R.id.tv_2);
        next(menu, FundActivity.class);
    }
}
