package com.selravik.tortalio.fragments;

import com.selravik.tortalio.AppHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.widget.TextView;

import com.selravik.ksa.tortalio.R;
import com.selravik.tortalio.bus.BusHelper;
import com.selravik.tortalio.ksa.KSAWelcomeActivity;
import com.selravik.tortalio.ksa.ShellHost;

import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.values.InformationEvent;

/**
 * Job 42: the information page the shell opens on InformationEvent: version and copyright, and
 * the information web pages of the served config (product recalls, privacy policy) opened in the
 * device's browser.
 */
@RunWith(RobolectricTestRunner.class)
public class InformationFragmentTest {

    private static final String PRIVACY = "https://www.shop.example/sa/en/customer-service/privacy-policy/";

    @ClassRule
    public static final TestRule SERVER = AppHost.SERVER;

    @Rule
    public final TestRule config = AppHost.CONFIG;

    private static InformationFragment openInformation(KSAWelcomeActivity activity) {
        BusHelper.post(new InformationEvent());
        AppHost.idle(800);
        return (InformationFragment) ShellHost.content(activity);
    }

    @Test
    public void privacyPolicyOpensTheServedPageInTheBrowser() {
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new android.content.pm.ActivityInfo();
        browser.activityInfo.packageName = "org.example.browser";
        browser.activityInfo.name = "Browser";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(PRIVACY)), browser);
        KSAWelcomeActivity activity = ShellHost.openShell().get();
        InformationFragment information = openInformation(activity);

        TextView version = information.getView().findViewById(R.id.version_name);
        assertTrue(version.getText().toString(), version.getText().toString().endsWith(" 3.9.9"));
        TextView privacyTitle = information.getView().findViewById(R.id.privacy_policy).findViewById(R.id.title);
        assertEquals(activity.getString(R.string.privacy_policy), privacyTitle.getText().toString());

        information.getView().findViewById(R.id.privacy_policy).performClick();

        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals(PRIVACY, opened.getDataString());
    }

    @Test
    public void withoutABrowserThePageIsNotOpenedAndTheUserIsTold() {
        KSAWelcomeActivity activity = ShellHost.openShell().get();
        InformationFragment information = openInformation(activity);

        information.getView().findViewById(R.id.products_recall).performClick();

        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(activity.getString(R.string.exernal_app_not_found), ShadowToast.getTextOfLatestToast());
    }
}
