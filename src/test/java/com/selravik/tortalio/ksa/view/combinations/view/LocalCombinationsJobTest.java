package com.selravik.tortalio.ksa.view.combinations.view;

import com.selravik.tortalio.AppHost;

import app.aisle.AisleLocationUpdater;
import com.google.gson.Gson;
import com.selravik.base.products.model.RetailItemCommunication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.selravik.ksa.tortalio.R;
import com.selravik.tortalio.ksa.view.CatalogHost;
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
 * Job 13: the number of a showroom combination of the preferred store (the server holds 490.000.01
 * in the Riyadh store, with three products) typed in quick add opens the combination with its
 * products and their prices, and their total (its word, currency and amount apart); a number that
 * is no item and no combination shows the no-result view.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LocalCombinationsJobTest {

    @ClassRule
    public static final TestRule SERVER = AppHost.SERVER;

    @Test
    public void aCombinationNumberOpensTheCombinationWithItsProducts() {
        AppUser user = AppUser.startApp();
        CatalogHost.openQuickAdd(user);
        user.type(R.id.et_product_number, "49000001");
        user.tap(R.id.btn_done);

        assertTrue(user.texts().toString(), user.waitFor("490.000.01", CartStoresHost.storeName(user, "Riyadh")));
        List<String> products = user.rows(R.id.recycler_view);
        assertEquals(products.toString(), 3, products.size());
        assertTrue(products.get(0), products.get(0).contains("Three-seat sofa"));
        // Each product with its price and whether it is sold online.
        assertTrue(products.get(0), products.get(0).contains("SAR 1,299.00"));
        assertTrue(products.get(0), products.get(0).contains(user.screen().getString(R.string.can_be_ordered_online)));
        assertTrue(products.get(1), products.get(1).contains("Coffee table"));
        assertTrue(products.get(2), products.get(2).contains("Floor lamp"));
        // Every product starts ticked: the total is theirs (1,299 + 249 + 2 x 149).
        assertTrue(user.texts().toString(), user.texts().contains("1,846"));
        // It reads its word, then the currency and the amount apart (it read 'SAR1,846.00' alone).
        List<String> texts = user.texts();
        int total = texts.indexOf(user.screen().getString(R.string.total));
        assertEquals(texts.toString(), List.of("SAR", "1,846", ".00"), texts.subList(total + 1, total + 4));
        android.graphics.Rect word = AppUser.where(user.await(R.id.tv_total));
        android.graphics.Rect currency = AppUser.where(user.await(R.id.tv_currency_symbol));
        android.graphics.Rect whole = user.where("1,846");
        assertTrue(word + " " + currency + " " + whole, word.right < currency.left && currency.right < whole.left);
        assertEquals(whole.right, AppUser.where(user.await(R.id.tv_price_decimal)).left);
        assertEquals(List.of(), user.overlaps());
        assertEquals(List.of(), user.squeezed());
    }

    @Test
    public void aProductSoldFromAisleAndBinWithoutALocationKeepsItsAisle() {
        AppUser.startApp();
        // A combination's product as the stock answer gives it: sold from aisle and bin, no location.
        RetailItemCommunication product = new Gson().fromJson("{\"ItemNo\":\"10000002\",\"ItemType\":\"ART\","
                + "\"StockAvailability\":{\"StockAvailability\":[{\"RetailItemAvailability\":{\"Type\":\"AISLE_AND_BIN\"}}]}}",
                RetailItemCommunication.class);
        String aisle = product.getAisle();
        AisleLocationUpdater.updateAisleLocation(product);
        assertEquals(aisle, product.getAisle());
    }

    @Test
    public void aNumberOfNoItemAndNoCombinationShowsNoResult() {
        AppUser user = AppUser.startApp();
        CatalogHost.openQuickAdd(user);
        user.type(R.id.et_product_number, "99999999");
        user.tap(R.id.btn_done);

        assertTrue(user.texts().toString(), user.waitFor(user.screen().getString(R.string.no_product_found)));
        assertTrue(String.valueOf(user.screen()), user.screen() instanceof LocalCombinationsActivity);
        assertEquals(List.of(), user.overlaps());
        assertEquals(List.of(), user.squeezed());
    }
}
