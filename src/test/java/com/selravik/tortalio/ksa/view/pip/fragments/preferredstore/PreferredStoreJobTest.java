package com.selravik.tortalio.ksa.view.pip.fragments.preferredstore;

import com.selravik.tortalio.AppHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.selravik.ksa.tortalio.R;
import com.selravik.tortalio.start.AppUser;
import com.selravik.tortalio.stores.CartStoresHost;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

/**
 * Job 19: a product page without a chosen store asks for one; the store picker it opens lists the
 * served stores, and the store picked there is the preferred store: the page gives the product's
 * stock there and the profile tab names it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PreferredStoreJobTest {

    @ClassRule
    public static final TestRule SERVER = AppHost.SERVER;

    @Test
    public void aStoreChosenOnAProductPageIsThePreferredStore() throws Exception {
        AppUser user = AppUser.startApp();
        CartStoresHost.openProduct(user, "Bedroom", "Wardrobe");
        assertTrue(user.texts().toString(),
                user.waitFor(user.screen().getString(R.string.select_a_store_for_availability)));

        user.tap(R.id.cl_stock_status);
        String jeddah = CartStoresHost.storeName(user, "Jeddah");
        assertTrue(user.texts().toString(), user.waitFor(CartStoresHost.storeName(user, "Riyadh"),
                "King Fahd Road, Riyadh, 11564", jeddah, "Al Madinah Road, Jeddah, 21442"));
        assertEquals(List.of(), user.overlaps());
        assertEquals(List.of(), user.squeezed());
        // The list starts under its bar: the first store below the title and the close icon.
        android.graphics.Rect bar = AppUser.where((android.view.View) user.await(R.id.grey_border_title).getParent());
        android.graphics.Rect first = user.where(CartStoresHost.storeName(user, "Riyadh"));
        assertTrue(first + " under " + user.where(user.screen().getString(R.string.select_store)), first.top >= bar.bottom);
        user.tapText(jeddah);

        assertTrue(user.texts().toString(),
                user.waitFor(user.screen().getString(R.string.pip_out_of_stock_in, jeddah)));
        user.tapTab(R.id.bottom_navigation, 2);
        assertTrue(user.texts().toString(), user.waitFor(jeddah));
    }
}
