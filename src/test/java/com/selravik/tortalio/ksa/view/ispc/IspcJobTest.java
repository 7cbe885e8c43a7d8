/*
 * Seeds a signed-in user's wish list on the test server with one item tied to a store, then drives
 * the app from launch to that list's menu and asks for an in-store purchase code. It then checks
 * that the server's bag now holds a code and that the same code appears on screen.
 */
package com.selravik.tortalio.ksa.view.ispc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.selravik.ksa.tortalio.R;
import com.selravik.tortalio.AppHost;
import com.selravik.tortalio.ksa.ots.OrdersTestHost;
import com.selravik.tortalio.start.AppUser;
import com.selravik.tortalio.stores.CartStoresHost;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import replacement.server.DataStore;

/**
 * Job 25, from the launcher: on a wish list's screen the user asks for the list's in-store
 * purchase code in the list's menu; the code the server issued for the list shows.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "+h2000dp")
public class IspcJobTest {

    @ClassRule
    public static final TestRule SERVER = AppHost.SERVER;

    @Test
    public void theListsPurchaseCodeShows() throws Exception {
        // Set before the app starts, so the feature is already on when the app first reads the
        // country's settings.
        AppHost.server().store().country("sa").settings.put("isISPCEnabled", "true");
        DataStore.Bag list = AppHost.server().store().newBag(OrdersTestHost.USER_ID, DataStore.Bag.LIST, "Living room");
        // Item 10000001 with quantity 1, which the list screen shows as the three-seat sofa.
        list.items.put("10000001", 1);
        list.itemStores.put("10000001", "401");
        OrdersTestHost.signIn();
        AppUser user = AppUser.startApp();
        CartStoresHost.openWishLists(user);
        user.tapText("Living room");
        assertTrue(user.texts().toString(), user.waitFor("Three-seat sofa"));

        user.tap(R.id.iv_menu);
        // Confirms the menu that opened belongs to this list before tapping one of its entries.
        assertTrue(user.texts().toString(), user.texts().contains("Remove all items from Living room"));
        user.tapText(user.screen().getString(R.string.create_in_store_purchase_code));
        user.idle(2000);

        // The code is read back from the server's bag, so a null here means no request reached the
        // server.
        assertNotNull("no code issued", list.purchaseCode);
        // The screen is matched against that stored value rather than a fixed string.
        assertTrue(user.texts().toString(), user.waitFor(list.purchaseCode));
    }
}
