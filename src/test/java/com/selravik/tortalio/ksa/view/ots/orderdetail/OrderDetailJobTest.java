package com.selravik.tortalio.ksa.view.ots.orderdetail;

import static com.selravik.tortalio.ksa.view.profile.AccountServer.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.selravik.ksa.tortalio.R;
import com.selravik.tortalio.AppHost;
import com.selravik.tortalio.ksa.view.ots.OrderListJobTest;
import com.selravik.tortalio.start.AppUser;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

/**
 * Job 29, order detail: a tap on an order of "My orders" opens its detail, whose current status
 * unfolds into the status timeline; a pick-up order shows the collection point it waits at (one
 * start of the app: a second start in the same JVM keeps the first one's order screens).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OrderDetailJobTest {

    @ClassRule
    public static final TestRule SERVER = AppHost.SERVER;

    @Test
    public void tappedOrdersOpenWithTheirTimelineOrCollectionPoint() throws Exception {
        AppUser user = OrderListJobTest.openMyOrders();
        assertTrue(user.texts().toString(), user.scrollTo(text(R.string.ots_order_number, "1000001")));
        user.tapText(text(R.string.ots_order_number, "1000001"));

        assertTrue(user.texts().toString(), user.waitFor(text(R.string.products_count, 2)));
        assertEquals(List.of(), user.overlaps());
        assertEquals(List.of(), user.squeezed());
        List<String> texts = user.texts();
        // A sofa of 1,299 and two floor lamps of 149, delivered to the user's address: the last of its statuses.
        assertTrue(texts.toString(), texts.contains("1000001") && texts.contains("Delivered"));
        assertTrue(texts.toString(), texts.stream().anyMatch(t -> t.contains("Riyadh, Al Olaya")));
        assertFalse(texts.toString(), texts.contains("Order placed"));

        user.tapText("Delivered");
        assertTrue(user.waitFor("Order placed"));
        texts = user.texts();
        assertEquals(List.of("Order placed", "Out for delivery", "Delivered"),
                texts.subList(texts.indexOf("Order placed"), texts.indexOf("Order placed") + 3));
        // Its total, further down the detail.
        assertTrue(user.texts().toString(), user.scrollTo("SAR 1,597.00"));
        assertEquals(List.of(), user.overlaps());
        assertEquals(List.of(), user.squeezed());

        // Back in the list, the pick-up order shows the collection point it waits at.
        user.back();
        assertTrue(user.texts().toString(), user.scrollTo(text(R.string.ots_order_number, "1000002")));
        user.tapText(text(R.string.ots_order_number, "1000002"));
        assertTrue(user.texts().toString(), user.waitFor(text(R.string.ots_pick_up_address)));
        texts = user.texts();
        int address = texts.indexOf(text(R.string.ots_pick_up_address));
        assertEquals(List.of("Jeddah store pick-up", "Prince Sultan Road 40"), texts.subList(address + 1, address + 3));
    }
}
