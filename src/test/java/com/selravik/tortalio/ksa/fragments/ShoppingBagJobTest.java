package com.selravik.tortalio.ksa.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

import replacement.server.DataStore;

/**
 * Job 23, from the launcher: a logged-in user puts a product in the bag on its page; the bag tab
 * shows it with the saved line; the user changes a line's quantity on the picker, moves a line to
 * a wish list and deletes the other, and the bag on the server follows each step.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "+h2000dp") // a phone tall enough for every line of the bag
public class ShoppingBagJobTest {

    @ClassRule
    public static final TestRule SERVER = AppHost.SERVER;

    @Test
    public void aProductAddedOnItsPageIsABagLineWhoseQuantityChangesAndLinesMoveToAListOrGo() throws Exception {
        DataStore.Bag bag = AppHost.server().store().cartOf(OrdersTestHost.USER_ID);
        bag.items.put("10000001", 2);
        DataStore.Bag list = AppHost.server().store().newBag(OrdersTestHost.USER_ID, DataStore.Bag.LIST, "Living room");
        OrdersTestHost.signIn();
        AppUser user = AppUser.startApp();

        CartStoresHost.openProduct(user, "Living room", "Coffee table");
        user.tap(R.id.btn_add_to_cart);
        user.tapTab(R.id.bottom_navigation, 4);
        // The added line shows at once, the saved one once the server's bag is read.
        assertTrue(user.texts().toString(), user.waitFor("Coffee table", "Three-seat sofa"));
        List<String> rows = user.rows(android.R.id.list);
        assertTrue(rows.toString(), rows.contains("Three-seat sofa | Fabric, Grey, 220 cm | 100.000.01 | SAR 1,299.00 | 2"));
        assertTrue(rows.toString(), rows.contains("Coffee table | Oak veneer, 90x55 cm | 100.000.02 | SAR 249.00 | 1"));
        assertEquals(Integer.valueOf(1), bag.items.get("10000002"));
        // The total, the total before VAT and the VAT (15%) that the prices hold (2 x 1,299 + 249 =
        // 2,847), each on the line of its word, the total's currency a space before it.
        List<String> summary = List.of(user.screen().getString(R.string.total), "SAR", "2,847.00",
                user.screen().getString(R.string.total_excluding_vat), "SAR 2,475.66", user.screen().getString(R.string.vat), "SAR 371.34");
        assertTrue(user.texts().toString(), java.util.Collections.indexOfSubList(user.texts(), summary) >= 0);
        for (int i : new int[] {0, 1, 3, 5}) {
            android.graphics.Rect word = user.where(summary.get(i)), amount = user.where(summary.get(i + 1));
            assertTrue(word + " before " + amount, word.right + (i == 1 ? 1 : 0) <= amount.left && word.centerY() == amount.centerY());
        }
        assertEquals(List.of(), user.overlaps());
        assertEquals(List.of(), user.squeezed());

        // Three sofas on the first line's picker: 3 x 1,299 + 249.
        user.tap(R.id.ll_quantity);
        user.pick(R.id.valuePickerId, 3);
        user.tapText(user.screen().getString(R.string.done));
        assertTrue(user.texts().toString(), user.waitFor("4,146.00"));
        assertEquals(Integer.valueOf(3), bag.items.get("10000001"));

        // The sofa moves to the user's list: it leaves the bag, here and on the server.
        user.tap(R.id.iv_option);
        user.tapMenuItem(user.screen().getString(R.string.txt_move_to_saved_for_later));
        user.tapText("Living room");
        user.idle(2000);
        assertFalse(user.rows(android.R.id.list).toString(), user.texts().contains("Three-seat sofa"));
        assertFalse(bag.items.containsKey("10000001"));
        assertEquals(Integer.valueOf(3), list.items.get("10000001"));

        // The coffee table is deleted: the bag is empty.
        user.tap(R.id.iv_option);
        user.tapMenuItem(user.screen().getString(R.string.delete));
        assertTrue(user.texts().toString(), user.waitFor(user.screen().getString(R.string.browse_products)));
        assertFalse(user.texts().contains("Coffee table"));
        assertTrue(bag.items.isEmpty());
    }
}
