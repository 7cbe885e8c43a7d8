package com.selravik.tortalio.ksa.view.profile;

import static com.selravik.tortalio.ksa.view.profile.AccountServer.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.selravik.ksa.tortalio.R;
import com.selravik.tortalio.AppHost;
import com.selravik.tortalio.ksa.ots.OrdersTestHost;
import com.selravik.tortalio.start.AppUser;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

/**
 * Job 42: from the profile tab a signed-in user opens account settings (its rows), policies and
 * terms (the policies, a link opening its page in the browser) and about the app (its version and the system's notice).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "+h1200dp")
public class SettingsPoliciesAboutJobTest {

    @ClassRule
    public static final TestRule SERVER = AppHost.SERVER;

    private static final String TERMS = "https://www.shop.example/sa/en/customer-service/terms-conditions/";

    @Test
    public void settingsPoliciesAndAboutShowTheirContent() throws Exception {
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new android.content.pm.ActivityInfo();
        browser.activityInfo.packageName = "org.example.browser";
        browser.activityInfo.name = "Browser";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(TERMS)), browser);
        OrdersTestHost.signIn();
        AppUser user = AppUser.startApp();

        open(user, text(R.string.account_settings), text(R.string.change_password), text(R.string.delete_account));
        open(user, text(R.string.policies_and_terms), text(R.string.privacy_policy), text(R.string.terms_and_conditions),
                text(R.string.app_terms_cond), text(R.string.delivery_terms_and_conditions));
        // A policy's row opens its page in the device's browser.
        user.tapText(text(R.string.app_terms_cond));
        assertEquals(List.of(TERMS), pages(user));
        open(user, text(R.string.profile_about_the_app), text(R.string.version),
                text(R.string.inter_ikea_system, java.util.Calendar.getInstance().get(java.util.Calendar.YEAR)));
    }

    /** The pages the app handed to the browser. */
    private static List<String> pages(AppUser user) {
        List<String> pages = new ArrayList<>();
        for (Intent intent : user.outsideIntents()) {
            pages.add(intent.getDataString());
        }
        return pages;
    }

    /** The profile tab, its row, and the texts the row's screen shows. */
    private static void open(AppUser user, String row, String... texts) {
        user.tapTab(R.id.bottom_navigation, AccountServer.PROFILE_TAB);
        user.tapText(row);
        assertTrue(user.texts().toString(), user.waitFor(texts));
        assertEquals(List.of(), user.overlaps());
        assertEquals(List.of(), user.squeezed());
    }
}
