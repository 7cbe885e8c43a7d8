package com.selravik.tortalio.extendedcontent;

import com.selravik.tortalio.AppHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.selravik.ksa.tortalio.R;
import com.selravik.tortalio.ksa.KSAWelcomeActivity;
import com.selravik.tortalio.start.AppUser;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

/**
 * Job 17, in-store extended content: ECWebViewActivity shows the content page it is given (the
 * replacement server's page of that content) under the caller's title in its bar, and its back
 * button returns to the shell. No screen of the app starts it (the shell reads no scan action into
 * it), so it opens over the started app with the extras its code reads; the rest goes by taps.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the bar's colour as drawn
public class ExtendedContentJobTest {

    @ClassRule
    public static final TestRule SERVER = AppHost.SERVER;

    @Test
    public void showsTheContentPageUnderTheGivenTitleAndClosesFromBack() {
        AppUser user = AppUser.startApp();
        String page = AppHost.server().baseUrl() + "/extendedcontent/en/sofa-care";
        user.open(new Intent(user.screen(), ECWebViewActivity.class)
                .putExtra("extra_purchase_uri", page).putExtra("title", "Sofa care"));

        assertTrue(user.texts().toString(), user.waitFor("Sofa care"));
        assertEquals(List.of(), user.faint(R.id.activity_title)); // the title reads on the bar
        WebView webView = (WebView) user.await(R.id.webview);
        assertEquals(page, shadowOf(webView).getLastLoadedUrl());
        assertEquals("40000", shadowOf(webView).getLastAdditionalHttpHeaders().get("connectionTimeout"));

        user.tap(R.id.back_button);

        assertTrue(user.screen().toString(), user.screen() instanceof KSAWelcomeActivity);
        assertTrue(user.texts().toString(), user.waitFor("Shop by room"));
    }
}
