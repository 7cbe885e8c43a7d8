package com.selravik.tortalio.ksa.view.wishlist.view;

import com.selravik.tortalio.AppHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.google.android.material.tabs.TabLayout;
import com.selravik.ksa.tortalio.R;
import com.selravik.shared.cart.model.RenameWishListRequestModel;
import com.selravik.shared.cart.model.ShoppingBagItemList;
import com.selravik.shared.cart.model.ShoppingListRequest;
import com.selravik.tortalio.ksa.KSAWelcomeActivity;
import com.selravik.tortalio.stores.CartStoresHost;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import replacement.server.DataStore;
import replacement.server.Sessions;

/**
 * Job 24: a logged-in user's wish-list tab shows the user's lists (one made on first visit) and
 * creates, renames and deletes named lists on the server.
 */
@RunWith(RobolectricTestRunner.class)
public class WishlistJobTest {

    private Sessions.Session session;

    @ClassRule
    public static final TestRule SERVER = AppHost.SERVER;

    /** The user has logged in. */
    @Before
    public void logIn() throws Exception {
        AppHost.loadConfig();
        AppHost.server().store().bags.clear();
        wishlist.WishListManager.Instance.forceIntialize(RuntimeEnvironment.getApplication());
        session = CartStoresHost.logIn(AppHost.server());
    }

    private static WishlistHomeFragment home(KSAWelcomeActivity activity) {
        return AppHost.find(activity.getSupportFragmentManager(), WishlistHomeFragment.class);
    }

    private List<String> listNames() {
        return AppHost.server().store().bagsOf("1001", DataStore.Bag.LIST).stream().map(b -> b.name).collect(Collectors.toList());
    }

    private static int shownLists(KSAWelcomeActivity activity) {
        WishlistHomeFragment home = home(activity);
        if (home == null || home.getViewModel() == null || home.getViewModel().getMultipleWishlists().get() == null) {
            return -1;
        }
        return home.getViewModel().getMultipleWishlists().get().size();
    }

    @Test
    public void wishlistTabShowsCreatesRenamesAndDeletesLists() {
        KSAWelcomeActivity activity = CartStoresHost.open(KSAWelcomeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), KSAWelcomeActivity.class), 3000, () -> false).get();
        TabLayout tabs = activity.findViewById(R.id.bottom_navigation);
        tabs.getTabAt(3).select();
        assertTrue("the first list shows", AppHost.idleUntil(() -> shownLists(activity) == 1, 15000));
        assertEquals(List.of("Wish list"), listNames());

        WishlistHomeVM model = home(activity).getViewModel();
        model.callCreateWishlistApi("Kitchen", "test@example.com");
        assertTrue(AppHost.idleUntil(() -> shownLists(activity) == 2, 10000));
        assertEquals(List.of("Wish list", "Kitchen"), listNames());

        String kitchen = AppHost.server().store().bagsOf("1001", DataStore.Bag.LIST).get(1).bagId;
        ShoppingBagItemList none = new ShoppingBagItemList();
        none.setShoppingBagItem(new ArrayList<>());
        model.callRenameWishListApi(new RenameWishListRequestModel("test@example.com", "Kitchen shelf", kitchen,
                new ShoppingListRequest(none)));
        assertTrue(AppHost.idleUntil(() -> listNames().contains("Kitchen shelf"), 10000));

        model.deleteWishList(kitchen);
        assertTrue(AppHost.idleUntil(() -> shownLists(activity) == 1, 10000));
        assertEquals(List.of("Wish list"), listNames());
        assertNotNull(session);
    }
}
