package com.selravik.tortalio.ksa.newHomeScreen.fragment;

import com.selravik.tortalio.AppHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.selravik.base.products.model.RecentlyViewedItems;
import com.selravik.base.products.model.RetailItemCommunication;
import com.selravik.homescreen.ChildComponent;
import com.selravik.homescreen.HomeScreenComponent;
import com.selravik.ksa.tortalio.R;
import com.selravik.tortalio.ksa.KSAWelcomeActivity;
import com.selravik.tortalio.util.UiUtil;

import app.managers.RecentlyViewedDataManager;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Job 6: the home tab of the welcome screen shows the blocks the server serves, its top-seller
 * card fills from the popular items (by quantity ordered), a campaign opens its detail, and the
 * recently viewed products show in their list and clear.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeScreenJobTest {

    @ClassRule
    public static final TestRule SERVER = AppHost.SERVER;

    private static KSAWelcomeActivity openHome() throws Exception {
        AppHost.loadConfig();
        // The one-time language prompt was answered before.
        UiUtil.setArabicPopUpSeenStatus(RuntimeEnvironment.getApplication());
        KSAWelcomeActivity activity = Robolectric.buildActivity(KSAWelcomeActivity.class).setup().get();
        AppHost.idleUntil(() -> home(activity) != null && home(activity).getView() != null
                && ((ViewGroup) home(activity).getView().findViewById(R.id.llRoot)).getChildCount() > 0, 20000);
        return activity;
    }

    @Test
    public void homeTabShowsTheServedBlocksAndTopSellers() throws Exception {
        KSAWelcomeActivity activity = openHome();
        HomeScreenFragment home = home(activity);
        assertNotNull("home fragment shown", home);
        assertEquals(4, ((ViewGroup) home.getView().findViewById(R.id.llRoot)).getChildCount());

        HomeScreenComponent topSellers = component(home, "Top sellers");
        AppHost.idleUntil(() -> topSellers.getMRetailItemComPopularProductList() != null
                && !topSellers.getMRetailItemComPopularProductList().isEmpty(), 20000);
        List<String> items = new ArrayList<>();
        for (RetailItemCommunication item : topSellers.getMRetailItemComPopularProductList()) {
            items.add(item.getItemNo());
        }
        assertEquals(Arrays.asList("10000006", "10000002", "10000001", "10000004"), items);
    }

    @Test
    public void campaignOpensItsDetail() throws Exception {
        KSAWelcomeActivity activity = openHome();
        HomeScreenFragment home = home(activity);
        ChildComponent campaign = component(home, "Campaigns").getChildComponents().get(0);

        home.getViewModel().handleContainerClick(campaign);
        AppHost.idleUntil(() -> find(activity, CompaignDetailFragment.class) != null, 10000);

        assertNotNull("campaign detail", find(activity, CompaignDetailFragment.class));
        assertEquals(2, campaign.getNavLink().size());
    }

    @Test
    public void recentlyViewedListsTheViewedProductsAndClears() throws Exception {
        AppHost.loadConfig();
        // Two product pages seen before (the product page records them so).
        List<RetailItemCommunication> seen = new ArrayList<>();
        for (String itemNo : new String[] {"10000002", "10000001"}) {
            seen.add(new com.google.gson.Gson().fromJson("{\"ItemNo\":\"" + itemNo + "\",\"ItemType\":\"ART\",\"ProductName\":\"Item " + itemNo + "\",\"ProductTypeName\":\"Furniture\",\"ItemMeasureReferenceTextMetric\":\"\","
                    + "\"RetailItemImageList\":{\"RetailItemImage\":[]}}", RetailItemCommunication.class));
        }
        RecentlyViewedDataManager.Companion.getInstance().updateRecentlyViewedItemList(new RecentlyViewedItems(seen));
        KSAWelcomeActivity activity = openHome();

        home(activity).getSeeMoreRecentlyViewedListener().clickSeeMore(null);
        AppHost.idleUntil(() -> find(activity, ClearHistoryFragment.class) != null
                && find(activity, ClearHistoryFragment.class).getView() != null, 10000);
        ClearHistoryFragment history = find(activity, ClearHistoryFragment.class);
        RecyclerView list = history.getView().findViewById(R.id.rlProductList);
        assertEquals(2, list.getAdapter().getItemCount());

        history.getView().findViewById(R.id.content_layout).performClick();
        AppHost.idleUntil(() -> false, 500);
        assertTrue(RecentlyViewedDataManager.Companion.getInstance().getRecentlyViewedItems().getRecentlyViewedItems().isEmpty());
    }

    private static HomeScreenComponent component(HomeScreenFragment home, String titleEn) {
        for (HomeScreenComponent component : home.getViewModel().getMHomeScreenComponentList()) {
            if (titleEn.equals(component.getTitleEn())) {
                return component;
            }
        }
        throw new AssertionError("no component " + titleEn);
    }

    private static <F extends Fragment> F find(KSAWelcomeActivity activity, Class<F> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
            for (Fragment c : f.getChildFragmentManager().getFragments()) {
                if (type.isInstance(c)) {
                    return type.cast(c);
                }
            }
        }
        return null;
    }

    private static HomeScreenFragment home(KSAWelcomeActivity activity) {
        return find(activity, HomeScreenFragment.class);
    }
}
