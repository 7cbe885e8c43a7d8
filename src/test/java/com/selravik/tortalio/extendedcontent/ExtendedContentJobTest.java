package com.selravik.tortalio.extendedcontent;

import com.selravik.tortalio.AppHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.selravik.ksa.tortalio.R;
import com.selravik.tortalio.ksa.ShellHost;

import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Job 17, in-store extended content: over the shell (an ECWelcomeActivity), ECWebViewActivity
 * loads the content page it is given (the replacement server's page of that content) under the
 * caller's title in its action bar, and its back button closes it.
 */
@RunWith(RobolectricTestRunner.class)
public class ExtendedContentJobTest {

    @ClassRule
    public static final TestRule SERVER = AppHost.SERVER;

    @Rule
    public final TestRule config = AppHost.CONFIG;

    @Test
    public void showsTheContentPageUnderTheGivenTitleAndClosesFromBack() throws Exception {
        ShellHost.openShell();
        String page = AppHost.server().baseUrl() + "/extendedcontent/en/sofa-care";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ECWebViewActivity.class);
        intent.putExtra("extra_purchase_uri", page);
        intent.putExtra("title", "Sofa care");
        ECWebViewActivity activity = Robolectric.buildActivity(ECWebViewActivity.class, intent).setup().get();
        AppHost.idle(100);

        WebView webView = activity.findViewById(R.id.webview);
        assertEquals(page, shadowOf(webView).getLastLoadedUrl());
        assertEquals("40000", shadowOf(webView).getLastAdditionalHttpHeaders().get("connectionTimeout"));
        HttpURLConnection connection = (HttpURLConnection) new URL(page).openConnection();
        try (InputStream in = connection.getInputStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("<h1>Caring for your sofa</h1>"));
        }
        TextView title = activity.getActionBar().getCustomView().findViewById(R.id.activity_title);
        assertEquals("Sofa care", title.getText().toString());
        assertTrue(title.isShown());

        activity.getActionBar().getCustomView().findViewById(R.id.back_button).performClick();
        assertTrue(activity.isFinishing());
    }
}
