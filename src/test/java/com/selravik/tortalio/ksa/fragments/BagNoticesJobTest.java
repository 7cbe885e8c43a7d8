package com.selravik.tortalio.ksa.fragments;

import com.selravik.tortalio.AppHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

import com.google.android.material.tabs.TabLayout;
import com.selravik.base.AppConfigManager;
import com.selravik.ksa.tortalio.R;
import com.selravik.shared.cart.InAppNotificationService;
import com.selravik.shared.cart.ShoppingCartManager;
import com.selravik.shared.cart.model.ItemStatus;
import com.selravik.tortalio.ksa.KSAWelcomeActivity;
import com.selravik.tortalio.shopping.ShoppingListFragment;
import com.selravik.tortalio.stores.CartStoresHost;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import replacement.server.DataStore;

/**
 * Job 23: the catalogue raises a bag item's price and the store runs out of another; the bag's
 * refresh raises the app's price-rise (400) and out-of-stock (300) notices for them, and the bag's
 * row shows the new price.
 */
@RunWith(RobolectricTestRunner.class)
public class BagNoticesJobTest {

    @ClassRule
    public static final TestRule SERVER = AppHost.SERVER;

    @Test
    public void aPriceRiseAndAStockOutOnTheServerRaiseTheBagsNotices() throws Exception {
        DataStore.Bag bag = AppHost.server().store().cartOf("1001");
        bag.items.put("10000001", 1);
        bag.items.put("10000002", 1);
        AppHost.loadConfig();
        CartStoresHost.logIn(AppHost.server());
        AppConfigManager.getInstance().setFavStoreInfo("Riyadh", "401");
        ShoppingCartManager.getInstance().setShoppingBagId(bag.bagId, 555);
        KSAWelcomeActivity activity = CartStoresHost.open(KSAWelcomeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), KSAWelcomeActivity.class), 3000, () -> false).get();
        ((TabLayout) activity.findViewById(R.id.bottom_navigation)).getTabAt(4).select();
        assertTrue("the bag", AppHost.idleUntil(() -> ShoppingCartManager.getInstance().getShoppingItemCount(555) == 2, 20000));

        // The sofa now costs 10 more; Riyadh has no coffee table left.
        DataStore.Product sofa = AppHost.server().store().product("10000001");
        BigDecimal newPrice = sofa.price.add(BigDecimal.TEN);
        AppHost.server().store().addProduct(new DataStore.Product(sofa.itemNo, sofa.itemType, sofa.nameEn, sofa.nameAr,
                sofa.descriptionEn, sofa.descriptionAr, newPrice.toPlainString(), sofa.categoryId));
        AppHost.server().store().stock.get("401").put("10000002", 0);

        ShoppingListFragment screen = AppHost.find(activity.getSupportFragmentManager(), ShoppingListFragment.class);
        screen.onRefreshShoppingList();
        Map<Integer, String> notices = new TreeMap<>();
        assertTrue("the new price", AppHost.idleUntil(() -> {
            InAppNotificationService.getInstance().getCartNotificationMap().forEach((status, items) -> {
                for (ItemStatus item : items) {
                    notices.put(status, item.getItemNo());
                }
            });
            return ShoppingCartManager.getInstance().getProduct("10000001", 555).getPrice() == newPrice.floatValue();
        }, 20000));
        assertEquals("{300=10000002, 400=10000001}", notices.toString());

        ExpandableListView list = listIn(screen.getView());
        List<String> shown = new ArrayList<>();
        // The rows follow once the refreshed bag reaches the list.
        AppHost.idleUntil(() -> {
            shown.clear();
            ExpandableListAdapter rows = list.getExpandableListAdapter();
            for (int i = 0; i < rows.getGroupCount(); i++) {
                shown.addAll(AppHost.texts(rows.getGroupView(i, true, null, list)));
            }
            return shown.contains("SAR 1,309.00");
        }, 10000);
        assertTrue(shown.toString(), shown.contains("SAR 1,309.00"));
    }

    private static ExpandableListView listIn(View view) {
        if (view instanceof ExpandableListView) {
            return (ExpandableListView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ExpandableListView found = listIn(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
