package com.selravik.tortalio.ksa;

import com.selravik.tortalio.AppHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.selravik.homescreen.NavLink;
import com.selravik.ksa.tortalio.R;
import com.selravik.tortalio.ksa.fragments.KSAShoppingFragment;
import com.selravik.tortalio.ksa.newHomeScreen.fragment.HomeScreenDetailFragment;

import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/**
 * Job 4: the five-tab shell (KSAWelcomeActivity) and the deep links it takes, with the config
 * and country set-up answers of the replacement server.
 */
@RunWith(RobolectricTestRunner.class)
public class KSAWelcomeActivityTest {

    @ClassRule
    public static final TestRule SERVER = AppHost.SERVER;

    @Rule
    public final TestRule config = AppHost.CONFIG;

    private static ActivityController<KSAWelcomeActivity> openShell() {
        return ShellHost.open(KSAWelcomeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), KSAWelcomeActivity.class), 2000);
    }

    private static Fragment content(KSAWelcomeActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(com.exponea.sdk.R.id.content);
    }

    @Test
    public void opensOnHomeWithFiveTabsAndSwitchesToTheBagTab() {
        KSAWelcomeActivity activity = openShell().get();

        TabLayout tabs = activity.findViewById(R.id.bottom_navigation);
        List<Object> tags = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            tags.add(tabs.getTabAt(i).getTag());
        }
        assertEquals(java.util.Arrays.asList("home_tab", "browse_tab", "profile_tab", "wishlist_tab", "shopping_tab"), tags);
        assertTrue(content(activity) instanceof HomeScreenDetailFragment);

        tabs.getTabAt(4).select();
        AppHost.idle(500);
        assertTrue(String.valueOf(content(activity)), content(activity) instanceof KSAShoppingFragment);
    }

    @Test
    public void shoppingBagNavLinkSelectsTheBagTab() {
        ActivityController<KSAWelcomeActivity> shell = openShell();
        Bundle inner = new Bundle();
        inner.putParcelable("DEEP_LINK_DATA", new NavLink(" ikeasa://shoppingBag ", null, null, null, null, null, null));
        Intent link = new Intent(RuntimeEnvironment.getApplication(), KSAWelcomeActivity.class);
        link.putExtra("DEEP_LINK_DATA", inner);

        shell.newIntent(link);
        AppHost.idle(800);

        TabLayout tabs = shell.get().findViewById(R.id.bottom_navigation);
        assertEquals("shopping_tab", tabs.getTabAt(tabs.getSelectedTabPosition()).getTag());
        assertTrue(content(shell.get()) instanceof KSAShoppingFragment);
    }

    @Test
    public void websiteCategoryLinkOpensTheCategoryList() {
        ActivityController<KSAWelcomeActivity> shell = openShell();
        Intent link = new Intent(RuntimeEnvironment.getApplication(), KSAWelcomeActivity.class);
        link.putExtra("WEBSITE_DEEP_LINK_DATA", Uri.parse("https://www.shop.example/sa/en/cat/living-room-living/"));

        shell.newIntent(link);
        AppHost.idle(800);

        Fragment shown = content(shell.get());
        assertEquals("ProductListBaseFragment", shown.getClass().getSimpleName());
        TabLayout tabs = shell.get().findViewById(R.id.bottom_navigation);
        assertEquals("home_tab", tabs.getTabAt(tabs.getSelectedTabPosition()).getTag());
    }

    /** The product page that a link opened: its item number and type, or null. */
    private static String shownProduct(KSAWelcomeActivity activity) {
        Fragment shown = content(activity);
        return shown instanceof com.selravik.tortalio.ksa.pip.ProductDetailsFragment
                ? shown.getArguments().getString("PRODUCT_TYPE") + "," + shown.getArguments().getString("PRODUCT_ID") : null;
    }

    @Test
    public void productLinksOpenThatProductsPageWithItsItemType() {
        ActivityController<KSAWelcomeActivity> shell = openShell();
        Intent web = new Intent(RuntimeEnvironment.getApplication(), KSAWelcomeActivity.class);
        web.putExtra("WEBSITE_DEEP_LINK_DATA", Uri.parse("https://www.shop.example/sa/en/p/some-chair-10000002/"));
        shell.newIntent(web);
        AppHost.idle(800);
        assertEquals("ART,10000002", shownProduct(shell.get()));
        TabLayout tabs = shell.get().findViewById(R.id.bottom_navigation);
        assertEquals("home_tab", tabs.getTabAt(tabs.getSelectedTabPosition()).getTag());

        String[][] links = {
                {"ikeasa://pip?productId=10000001", "ART,10000001"},
                {"ikeasa://pip?productId=19000003", "SPR,19000003"},
                {"ikeaksa://pip?productId=s19000003", "SPR,19000003"}};
        for (String[] each : links) {
            Bundle inner = new Bundle();
            inner.putParcelable("DEEP_LINK_DATA", new NavLink(each[0], null, null, null, null, null, null));
            shell.newIntent(new Intent(RuntimeEnvironment.getApplication(), KSAWelcomeActivity.class)
                    .putExtra("DEEP_LINK_DATA", inner));
            AppHost.idle(800);
            assertEquals(each[0], each[1], shownProduct(shell.get()));
        }
    }

    @Test
    public void websiteProductLinkOverAnAppLinkProductShowsTheSecondProduct() {
        ActivityController<KSAWelcomeActivity> shell = openShell();
        Bundle inner = new Bundle();
        inner.putParcelable("DEEP_LINK_DATA", new NavLink("ikeasa://pip?productId=10000001", null, null, null, null, null, null));
        shell.newIntent(new Intent(RuntimeEnvironment.getApplication(), KSAWelcomeActivity.class)
                .putExtra("DEEP_LINK_DATA", inner));
        AppHost.idle(800);
        assertEquals("ART,10000001", shownProduct(shell.get()));

        shell.newIntent(new Intent(RuntimeEnvironment.getApplication(), KSAWelcomeActivity.class)
                .putExtra("WEBSITE_DEEP_LINK_DATA", Uri.parse("https://www.shop.example/sa/en/p/some-chair-10000002/")));
        AppHost.idle(800);
        assertEquals("ART,10000002", shownProduct(shell.get()));
    }

    @Test
    public void navLinkOfAnotherSchemeChangesNothing() {
        ActivityController<KSAWelcomeActivity> shell = openShell();
        Bundle inner = new Bundle();
        inner.putParcelable("DEEP_LINK_DATA", new NavLink("otherapp://shoppingBag", null, null, null, null, null, null));
        Intent link = new Intent(RuntimeEnvironment.getApplication(), KSAWelcomeActivity.class);
        link.putExtra("DEEP_LINK_DATA", inner);

        shell.newIntent(link);
        AppHost.idle(800);

        TabLayout tabs = shell.get().findViewById(R.id.bottom_navigation);
        assertEquals("home_tab", tabs.getTabAt(tabs.getSelectedTabPosition()).getTag());
        assertTrue(content(shell.get()) instanceof HomeScreenDetailFragment);
    }
}
