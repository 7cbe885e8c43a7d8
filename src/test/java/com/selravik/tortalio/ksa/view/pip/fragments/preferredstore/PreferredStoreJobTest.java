package com.selravik.tortalio.ksa.view.pip.fragments.preferredstore;

import com.selravik.tortalio.AppHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.google.gson.Gson;
import com.selravik.base.AppConfigManager;
import com.selravik.base.products.model.RetailItemCommunication;
import com.selravik.shared.store.model.navigeraStore.Store;
import com.selravik.tortalio.stores.CartStoresHost;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * Job 19: the preferred-store picker lists the served stores and makes the chosen one the
 * preferred store; opened for a product, each store carries that product's stock there.
 */
@RunWith(RobolectricTestRunner.class)
public class PreferredStoreJobTest {

    @ClassRule
    public static final TestRule SERVER = AppHost.SERVER;

    private static ChangePreferredStoreActivity open(Intent intent) {
        return CartStoresHost.open(ChangePreferredStoreActivity.class, intent, 15000, () -> {
            ChangePreferredStoreActivity shown = CartStoresHost.current(ChangePreferredStoreActivity.class);
            return shown != null && shown.getViewModel().getStoreList().size() == 3;
        }).get();
    }

    @Test
    public void choosingAStoreMakesItThePreferredStore() throws Exception {
        AppHost.loadConfig();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChangePreferredStoreActivity.class)
                .putExtra("IS_FROM_PROFILE", true);
        ChangePreferredStoreActivity activity = open(intent);
        List<Store> stores = activity.getViewModel().getStoreList();
        assertEquals(3, stores.size());
        Store jeddah = stores.stream().filter(s -> "402".equals(s.getStoreNo())).findFirst().get();

        activity.onSelectPreferredStore(stores.indexOf(jeddah), jeddah);

        assertEquals("402", AppConfigManager.getInstance().getFavStoreId());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void openedForAProductEachStoreCarriesItsStock() throws Exception {
        AppHost.loadConfig();
        RetailItemCommunication table = new Gson().fromJson("{\"ItemNo\":\"10000002\",\"ItemType\":\"ART\"}",
                RetailItemCommunication.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChangePreferredStoreActivity.class)
                .putExtra("RETAIL_ITEM_COMMUNICATION", (android.os.Parcelable) table);
        ChangePreferredStoreActivity activity = open(intent);

        for (Store store : activity.getViewModel().getStoreList()) {
            String level = store.getStockInfo().getStockAvailability().get(0).getRetailItemAvailability().getMessageType();
            // The coffee table is out of stock in Jeddah only (seeded stock 25, 0, 8).
            assertEquals(store.getStoreNo(), "402".equals(store.getStoreNo()) ? "OUT_OF_STOCK" : "HIGH_IN_STOCK", level);
        }
    }
}
