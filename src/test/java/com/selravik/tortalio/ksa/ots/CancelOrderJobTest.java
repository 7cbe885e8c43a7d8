package com.selravik.tortalio.ksa.ots;

import static com.selravik.tortalio.ksa.view.profile.AccountServer.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.Spinner;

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

import java.util.ArrayList;
import java.util.List;

/**
 * Job 31, full cancellation, on the order-track screen (which nothing in the app starts: opened
 * with the extras its code reads): the user opens the cancellation of a placed order, goes back,
 * opens it again (the server's reasons listed once each both times), picks "Other" (its field
 * hinted), then one of the reasons, and the order is cancelled on the server (status 9) with that
 * reason, its detail from My orders and its track screen reading its refund, in progress; a
 * delivered order offers no cancellation.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CancelOrderJobTest {

    @ClassRule
    public static final TestRule SERVER = AppHost.SERVER;

    private AppUser user;

    @Before
    public void setUp() throws Exception {
        OrdersTestHost.signIn();
        user = AppUser.startApp();
    }

    @Test
    public void placedOrderIsCancelledWithAReason() {
        user.open(OrdersTestHost.track("1000002"));
        user.tap(R.id.tv_cancel_order);
        assertTrue(user.texts().toString(), user.waitFor(text(R.string.select_reason)));
        // The server's reasons between the prompt and "Other", once each, on every opening.
        List<String> reasons = List.of(text(R.string.select_reason), "Ordered by mistake", "Found a better price",
                "Delivery takes too long", "Damaged item", text(R.string.other));
        assertEquals(reasons, entries(R.id.sp_cancel_reason));
        assertEquals(List.of(), user.overlaps());
        assertEquals(List.of(), user.squeezed());
        user.back();
        user.tap(R.id.tv_cancel_order);
        assertTrue(user.texts().toString(), user.waitFor(text(R.string.select_reason)));
        assertEquals(reasons, entries(R.id.sp_cancel_reason));
        // The order's delivery was free: no fee is kept back.
        String feeKept = text(R.string.delivery_fee_message, "\u0000").split("\u0000")[0];
        assertFalse(user.texts().toString(), user.texts().stream().anyMatch(t -> t.startsWith(feeKept)));

        assertTrue(user.scrollTo(text(R.string.select_reason)));
        // "Other" opens a field for the user's own reason, which says so.
        user.choose(R.id.sp_cancel_reason, text(R.string.other));
        assertEquals(List.of(), AppUser.blanks(user.await(R.id.til_other_reason)));
        android.widget.TextView field = (android.widget.TextView) user.await(R.id.et_other_reason);
        assertTrue(field.getWidth() > field.getPaint().measureText(text(R.string.other_reason_hint)));
        assertEquals(List.of(), user.overlaps());
        assertEquals(List.of(), user.squeezed());
        user.choose(R.id.sp_cancel_reason, "Found a better price");
        assertTrue(user.texts().contains(text(R.string.reason, "Found a better price")));
        user.tap(R.id.btn_cancel_order);

        assertTrue(user.texts().toString(), user.waitFor(text(R.string.order_cancelled),
                text(R.string.order_has_been_cancelled, "1000002")));
        assertEquals(9, AppHost.server().store().order("1000002").currentStatus());
        assertEquals("Found a better price", AppHost.server().store().change("1000002").reasonMessage);
        // Back past the track screen, on the home screen: the order's detail and its track screen read its refund.
        user.back();
        user.back();
        OrdersTestHost.assertRefundShown(user, "1000002", "SAR 199.00", "SAR 199");
    }

    /** The entries of the drop-down with the id, as its open list shows them. */
    private List<String> entries(int spinnerId) {
        Spinner spinner = (Spinner) user.await(spinnerId);
        List<String> entries = new ArrayList<>();
        for (int i = 0; i < spinner.getAdapter().getCount(); i++) {
            entries.addAll(AppHost.texts(spinner.getAdapter().getDropDownView(i, null, spinner)));
        }
        return entries;
    }

    @Test
    public void deliveredOrderOffersNoCancellation() {
        user.open(OrdersTestHost.track("1000001"));

        assertTrue(user.waitFor("Delivered"));
        List<String> texts = user.texts();
        assertFalse(texts.toString(), texts.contains(text(R.string.cancel_order)));
        assertEquals(5, AppHost.server().store().order("1000001").currentStatus());
    }
}
