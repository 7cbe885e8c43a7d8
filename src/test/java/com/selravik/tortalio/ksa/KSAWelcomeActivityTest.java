package com.selravik.tortalio.ksa;

import com.selravik.tortalio.AppHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.google.android.material.tabs.TabLayout;
import com.selravik.homescreen.NavLink;
import com.selravik.ksa.tortalio.R;
import com.selravik.tortalio.StartupActivity;
import com.selravik.tortalio.ksa.ots.OrdersTestHost;
import com.selravik.tortalio.start.AppUser;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Job 4: the five-tab shell (KSAWelcomeActivity) from the launcher, and the links from outside
 * that StartupActivity takes (app links, website links, a DEEP_LINK_DATA bundle), each opening its
 * page on a fresh start and in the running app.
 */
@RunWith(RobolectricTestRunner.class)
public class KSAWelcomeActivityTest {

    @ClassRule
    public static final TestRule SERVER = AppHost.SERVER;

    private static final String WEBSITE = "https://www.shop.example/sa/en";

    @Before
    public void setUp() throws Exception {
        OrdersTestHost.loadConfig();
    }

    /**
     * What a notification hands StartupActivity while the app runs: its link, and IS_APP_RUNNING,
     * which sends it on to the running shell.
     */
    private static Intent notification(String link) {
        Context app = RuntimeEnvironment.getApplication();
        return new Intent(Intent.ACTION_VIEW, Uri.parse(link), app, StartupActivity.class)
                .putExtra("IS_APP_RUNNING", true);
    }

    /** A notification whose link comes as a NavLink in a DEEP_LINK_DATA bundle. */
    private static Intent navLinkNotification(String action) {
        Bundle data = new Bundle();
        data.putParcelable("DEEP_LINK_DATA", new NavLink(action, null, null, null, null, null, null));
        return new Intent(RuntimeEnvironment.getApplication(), StartupActivity.class)
                .putExtra("DEEP_LINK_DATA", data).putExtra("IS_APP_RUNNING", true);
    }

    /** Whether the product list's count line shows that many products (however many it has shown so far). */
    private static boolean listCounts(AppUser user, int total) {
        for (int wait = 0; wait < 100; wait++) {
            for (int shown = 0; shown <= total; shown++) {
                String line = RuntimeEnvironment.getApplication().getString(R.string.showing, String.valueOf(shown), String.valueOf(total));
                if (user.texts().contains(line)) {
                    return true;
                }
            }
            user.idle(100);
        }
        return false;
    }

    private static String selectedTab(AppUser user) {
        TabLayout tabs = (TabLayout) user.await(R.id.bottom_navigation);
        return String.valueOf(tabs.getTabAt(tabs.getSelectedTabPosition()).getTag());
    }

    @Test
    public void opensOnTheHomeTabAndTheBagTabShowsTheBag() {
        AppUser user = AppUser.startApp();
        assertTrue(user.texts().toString(), user.waitFor("Shop by room", "Popular right now"));
        assertEquals(5, ((TabLayout) user.await(R.id.bottom_navigation)).getTabCount());
        // The home's toolbar icons show in the title bar, where a finger reaches them (the bar's
        // holder measured them 0 high).
        assertTrue(user.await(R.id.iv_search).getHeight() > 0);
        assertTrue(user.await(R.id.iv_scan).getHeight() > 0);

        user.tapTab(R.id.bottom_navigation, 4);

        assertEquals("shopping_tab", selectedTab(user));
        assertTrue(user.texts().toString(), user.waitFor(RuntimeEnvironment.getApplication().getString(R.string.empty_shopping_bag)));
    }

    @Test
    public void appLinksOpenTheirProductOnAFreshStartAndInTheRunningApp() {
        AppUser user = AppUser.startApp(AppUser.link("ikeasa://pip?productId=10000001"));
        assertTrue(user.texts().toString(), user.waitFor("Three-seat sofa", "SAR 1,299.00"));

        // An item number with an s, or a 9 second, is a combination (SPR).
        user.receive(notification("ikeaksa://pip?productId=s19000003"));
        assertTrue(user.texts().toString(), user.waitFor("Bed frame with storage"));
        // An item the server does not know: the page's error view in place of the page.
        user.receive(notification("ikeasa://pip?productId=99999999"));
        assertTrue(user.texts().toString(), user.waitFor(RuntimeEnvironment.getApplication().getString(R.string.network_error), "Go to settings"));
        assertTrue(user.texts().toString(), !user.texts().contains("Add to bag"));

        user.receive(navLinkNotification(" ikeasa://shoppingBag "));
        assertEquals("shopping_tab", selectedTab(user));
        // A NavLink of another app's scheme changes nothing.
        user.receive(navLinkNotification("otherapp://pip?productId=10000002"));
        assertEquals("shopping_tab", selectedTab(user));
        assertTrue(user.texts().toString(), !user.texts().contains("Coffee table"));
    }

    @Test
    public void websiteLinksOpenTheirPageOverTheHomeTab() {
        AppUser user = AppUser.startApp(AppUser.link(WEBSITE + "/cat/living-room-living/"));
        // The living room's three products.
        assertTrue(user.texts().toString(), listCounts(user, 3));

        user.tapTab(R.id.bottom_navigation, 1);
        user.receive(notification(WEBSITE + "/p/some-chair-10000002/"));

        assertTrue(user.texts().toString(), user.waitFor("Coffee table", "SAR 249.00"));
        // The list is gone (the page's own carousels show sofas now that they lay out their rows).
        assertTrue(user.texts().toString(), !listCounts(user, 3));
        assertEquals("home_tab", selectedTab(user));
    }

    @Test
    public void specialListLinksShowTheListsProducts() {
        AppUser user = AppUser.startApp(AppUser.link("ikeasa://plp?apiType=top_seller"));
        // The five products of the server's orders.
        assertTrue(user.texts().toString(), listCounts(user, 5));

        user.receive(notification(WEBSITE + "/cat/new_lower_price/"));

        // The two of the server's new-lower-price list.
        assertTrue(user.texts().toString(), listCounts(user, 2));
    }

    @Test
    public void navLinksToAWebsiteSpecialListShowTheListsProducts() {
        AppUser user = AppUser.startApp();
        user.receive(navLinkNotification("ikeasa://www.shop.example/sa/en/cat/new_lower_price/"));

        assertTrue(user.texts().toString(), listCounts(user, 2));
    }
}
