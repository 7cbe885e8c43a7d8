package com.selravik.tortalio.shopping.productavaibility;

import com.selravik.tortalio.AppHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.selravik.ksa.tortalio.R;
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

/**
 * Job 20: a product page gives the product's stock in the chosen store (low where few are left),
 * and its store picker the stock in each store; the bag's availability screen fills both its
 * tabs: home delivery with the country's cities and their districts, click and collect with each
 * city that has a collection point once and all of a city's points.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProductAvailabilityJobTest {

    @ClassRule
    public static final TestRule SERVER = AppHost.SERVER;

    @Test
    @Config(qualifiers = "+h2000dp") // the store picker's three stores on one screen
    public void aProductPageGivesItsStockInTheChosenStoreAndInEachStore() throws Exception {
        AppUser user = AppUser.startApp();
        // The coffee table: 25 in Riyadh, none in Jeddah.
        CartStoresHost.openProduct(user, "Living room", "Coffee table");
        CartStoresHost.chooseStoreOnProductPage(user, "Riyadh");
        String riyadh = CartStoresHost.storeName(user, "Riyadh");
        String jeddah = CartStoresHost.storeName(user, "Jeddah");
        assertTrue(user.texts().toString(), user.waitFor(user.screen().getString(R.string.pip_in_stock_in, riyadh)));

        assertEquals(List.of(), user.overlaps());

        assertEquals(List.of(), user.squeezed());

        // The details' change-store link opens the picker, each store with the table's stock there.
        user.tap(R.id.tv_change_store);
        assertTrue(user.texts().toString(), user.waitFor(riyadh, jeddah));
        List<String> texts = user.texts();
        assertEquals(user.screen().getString(R.string.in_stock), after(texts, riyadh, 3));
        assertEquals(user.screen().getString(R.string.out_of_stock), after(texts, jeddah, 3));

        // The user picks Dammam there; the floor lamp, 1 left in Dammam, is low in stock.
        String dammam = CartStoresHost.storeName(user, "Dammam");
        user.tapText(dammam);
        CartStoresHost.openProduct(user, "Lights", "Lighting", "Floor lamp");
        assertTrue(user.texts().toString(), user.waitFor("SAR 149.00",
                user.screen().getString(R.string.pip_low_in_stock_in, dammam)));
    }

    @Test
    public void theBagsAvailabilityScreenFillsBothTabs() throws Exception {
        AppHost.server().store().cartOf(OrdersTestHost.USER_ID).items.put("10000001", 1);
        OrdersTestHost.signIn();
        AppUser user = AppUser.startApp();
        user.tapTab(R.id.bottom_navigation, 4);
        user.idle(3000);
        // The bag's availability row apart from its checkout button.
        assertEquals(List.of(), user.overlaps());
        assertEquals(List.of(), user.squeezed());
        user.tap(R.id.clAvailability);
        assertTrue(user.texts().toString(), user.waitFor(user.screen().getString(R.string.delivery),
                user.screen().getString(R.string.pick_up)));
        assertTrue(user.screen().toString(), user.screen() instanceof ProductAvailabilityActivity);

        // Home delivery, first: a city of the country, then a district of that city (the district
        // field takes no tap before a city is picked).
        assertFalse(user.await(R.id.hd_district_input).isEnabled());
        user.tap(R.id.hd_city_input);
        assertTrue(user.texts().toString(), user.waitFor("Riyadh", "Jeddah"));
        assertEquals(List.of("Jeddah", "Riyadh"), user.rows(R.id.citiesList));
        assertEquals(List.of(), user.overlaps(com.google.android.material.R.id.design_bottom_sheet));
        assertEquals(List.of(), user.squeezed(com.google.android.material.R.id.design_bottom_sheet));
        user.tapText("Riyadh");
        assertTrue(user.await(R.id.hd_district_input).isEnabled());
        user.tap(R.id.hd_district_input);
        assertTrue(user.texts().toString(), user.waitFor("Al Olaya", "Al Malqa"));
        assertEquals(List.of(), user.overlaps(com.google.android.material.R.id.design_bottom_sheet));
        assertEquals(List.of(), user.squeezed(com.google.android.material.R.id.design_bottom_sheet));
        user.tapText("Al Olaya");
        assertTrue(user.texts().toString(), user.waitFor("Riyadh", "Al Olaya"));

        // Click and collect: each city with a point once, then all of Riyadh's points.
        user.tapText(user.screen().getString(R.string.pick_up));
        user.tap(R.id.cnc_city_input);
        assertEquals(List.of("Riyadh", "Jeddah"), user.rows(R.id.store_list));
        user.tapText("Riyadh");
        user.tap(R.id.cnc_point_input);
        assertEquals(List.of("Riyadh store pick-up | Al Olaya, Riyadh", "Riyadh north locker | Al Yasmin, Riyadh"),
                user.rows(R.id.rv_collection_point));
    }

    /** The text n places after the first one that equals the given text. */
    private static String after(List<String> texts, String text, int n) {
        int at = texts.indexOf(text);
        return at < 0 || at + n >= texts.size() ? null : texts.get(at + n);
    }
}
