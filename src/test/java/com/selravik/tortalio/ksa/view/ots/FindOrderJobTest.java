package com.selravik.tortalio.ksa.view.ots;

import static com.selravik.tortalio.ksa.view.profile.AccountServer.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.selravik.ksa.tortalio.R;
import com.selravik.tortalio.AppHost;
import com.selravik.tortalio.start.AppUser;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

/**
 * Job 30, finding an order as a guest: from the profile tab's "Find your order" row, the order
 * number with the mobile number it was placed with opens the order's detail; an unknown number,
 * or another mobile number, leaves the form with its not-found message (codes 13404, 13405).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FindOrderJobTest {

    @ClassRule
    public static final TestRule SERVER = AppHost.SERVER;

    /** A guest's find-order form: started from the launcher, the profile tab, its find-order row. */
    private static AppUser openFindOrder() {
        AppUser user = AppUser.startApp();
        user.tapTab(R.id.bottom_navigation, 2);
        user.tapText(text(R.string.find_your_order));
        assertTrue(user.texts().toString(), user.waitFor(text(R.string.locate_user_guest), text(R.string.find_my_order)));
        assertEquals(List.of(), user.overlaps());
        assertEquals(List.of(), user.squeezed());
        return user;
    }

    /** Types the order number and mobile number into the form's two fields and taps its button. */
    private static void lookUp(AppUser user, String orderNumber, String mobile) {
        user.typeFields(orderNumber, mobile);
        user.tapText(text(R.string.find_my_order));
    }

    @Test
    public void guestFindsTheirOrderWithItsMobileNumber() {
        AppUser user = openFindOrder();
        lookUp(user, "1000003", "0559876543");

        // Its status, named as the app knows it, with the words under it.
        assertTrue(user.texts().toString(), user.waitFor("1000003", "Out for delivery", text(R.string.out_for_del_substr)));
        assertEquals(List.of(), user.overlaps());
        assertEquals(List.of(), user.squeezed());
        assertFalse(user.texts().contains(text(R.string.order_could_not_found_msg)));
        // The guest's wardrobe of 899, further down the detail.
        assertTrue(user.texts().toString(), user.scrollTo("SAR 899.00"));
        assertEquals(List.of(), user.overlaps());
        assertEquals(List.of(), user.squeezed());
    }

    @Test
    public void unknownNumberAndOtherMobileLeaveTheNotFoundMessage() {
        AppUser user = openFindOrder();
        lookUp(user, "9999999", "0559876543");
        assertTrue(user.texts().toString(), user.waitFor(text(R.string.order_could_not_found_msg)));

        lookUp(user, "1000003", "0501111111");
        user.idle(3000);
        assertTrue(user.texts().contains(text(R.string.order_could_not_found_msg)));
        assertFalse(user.texts().contains("SAR 899.00"));
    }
}
