package com.selravik.tortalio.shopping.productavaibility;

import com.selravik.tortalio.AppHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.selravik.checkout.CollectionPoints;
import com.selravik.shared.cart.SelectedType;
import com.selravik.tortalio.shopping.productavaibility.clickncollect.ClickNCollectFragment;
import com.selravik.tortalio.stores.CartStoresHost;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * Job 20: on the availability screen (home delivery first), click and collect shows the
 * collection points the server serves for the bag.
 */
@RunWith(RobolectricTestRunner.class)
public class ProductAvailabilityJobTest {

    @ClassRule
    public static final TestRule SERVER = AppHost.SERVER;

    private static List<CollectionPoints> points(ProductAvailabilityActivity activity) {
        ClickNCollectFragment cnc = activity == null ? null
                : AppHost.find(activity.getSupportFragmentManager(), ClickNCollectFragment.class);
        if (cnc == null || cnc.getViewModel() == null || cnc.getViewModel().getFetchCollectionPointsSuccess().getValue() == null) {
            return null;
        }
        return cnc.getViewModel().getFetchCollectionPointsSuccess().getValue().getCollectionPoints();
    }

    @Test
    public void clickAndCollectListsTheServedCollectionPoints() throws Exception {
        AppHost.loadConfig();
        ProductAvailabilityActivity activity = CartStoresHost.open(ProductAvailabilityActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ProductAvailabilityActivity.class), 2000, () -> false).get();
        // It opens on home delivery; the user picks click and collect.
        activity.getViewModel().onButtonClick(SelectedType.CLICK_AND_COLLECT_BUTTON);
        AppHost.idleUntil(() -> points(activity) != null, 15000);

        List<CollectionPoints> points = points(activity);
        assertEquals(3, points.size());
        assertTrue(points.stream().allMatch(CollectionPoints::isAvailable));
    }
}
