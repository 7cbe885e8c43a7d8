package com.selravik.tortalio.ksa.view.combinations.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.selravik.base.AppConfigManager;
import com.selravik.shared.cart.model.localcombination.CombinationProduct;
import com.selravik.tortalio.ksa.HomeScanHost;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * Job 13: the scanned item's local combination in the preferred store (the server holds one in
 * store 401 with three products), and the no-result view for an item in none.
 */
@RunWith(RobolectricTestRunner.class)
public class LocalCombinationsJobTest {

    @BeforeClass
    public static void startServer() throws Exception {
        HomeScanHost.server();
    }

    private static LocalCombinationsVM open(String itemNo) throws Exception {
        HomeScanHost.loadConfig();
        AppConfigManager.getInstance().setFavStoreInfo("Riyadh", "401");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LocalCombinationsActivity.class)
                .putExtra("COMBINATION_ID", itemNo);
        LocalCombinationsActivity activity = Robolectric.buildActivity(LocalCombinationsActivity.class, intent)
                .setup().get();
        LocalCombinationsVM vm = activity.getViewModel();
        HomeScanHost.idleUntil(() -> !vm.getShowProgressBar().get(), 20000);
        return vm;
    }

    @Test
    public void scannedItemShowsItsCombination() throws Exception {
        LocalCombinationsVM vm = open("10000001");

        List<String> items = new ArrayList<>();
        for (CombinationProduct product : vm.getCombinationList().getValue()) {
            items.add(product.getItemNo());
        }
        assertEquals(java.util.Arrays.asList("10000001", "10000002", "10000006"), items);
    }

    @Test
    public void itemInNoCombinationShowsNoResult() throws Exception {
        LocalCombinationsVM vm = open("10000005");

        assertTrue(vm.getShowNoResultFoundView().get());
        assertTrue(vm.getCombinationList().getValue().isEmpty());
    }
}
