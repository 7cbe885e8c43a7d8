package com.selravik.tortalio.ksa.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.selravik.base.AppConfigManager;
import com.selravik.ksa.tortalio.R;
import com.selravik.shared.cart.InAppNotificationService;
import com.selravik.shared.cart.model.ItemStatus;
import com.selravik.tortalio.AppHost;
import com.selravik.tortalio.ksa.ots.OrdersTestHost;
import com.selravik.tortalio.start.AppUser;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import replacement.server.DataStore;

/**
 * Job 23: the catalogue raises a bag item's price and the store runs out of another while the
 * user looks at the bag; a pull on the bag's list refreshes it, the line and the total show the
 * new price, and the app raises its price-rise and out-of-stock notices.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "+h2000dp")
public class BagNoticesJobTest {

    @ClassRule
    public static final TestRule SERVER = AppHost.SERVER;

    @Test
    public void aPriceRiseAndAStockOutOnTheServerShowAfterAPullOnTheBag() throws Exception {
        DataStore.Bag bag = AppHost.server().store().cartOf(OrdersTestHost.USER_ID);
        bag.items.put("10000001", 1);
        bag.items.put("10000002", 1);
        OrdersTestHost.signIn();
        AppUser user = AppUser.startApp();
        AppConfigManager.getInstance().setFavStoreInfo("Riyadh", "401");
        user.tapTab(R.id.bottom_navigation, 4);
        assertTrue(user.texts().toString(), user.waitFor("Three-seat sofa", "SAR 1,299.00", "Coffee table"));

        // The sofa now costs 10 more; Riyadh has no coffee table left.
        DataStore.Product sofa = AppHost.server().store().product("10000001");
        AppHost.server().store().addProduct(new DataStore.Product(sofa.itemNo, sofa.itemType, sofa.nameEn, sofa.nameAr,
                sofa.descriptionEn, sofa.descriptionAr, sofa.price.add(BigDecimal.TEN).toPlainString(), sofa.categoryId));
        AppHost.server().store().stock.get("401").put("10000002", 0);

        user.pullToRefresh(R.id.swipe_refresh);
        // The line, the total (1,309 + 249) and the VAT it holds (15%).
        assertTrue(user.texts().toString(), user.waitFor("SAR 1,309.00", "1,558.00", "SAR 203.22"));
        List<String> rows = user.rows(android.R.id.list);
        assertTrue(rows.toString(), rows.contains("Three-seat sofa | Fabric, Grey, 220 cm | 100.000.01 | SAR 1,309.00 | 1"));
        // The notices the refresh raised: price rise (400) for the sofa, out of stock (300) for the
        // table (no screen of this build lists them; InAppNotificationService keeps them).
        Map<Integer, String> notices = new TreeMap<>();
        InAppNotificationService.getInstance().getCartNotificationMap().forEach((status, items) -> {
            for (ItemStatus item : items) {
                notices.put(status, item.getItemNo());
            }
        });
        assertEquals("{300=10000002, 400=10000001}", notices.toString());
    }
}
