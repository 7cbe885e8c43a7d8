package com.selravik.tortalio.stores;

import com.selravik.tortalio.AppHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.selravik.ksa.tortalio.R;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * Job 18: the store locator lists the country's stores that the server sends, with their
 * details.
 */
@RunWith(RobolectricTestRunner.class)
public class StoreLocatorJobTest {

    @ClassRule
    public static final TestRule SERVER = AppHost.SERVER;

    @Test
    public void storeLocatorListsTheServedStores() throws Exception {
        AppHost.loadConfig();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StoreLocatorActivity.class);
        StoreLocatorActivity activity = CartStoresHost.open(StoreLocatorActivity.class, intent, 15000,
                () -> storeList(activity()) != null && storeList(activity()).getAdapter() != null
                        && storeList(activity()).getAdapter().getItemCount() == 3).get();
        RecyclerView list = storeList(activity);
        assertEquals(3, list.getAdapter().getItemCount());
        // The list and the details pager show the stores with their addresses.
        List<String> texts = AppHost.texts(activity.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.stream().anyMatch(t -> t.contains("Al Madinah Road")));
    }

    private static StoreLocatorActivity activity() {
        return CartStoresHost.current(StoreLocatorActivity.class);
    }

    private static RecyclerView storeList(android.app.Activity activity) {
        if (activity == null) {
            return null;
        }
        Fragment store = ((FragmentActivity) activity).getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof StoreFragment).findFirst().orElse(null);
        Fragment list = store == null ? null : store.getChildFragmentManager().findFragmentByTag("STORE_LIST_FRAGMENT");
        return list == null || list.getView() == null ? null : list.getView().findViewById(R.id.store_list);
    }
}
