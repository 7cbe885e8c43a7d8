package com.selravik.tortalio.ksa.view.pip;

import com.selravik.tortalio.AppHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.selravik.ksa.tortalio.R;
import com.selravik.tortalio.start.AppUser;
import com.selravik.tortalio.stores.CartStoresHost;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import replacement.server.DataStore;
import java.util.List;

/**
 * Job 21: the page of a product out of stock in the chosen store offers to notify; its sheet
 * tells an address that is not one as an invalid e-mail address and sends nothing, and sends a
 * valid one, which the server keeps, and closes.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NotifyMeJobTest {

    @ClassRule
    public static final TestRule SERVER = AppHost.SERVER;

    @Test
    public void theSheetRefusesAnInvalidAddressAndSendsAValidOne() throws Exception {
        AppHost.server().store().notifyRequests.clear();
        AppUser user = AppUser.startApp();
        // The wardrobe is out of stock in every store.
        CartStoresHost.openProduct(user, "Bedroom", "Wardrobe");
        CartStoresHost.chooseStoreOnProductPage(user, "Riyadh");
        assertEquals(List.of(), user.overlaps());
        assertEquals(List.of(), user.squeezed());
        user.tap(R.id.btn_notify_me);
        // The sheet's texts, choices, field and buttons apart (the dialog's outside area lies
        // under it all).
        assertEquals(List.of(), user.overlaps(com.google.android.material.R.id.design_bottom_sheet));
        assertEquals(List.of(), user.squeezed(com.google.android.material.R.id.design_bottom_sheet));
        // Its top lines: the status at the store, the apology and the offer.
        assertEquals(List.of(user.screen().getString(R.string.out_of_stock_in_selected_location),
                user.screen().getString(R.string.notify_me_sorry), user.screen().getString(R.string.notify_me_get_notified)),
                List.of(shown(user, R.id.tv_status), shown(user, R.id.tv_sorry), shown(user, R.id.tv_get_notified)));

        user.type(R.id.email_input, "sara@");
        assertTrue(user.texts().toString(), user.waitFor(user.screen().getString(R.string.invalid_email_address)));
        assertFalse(user.texts().contains(user.screen().getString(R.string.invalid_mobile_number)));
        assertEquals(0, AppHost.server().store().notifyRequests.size());

        user.type(R.id.email_input, "sara@example.com");
        assertTrue(user.texts().toString(), user.waitFor(user.screen().getString(R.string.correct_email)));
        // The sheet's button (the sheet is over the page, whose own button says the same).
        user.tapText(user.screen().getString(R.string.notify_me));
        assertTrue(AppHost.idleUntil(() -> AppHost.server().store().notifyRequests.size() == 1, 10000));
        DataStore.NotifyRequest request = AppHost.server().store().notifyRequests.get(0);
        assertEquals("10000004", request.itemNo);
        assertEquals("EMAIL", request.contactType);
        assertEquals("sara@example.com", request.contact);
        user.idle(1000);
        assertFalse("the sheet closes", user.texts().contains("sara@example.com"));
    }

    @Test
    public void theSheetOutlivesATurnOfTheDevice() throws Exception {
        AppUser user = AppUser.startApp();
        CartStoresHost.openProduct(user, "Bedroom", "Wardrobe");
        // A store chosen in an earlier test of this class stays chosen; its stock row then opens
        // the details that hold the button.
        user.idle(2000);
        if (user.texts().contains(user.screen().getString(R.string.select_a_store_for_availability))) {
            CartStoresHost.chooseStoreOnProductPage(user, "Riyadh");
        } else {
            user.tap(R.id.cl_stock_status);
        }
        user.tap(R.id.btn_notify_me);
        assertTrue(user.texts().toString(), user.waitFor(user.screen().getString(R.string.notify_me_sorry)));

        // A turn makes the screen anew, and with it the sheet that showed.
        user.screen().recreate();
        user.idle(2000);
        assertTrue(user.texts().toString(), user.waitFor(user.screen().getString(R.string.notify_me_sorry)));
    }

    private static String shown(AppUser user, int id) {
        return ((android.widget.TextView) user.await(id)).getText().toString();
    }
}
