package com.selravik.tortalio.ksa.fragments;

import com.selravik.tortalio.AppHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.google.android.material.tabs.TabLayout;
import com.selravik.ksa.tortalio.R;
import com.selravik.base.products.model.RetailItemCommunication;
import com.selravik.shared.cart.ShoppingCartManager;
import com.selravik.tortalio.ksa.KSAWelcomeActivity;
import com.selravik.tortalio.stores.CartStoresHost;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import replacement.server.DataStore;

/**
 * Job 23: the bag tab of a logged-in user shows the bag the server keeps for the user, priced
 * from the catalogue; an item moved to a list leaves the bag on the server, and comes back when
 * put in the bag again.
 */
@RunWith(RobolectricTestRunner.class)
public class ShoppingBagJobTest {

    @ClassRule
    public static final TestRule SERVER = AppHost.SERVER;

    @Test
    public void bagTabShowsTheUsersSavedBag() throws Exception {
        AppHost.server().store().bags.clear();
        DataStore.Bag bag = AppHost.server().store().cartOf("1001");
        bag.items.put("10000001", 2);
        bag.items.put("10000006", 1);
        AppHost.loadConfig();
        CartStoresHost.logIn(AppHost.server());
        ShoppingCartManager.getInstance().setShoppingBagId(bag.bagId, 555);

        KSAWelcomeActivity activity = CartStoresHost.open(KSAWelcomeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), KSAWelcomeActivity.class), 3000, () -> false).get();
        TabLayout tabs = activity.findViewById(R.id.bottom_navigation);
        tabs.getTabAt(4).select();

        assertTrue("the bag's three pieces", AppHost.idleUntil(() -> ShoppingCartManager.getInstance().getShoppingItemCount(555) == 3, 20000));
        assertEquals(2, ShoppingCartManager.getInstance().getProductList(555).size());

        // Moving the lamp to a list takes it out of the bag on the server too.
        RetailItemCommunication lamp = ShoppingCartManager.getInstance().getProductList(555).stream()
                .filter(p -> "10000006".equals(p.getItemNo())).findFirst().get();
        ShoppingCartManager.getInstance().moveItemFromSLtoWL(lamp);
        assertTrue("the server's bag loses the lamp",
                AppHost.idleUntil(() -> !bag.items.containsKey("10000006"), 10000));
        assertEquals(Integer.valueOf(2), bag.items.get("10000001"));

        // Putting it back in the bag from the list adds it on the server.
        ShoppingCartManager.getInstance().addProductFromWishlistToCart(lamp);
        assertTrue("the server's bag has the lamp again",
                AppHost.idleUntil(() -> bag.items.containsKey("10000006"), 10000));
    }
}
