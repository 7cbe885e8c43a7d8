package com.selravik.tortalio.ksa.ots;

import static com.selravik.tortalio.ksa.view.profile.AccountServer.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.selravik.ksa.tortalio.R;
import com.selravik.tortalio.AppHost;
import com.selravik.tortalio.start.AppUser;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

/**
 * Job 29, order detail and tracking on the order-track screen (OrderTrackActivity, which nothing in
 * the app starts: opened with the extras its code reads): the signed-in user's order shows its
 * status timeline, its receipt (each amount beside its label) and, under its products section, its lines, and no map link; a
 * pick-up order shows its collection point with its map link, its customer below it, its cancel and
 * change actions apart. Neither shows a blank button or an empty line (a text the code has not
 * filled, or fills only for other orders).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OrderTrackJobTest {

    @ClassRule
    public static final TestRule SERVER = AppHost.SERVER;

    private AppUser user;

    @Before
    public void setUp() throws Exception {
        OrdersTestHost.signIn();
        user = AppUser.startApp();
    }

    @Test
    public void deliveredOrderShowsItsStatusTimeline() {
        user.open(OrdersTestHost.track("1000001"));

        assertTrue(user.texts().toString(), user.waitFor("Delivered"));
        assertEquals(List.of(), user.overlaps());
        assertEquals(List.of(), user.squeezed());
        assertEquals(List.of(), AppUser.blanks(user.screen().getWindow().getDecorView()));
        List<String> texts = user.texts();
        // A home delivery has no map link (the collection point's).
        assertFalse(texts.toString(), texts.contains(text(R.string.view_on_map)));
        assertEquals(List.of("Order placed", "Out for delivery", "Delivered"),
                texts.stream().filter(t -> List.of("Order placed", "Out for delivery", "Delivered").contains(t)).distinct()
                        .collect(java.util.stream.Collectors.toList()));
        // The receipt: each amount beside its label (a row's texts), what the charge includes below it.
        assertEquals(List.of("Products total | SAR 1,597.00", "Total delivery and assembly | Free", "Includes delivery",
                "Total paid (including VAT) | SAR 1,597.00"), OrdersTestHost.receipt(user));

        // Its products section opens onto the order's lines, below the receipt.
        user.tap(com.selravik.ksa.tortalio.R.id.products_detail_title);
        List<String> products = user.rows(com.selravik.ksa.tortalio.R.id.product_list);
        assertEquals(products.toString(), 2, products.size());
        assertTrue(products.toString(), products.get(0).contains("Three-seat sofa") && products.get(1).contains("Floor lamp"));
    }

    @Test
    public void pickUpOrderShowsItsCollectionPoint() {
        user.open(OrdersTestHost.track("1000002"));

        assertTrue(user.texts().toString(), user.waitFor("Jeddah store pick-up"));
        List<String> texts = user.texts();
        int point = texts.indexOf("Jeddah store pick-up");
        // Its area, then its street address (the area once).
        assertEquals("Jeddah, Al Rawdah\nPrince Sultan Road 40", texts.get(point + 1));
        // Its map link under it, the screen's only one (it has coordinates).
        assertEquals(point + 2, texts.indexOf(text(R.string.view_on_map)));
        assertEquals(point + 2, texts.lastIndexOf(text(R.string.view_on_map)));
        assertTrue(texts.toString(), texts.contains("Sara Ali"));
        assertFalse(texts.toString(), texts.stream().anyMatch(t -> t.contains("null")));
        assertEquals(List.of("Products total | SAR 199.00", "Total delivery and assembly | Free",
                "Total paid (including VAT) | SAR 199.00"), OrdersTestHost.receipt(user));
        assertEquals(List.of(), user.overlaps());
        assertEquals(List.of(), user.squeezed());
        assertEquals(List.of(), AppUser.blanks(user.screen().getWindow().getDecorView()));
        // Its two actions stand apart (16 dp at least), not read as one.
        android.graphics.Rect cancel = user.where(text(R.string.cancel_order)), change = user.where(text(R.string.change_oder));
        assertTrue(cancel + " " + change, change.left - cancel.right >= 16 * user.screen().getResources().getDisplayMetrics().density);
    }
}
