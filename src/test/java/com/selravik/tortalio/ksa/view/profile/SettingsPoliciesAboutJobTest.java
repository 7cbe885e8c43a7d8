package com.selravik.tortalio.ksa.view.profile;

import static org.junit.Assert.assertTrue;

import com.google.android.material.tabs.TabLayout;
import com.selravik.ksa.tortalio.R;
import com.selravik.tortalio.AppHost;
import com.selravik.tortalio.ksa.KSAWelcomeActivity;
import com.selravik.tortalio.ksa.ShellHost;
import com.selravik.tortalio.ksa.ots.OrdersTestHost;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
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

    @Before
    public void setUp() throws Exception {
        OrdersTestHost.loadConfig();
    }

    private static boolean shows(KSAWelcomeActivity shell, String... texts) {
        return AppHost.idleUntil(() -> OrdersTestHost.composeTexts(shell).containsAll(java.util.List.of(texts)), 10000);
    }

    /** Opens the shell on the profile tab, taps the row and checks what its screen shows. */
    private static void open(String row, String... texts) {
        KSAWelcomeActivity shell = ShellHost.openShell().get();
        ((TabLayout) shell.findViewById(R.id.bottom_navigation)).getTabAt(2).select();
        assertTrue(row, AppHost.idleUntil(() -> OrdersTestHost.clickText(shell, row), 10000));
        assertTrue(OrdersTestHost.composeTexts(shell).toString(), shows(shell, texts));
    }

    @Test
    public void settingsPoliciesAndAboutShowTheirContent() throws Exception {
        OrdersTestHost.signIn();
        android.content.Context app = RuntimeEnvironment.getApplication();

        open(app.getString(R.string.account_settings),
                app.getString(R.string.change_password), app.getString(R.string.delete_account));
        open(app.getString(R.string.policies_and_terms),
                app.getString(R.string.privacy_policy), app.getString(R.string.terms_and_conditions),
                app.getString(R.string.app_terms_cond), app.getString(R.string.delivery_terms_and_conditions));
        open(app.getString(R.string.profile_about_the_app), app.getString(R.string.version),
                String.format(app.getString(R.string.inter_ikea_system), java.util.Calendar.getInstance().get(java.util.Calendar.YEAR)));
    }
}
