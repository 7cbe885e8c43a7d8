/*
 * Tests the information page that the account screen opens. Each test reaches it through
 * openInformation, then taps one row and checks what leaves the app. The first test registers a
 * handler for the privacy policy's VIEW intent, checks the page's texts, and expects exactly one
 * outgoing VIEW intent carrying the served URL. The second registers no handler and expects no
 * outgoing intent, only the not-found toast.
 */
package com.selravik.tortalio.fragments;

import com.selravik.tortalio.AppHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.selravik.ksa.tortalio.R;
import com.selravik.tortalio.ksa.ShellHost;
import com.selravik.tortalio.start.AppUser;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * Job 42: the account screen's information row shows the version and copyright and the
 * information web pages of the served config (product recalls, privacy policy), which open in the
 * device's browser; without a browser the user is told so.
 */
@RunWith(RobolectricTestRunner.class)
public class InformationFragmentTest {

    /**
     * This must match the served config's privacy URL exactly, because the resolve entry below is
     * keyed on a VIEW intent for it and the opened data string is compared against it.
     */
    private static final String PRIVACY = "https://www.shop.example/sa/en/customer-service/privacy-policy/";

    @ClassRule
    public static final TestRule SERVER = AppHost.SERVER;

    /**
     * Expected texts come from the app's own resources, so they follow the strings of the build
     * under test.
     */
    private static String text(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /** From the launcher to the information page: the account screen, its information row. */
    private static AppUser openInformation() {
        AppUser user = AppUser.startApp();
        ShellHost.openAccountScreen(user);
        user.tap(R.id.information);
        return user;
    }

    @Test
    public void privacyPolicyOpensTheServedPageInTheBrowser() {
        // Registering an activity for this exact VIEW intent makes the package manager report a
        // handler, so the tap opens the page instead of showing the not-found toast.
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new android.content.pm.ActivityInfo();
        browser.activityInfo.packageName = "org.example.browser";
        browser.activityInfo.name = "Browser";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(PRIVACY)), browser);
        AppUser user = openInformation();
        assertTrue(user.texts().toString(), user.waitFor(text(R.string.product_recalls), text(R.string.privacy_policy),
                text(R.string.version_number) + " 3.9.9"));

        user.tap(R.id.privacy_policy);

        // The one tap must send exactly one intent: a VIEW intent carrying the served URL.
        List<Intent> opened = user.outsideIntents();
        assertEquals(1, opened.size());
        assertEquals(Intent.ACTION_VIEW, opened.get(0).getAction());
        assertEquals(PRIVACY, opened.get(0).getDataString());
    }

    @Test
    public void withoutABrowserThePageIsNotOpenedAndTheUserIsTold() {
        // No handler is registered in this test, so the recalls page's VIEW intent resolves to
        // nothing.
        AppUser user = openInformation();

        user.tap(R.id.products_recall);

        assertTrue(user.outsideIntents().isEmpty());
        assertEquals(List.of(text(R.string.exernal_app_not_found)), user.toast());
    }
}
