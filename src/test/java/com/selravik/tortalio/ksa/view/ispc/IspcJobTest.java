package com.selravik.tortalio.ksa.view.ispc;

import com.selravik.tortalio.AppHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.selravik.ksa.tortalio.R;
import com.selravik.shared.cart.model.ShoppingLists;
import com.selravik.tortalio.ksa.KSAWelcomeActivity;
import com.selravik.tortalio.ksa.view.wishlist.WishlistBaseFragment;
import com.selravik.tortalio.ksa.view.wishlist.view.WishlistDetailFragment;
import com.selravik.tortalio.ksa.view.wishlist.view.WishlistHomeFragment;
import com.selravik.tortalio.stores.CartStoresHost;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.listeners.WishlistActionListener;
import replacement.server.DataStore;

/**
 * Job 25: "create purchase code" on a wish list shows the in-store purchase code the server
 * issued for the list; where the country has the code off, the failure notice shows instead.
 */
@RunWith(RobolectricTestRunner.class)
public class IspcJobTest {

    private DataStore.Bag list;

    @ClassRule
    public static final TestRule SERVER = AppHost.SERVER;

    /** The logged-in user keeps a list holding a sofa. */
    @Before
    public void listWithASofa() throws Exception {
        AppHost.server().store().bags.clear();
        wishlist.WishListManager.Instance.forceIntialize(RuntimeEnvironment.getApplication());
        list = AppHost.server().store().newBag("1001", DataStore.Bag.LIST, "Living room");
        list.items.put("10000001", 1);
        list.itemStores.put("10000001", "401");
    }

    /** Opens the list on the wish-list tab and asks for its code through the list's menu action. */
    private KSAWelcomeActivity askForTheCode() throws Exception {
        AppHost.loadConfig();
        CartStoresHost.logIn(AppHost.server());
        KSAWelcomeActivity activity = CartStoresHost.open(KSAWelcomeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), KSAWelcomeActivity.class), 3000, () -> false).get();
        TabLayout tabs = activity.findViewById(R.id.bottom_navigation);
        tabs.getTabAt(3).select();
        assertTrue(AppHost.idleUntil(() -> {
            WishlistHomeFragment home = AppHost.find(activity.getSupportFragmentManager(), WishlistHomeFragment.class);
            return home != null && home.getViewModel().getMultipleWishlists().get() != null
                    && home.getViewModel().getMultipleWishlists().get().size() == 1;
        }, 15000));
        WishlistHomeFragment home = AppHost.find(activity.getSupportFragmentManager(), WishlistHomeFragment.class);
        ShoppingLists shown = home.getViewModel().getMultipleWishlists().get().get(0);
        WishlistBaseFragment base = AppHost.find(activity.getSupportFragmentManager(), WishlistBaseFragment.class);
        java.lang.reflect.Field rowClicks = WishlistBaseFragment.class.getDeclaredField("wishlistItemClickListener");
        rowClicks.setAccessible(true);
        ((WishlistActionListener.WishlistItemListener) rowClicks.get(base)).onWishlistItemClick(shown);
        assertTrue(AppHost.idleUntil(() ->
                AppHost.find(activity.getSupportFragmentManager(), WishlistDetailFragment.class) != null, 5000));
        base.getWishlistMenuItemClick().onWishListCreateIspc(list.bagId);
        AppHost.idleUntil(() -> dialog(activity) != null, 10000);
        return activity;
    }

    private static Fragment dialog(KSAWelcomeActivity activity) {
        WishlistDetailFragment detail = AppHost.find(activity.getSupportFragmentManager(), WishlistDetailFragment.class);
        Fragment sheet = detail == null ? null : detail.getParentFragmentManager().findFragmentByTag("ISPC");
        return sheet != null ? sheet : activity.getSupportFragmentManager().findFragmentByTag("ISPC");
    }

    @Test
    public void theListsPurchaseCodeShows() throws Exception {
        AppHost.server().store().country("sa").settings.put("isISPCEnabled", "true");
        KSAWelcomeActivity activity = askForTheCode();

        Fragment sheet = dialog(activity);
        assertTrue(String.valueOf(sheet), sheet instanceof IspcFragmentBottomSheet);
        assertNotNull(list.purchaseCode);
        assertEquals(list.purchaseCode, sheet.getArguments().getString("code"));
    }

    @Test
    public void withTheCodeOffTheFailureNoticeShows() throws Exception {
        AppHost.server().store().country("sa").settings.put("isISPCEnabled", "false");
        KSAWelcomeActivity activity = askForTheCode();

        assertNotNull("failure notice", dialog(activity));
        assertTrue(String.valueOf(dialog(activity)), !(dialog(activity) instanceof IspcFragmentBottomSheet));
        assertEquals(null, list.purchaseCode);
    }
}
