package com.selravik.tortalio.ksa.view.profile;

import static com.selravik.tortalio.ksa.view.profile.AccountServer.text;
import static org.junit.Assert.assertTrue;

import com.selravik.ksa.tortalio.R;
import com.selravik.tortalio.AppHost;
import com.selravik.tortalio.ksa.ots.OrdersTestHost;
import com.selravik.tortalio.start.AppUser;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Job 42: from the profile tab a signed-in user opens account settings (its rows), policies and
 * terms (the policies and their links) and about the app (its version and the system's notice).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class SettingsPoliciesAboutJobTest {

    @ClassRule
    public static final TestRule SERVER = AppHost.SERVER;

    @Test
    public void settingsPoliciesAndAboutShowTheirContent() throws Exception {
        OrdersTestHost.signIn();
        AppUser user = AppUser.startApp();

        open(user, text(R.string.account_settings), text(R.string.change_password), text(R.string.delete_account));
        open(user, text(R.string.policies_and_terms), text(R.string.privacy_policy), text(R.string.terms_and_conditions),
                text(R.string.app_terms_cond), text(R.string.delivery_terms_and_conditions));
        open(user, text(R.string.profile_about_the_app), text(R.string.version),
                text(R.string.inter_ikea_system, java.util.Calendar.getInstance().get(java.util.Calendar.YEAR)));
    }

    /** The profile tab, its row, and the texts the row's screen shows. */
    private static void open(AppUser user, String row, String... texts) {
        user.tapTab(R.id.bottom_navigation, AccountServer.PROFILE_TAB);
        user.tapText(row);
        assertTrue(user.texts().toString(), user.waitFor(texts));
    }
}
