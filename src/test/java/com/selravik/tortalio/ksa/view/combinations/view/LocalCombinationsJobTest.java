package com.selravik.tortalio.ksa.view.combinations.view;

import com.selravik.tortalio.AppHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.selravik.base.AppConfigManager;
import com.selravik.shared.cart.model.localcombination.CombinationProduct;
import com.selravik.ksa.tortalio.R;
import com.selravik.tortalio.ksa.view.quickadd.view.QuickAddActivity;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Job 13: a showroom combination in the preferred store (the server holds 490.000.01 in store 401,
 * with three products) opens from quick add and lists its products; an item in no combination
 * shows the no-result view.
 */
@RunWith(RobolectricTestRunner.class)
public class LocalCombinationsJobTest {

    @ClassRule
    public static final TestRule SERVER = AppHost.SERVER;

    private static LocalCombinationsVM open(String itemNo) throws Exception {
        AppHost.loadConfig();
        AppConfigManager.getInstance().setFavStoreInfo("Riyadh", "401");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LocalCombinationsActivity.class)
                .putExtra("COMBINATION_ID", itemNo);
        LocalCombinationsActivity activity = Robolectric.buildActivity(LocalCombinationsActivity.class, intent)
                .setup().get();
        LocalCombinationsVM vm = activity.getViewModel();
        AppHost.idleUntil(() -> !vm.getShowProgressBar().get(), 20000);
        return vm;
    }

    @Test
    public void scannedItemShowsItsCombination() throws Exception {
        LocalCombinationsVM vm = open("49000001");

        List<String> items = new ArrayList<>();
        for (CombinationProduct product : vm.getCombinationList().getValue()) {
            items.add(product.getItemNo());
        }
        assertEquals(java.util.Arrays.asList("10000001", "10000002", "10000006"), items);
    }

    @Test
    public void quickAddOfACombinationNumberOpensTheCombination() throws Exception {
        Map<String, String> settings = AppHost.server().store().country("sa").settings;
        settings.put("isLocalCombinationEnabled", "true");
        try {
            AppHost.loadConfig();
            AppConfigManager.getInstance().setFavStoreInfo("Riyadh", "401");
            QuickAddActivity quickAdd = Robolectric.buildActivity(QuickAddActivity.class).setup().get();
            ((EditText) quickAdd.findViewById(R.id.et_product_number)).setText("490.000.01");
            quickAdd.onAddProduct();
            AppHost.idleUntil(quickAdd::isFinishing, 20000);

            Intent next = shadowOf(quickAdd).getNextStartedActivity();
            assertEquals(LocalCombinationsActivity.class.getName(), next.getComponent().getClassName());
            assertEquals("49000001", next.getStringExtra("COMBINATION_ID"));
            // The combination screen shows the combination that quick add found.
            org.robolectric.android.controller.ActivityController<LocalCombinationsActivity> screen =
                    Robolectric.buildActivity(LocalCombinationsActivity.class, next).setup();
            assertEquals(3, screen.get().getViewModel().getCombinationList().getValue().size());
            screen.pause().stop().destroy();
        } finally {
            settings.put("isLocalCombinationEnabled", "false");
        }
    }

    @Test
    public void itemInNoCombinationShowsNoResult() throws Exception {
        LocalCombinationsVM vm = open("10000005");

        assertTrue(vm.getShowNoResultFoundView().get());
        assertTrue(vm.getCombinationList().getValue().isEmpty());
    }
}
