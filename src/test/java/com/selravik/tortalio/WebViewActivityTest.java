package com.selravik.tortalio;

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

/**
 * Job 42, web pages: opened from the shell, WebViewActivity shows the page it is given under the
 * caller's title, and closes from its cross.
 */
@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

    private static final String PAGE = "https://www.shop.example/sa/en/customer-service/privacy-policy/";

    @ClassRule
    public static final TestRule SERVER = AppHost.SERVER;

    @Rule
    public final TestRule config = AppHost.CONFIG;

    @Test
    public void showsThePageUnderTheGivenTitleAndClosesFromTheCross() {
        ShellHost.openShell();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class);
        intent.putExtra("extra_purchase_uri", PAGE);
        intent.putExtra("title", "Privacy policy");
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        AppHost.idle(100);

        WebView page = activity.findViewById(R.id.purchase_webview);
        assertEquals(PAGE, shadowOf(page).getLastLoadedUrl());
        TextView title = activity.findViewById(R.id.activity_title);
        assertEquals("Privacy policy", title.getText().toString());

        activity.findViewById(R.id.back_button).performClick();
        assertTrue(activity.isFinishing());
    }
}
