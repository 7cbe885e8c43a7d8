package com.selravik.tortalio.ksa.view.wishlist.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;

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
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

import replacement.server.DataStore;

/**
 * The wish list's messages, from the launcher: the product page's heart puts the coffee table in a
 * list and the screen says Item added; a finger swipes its row off that list's screen: Item deleted
 * with Undo, the server's list loses it, and Undo puts it back, on the server and on the screen.
 * One app start in the class: the manager keeps the first welcome screen it is given.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WishlistMessagesJobTest {

    @ClassRule
    public static final TestRule SERVER = AppHost.SERVER;

    @Test
    public void addingAndSwipingOffTellTheUserAndUndoPutsTheItemBack() throws Exception {
        DataStore.Bag lounge = AppHost.server().store().newBag(OrdersTestHost.USER_ID, DataStore.Bag.LIST, "Lounge");
        OrdersTestHost.signIn();
        AppUser user = AppUser.startApp();
        CartStoresHost.openProduct(user, "Living room", "Coffee table");
        user.tap(R.id.ivWishlist);
        user.tapText("Lounge");
        assertTrue(user.texts().toString(), user.waitFor(user.screen().getString(R.string.item_added)));
        assertEquals(List.of(), user.overlaps());
        assertTrue(AppHost.idleUntil(() -> Integer.valueOf(1).equals(lounge.items.get("10000002")), 10000));

        CartStoresHost.openWishLists(user);
        user.tapText("Lounge");
        assertTrue(user.texts().toString(), user.waitFor("Coffee table"));
        Rect row = AppUser.where(user.await(R.id.swipe_main_item));
        long time = SystemClock.uptimeMillis();
        for (int step = 0; step <= 10; step++) {
            int action = step == 0 ? MotionEvent.ACTION_DOWN : step == 10 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            MotionEvent event = MotionEvent.obtain(time, time + step * 20L, action, row.right - 10 - step * row.width() * 0.08f, row.centerY(), 0);
            user.screen().dispatchTouchEvent(event);
            event.recycle();
        }
        String undo = user.screen().getString(R.string.undo_delete);
        assertTrue(user.texts().toString(), user.waitFor(user.screen().getString(R.string.item_deleted), undo));
        assertEquals(List.of(), user.overlaps());
        assertEquals(List.of(), user.squeezed());
        assertTrue(AppHost.idleUntil(() -> lounge.items.isEmpty(), 10000));
        assertFalse(user.texts().toString(), user.texts().contains("Coffee table"));

        user.tapText(undo);
        assertTrue(AppHost.idleUntil(() -> Integer.valueOf(1).equals(lounge.items.get("10000002")), 10000));
        assertTrue(user.texts().toString(), user.waitFor("Coffee table"));
    }
}
