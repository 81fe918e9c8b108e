/*
 * Opens screens that no other screen starts, each by the class name the manifest declares, and
 * checks what they show. open resolves the intent through the package manager first, so an
 * undeclared screen fails before it is built. The hub test taps every tile and expects the
 * to-be-continued toast, and the last test shows each tax fragment inside TaxShenbao.
 */
package com.telralin.lpp.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.ViewGroup;

import com.telralin.lpp.R;
import com.telralin.lpp.StandInTest;
import com.telralin.lpp.fragment.TaxFragment0;
import com.telralin.lpp.fragment.TaxFragment1;
import com.telralin.lpp.fragment.TaxFragment2;
import com.telralin.lpp.fragment.TaxFragment3;
import com.telralin.lpp.view.HeadView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The screens the code holds but nothing opens: each opens by its class name as declared in the manifest. */
public class OrphanScreensTest extends StandInTest {

    private static Activity open(String name) throws Exception {
        // The simple name is prefixed with the activity package to make the component's class
        // name.
        Intent intent = new Intent().setClassName(RuntimeEnvironment.getApplication(), "com.telralin.lpp.activity." + name);
        // A null resolution means the manifest does not declare the screen.
        assertNotNull(RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0));
        // asSubclass fails for a class that is not an Activity; the intent is passed so the screen
        // sees it as its starting intent.
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
    }

    @Test
    public void theHubsShowTheirTilesAndEachTileSaysToBeContinued() throws Exception {
        String toBeContinued = RuntimeEnvironment.getApplication().getString(R.string.to_be_continue_desc);
        // Each row holds the class name, the title text, the root layout id and the ids of its
        // tiles.
        Object[][] hubs = {
                {"InformationActivity", "综合资讯", R.id.activity_information, new int[]{R.id.ll_information_calendar, R.id.ll_information_weather,
                        R.id.ll_information_railway, R.id.ll_information_airplane, R.id.ll_information_social_security_calculator,
                        R.id.ll_information_personal_income_tax_calculator, R.id.ll_information_pension_calculator}},
                {"PersonnelActivity", "劳动人事", R.id.activity_personnel, new int[]{R.id.ll_personnel_social_security_pay,
                        R.id.ll_personnel_personal_income_tax_pay, R.id.ll_personnel_recruiting_talents, R.id.ll_personnel_train_hr,
                        R.id.ll_personnel_man_hour_application, R.id.ll_personnel_legal_service, R.id.ll_personnel_labor_monitoring,
                        R.id.ll_personnel_arbitration_service}}};
        for (Object[] hub : hubs) {
            Activity activity = open((String) hub[0]);
            assertEquals(hub[1], text(activity, R.id.tv_title));
            // The root layout's first child is the head bar.
            assertTrue(((ViewGroup) activity.findViewById((int) hub[2])).getChildAt(0) instanceof HeadView);
            for (int tile : (int[]) hub[3]) {
                // Reset per tile so the toast checked is this tile's, not one left by the previous
                // tile.
                ShadowToast.reset();
                assertTrue(activity.findViewById(tile).isShown());
                click(root(activity), tile);
                assertEquals(toBeContinued, ShadowToast.getTextOfLatestToast());
            }
            // The head bar's back button finishes the screen.
            activity.findViewById(R.id.iv_back).performClick();
            assertTrue(activity.isFinishing());
        }
    }

    @Test
    public void theStaticScreensShowTheirHeadAndTheTaxPagesTheirLayouts() throws Exception {
        String[][] screens = {{"RecruitmentActivity", "用户注册"}, {"ImageUploadActivity", "影像资料"}};
        for (String[] screen : screens) {
            Activity activity = open(screen[0]);
            assertEquals(screen[1], text(activity, R.id.tv_title));
            activity.findViewById(R.id.iv_back).performClick();
            assertTrue(activity.isFinishing());
        }
        TaxShenbao tax = (TaxShenbao) open("TaxShenbao");
        // The screen's own layout is visible before any page replaces it.
        assertTrue(((ViewGroup) tax.findViewById(android.R.id.content)).getChildAt(0).isShown());
        for (Fragment page : new Fragment[]{new TaxFragment0(), new TaxFragment1(), new TaxFragment2(), new TaxFragment3()}) {
            // commitNow applies the replacement at once, so getView is ready for the check that
            // follows.
            tax.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, page).commitNow();
            assertTrue(page.getView().isShown());
        }
    }
}
