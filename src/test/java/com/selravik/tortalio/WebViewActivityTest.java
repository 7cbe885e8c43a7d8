package com.selravik.tortalio;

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
 * Job 42, web pages: WebViewActivity shows the page it is given under the caller's title and
 * closes from its cross, back to the screen below. Its one caller, the store card's in-store map
 * (StoreDetailsFragment.openInStoreMap), sits in the store locator that no tab of the shell opens,
 * so it opens over the started app with that caller's extras; the rest goes by taps.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WebViewActivityTest {

    private static final String PAGE = "https://www.shop.example/sa/en/stores/riyadh/map/";

    @ClassRule
    public static final TestRule SERVER = AppHost.SERVER;

    @Test
    public void showsThePageUnderTheGivenTitleAndClosesFromTheCross() {
        AppUser user = AppUser.startApp();
        String title = user.screen().getString(R.string.in_store_map);
        user.open(new Intent(user.screen(), WebViewActivity.class)
                .putExtra("title", title).putExtra("extra_purchase_uri", PAGE));

        assertTrue(user.texts().toString(), user.waitFor(title));
        assertEquals(List.of(), user.overlaps());
        assertEquals(List.of(), user.squeezed());
        assertEquals(PAGE, shadowOf((WebView) user.await(R.id.purchase_webview)).getLastLoadedUrl());

        user.tap(R.id.back_button);

        assertTrue(user.screen().toString(), user.screen() instanceof KSAWelcomeActivity);
        assertTrue(user.texts().toString(), user.waitFor("Shop by room"));
    }
}
