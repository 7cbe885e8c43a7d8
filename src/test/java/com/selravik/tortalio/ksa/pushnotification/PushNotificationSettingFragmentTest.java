package com.selravik.tortalio.ksa.pushnotification;

import com.selravik.tortalio.AppHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.SeekBar;

import com.selravik.ksa.tortalio.R;
import com.selravik.tortalio.ksa.ots.OrdersTestHost;
import com.selravik.tortalio.start.AppUser;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Job 43: push-message preferences. At the start the app registers the device's token, subscribes
 * its user and takes the user's preferences from the server (KSAUtils.registerPush); the
 * notification settings list the options as they are stored; the changed options go back to the
 * server when the user leaves the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class PushNotificationSettingFragmentTest {

    @ClassRule
    public static final TestRule SERVER = AppHost.SERVER;

    @Before
    public void setUp() throws Exception {
        OrdersTestHost.loadConfig();
    }

    private static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /**
     * From the shell to the notification settings: the account screen that the shell's (hidden)
     * settings handle opens (ShellHost.openAccountScreen), its settings row, then the
     * notifications row.
     */
    private static void openNotificationSettings(AppUser user) {
        com.selravik.tortalio.ksa.ShellHost.openAccountScreen(user);
        user.tap(R.id.country);
        user.tap(R.id.push_notifications_layout);
    }

    private static ViewGroup options(AppUser user) {
        return (ViewGroup) user.await(R.id.recycler_view);
    }

    private static List<String> titles(AppUser user) {
        List<String> titles = new ArrayList<>();
        for (String row : user.rows(R.id.recycler_view)) {
            titles.add(row.split(" \\| ")[0]);
        }
        return titles;
    }

    /** Which options' sliders stand at the "on" end. */
    private static List<Boolean> on(AppUser user) {
        List<Boolean> on = new ArrayList<>();
        for (int i = 0; i < options(user).getChildCount(); i++) {
            on.add(((SeekBar) options(user).getChildAt(i).findViewById(R.id.notification_toggle)).getProgress() > 50);
        }
        return on;
    }

    @Test
    public void theUsersOptionsShowAsTheServerHoldsThemAndTwoTurnedOffReachTheServer() throws Exception {
        OrdersTestHost.signIn();
        AppUser user = AppUser.startApp();
        openNotificationSettings(user);

        assertEquals(List.of(string(R.string.push_offers_coupons), string(R.string.push_order_status),
                string(R.string.push_customer_service), string(R.string.push_promotion_events)), titles(user));
        assertEquals(List.of(true, true, true, true), on(user));

        user.touch(options(user).getChildAt(0).findViewById(R.id.notification_toggle));
        user.touch(options(user).getChildAt(1).findViewById(R.id.notification_toggle));
        assertEquals(List.of(false, false, true, true), on(user));
        user.back();

        Map<String, Boolean> kept = AppHost.server().store().pushPreferences.get(OrdersTestHost.USER_ID);
        assertTrue("the preferences sent", AppHost.idleUntil(() -> !kept.get("orderTracking"), 10000));
        assertEquals(false, kept.get("loyalityOffersCoupons"));
        assertEquals(true, kept.get("sqc"));
        assertEquals(true, kept.get("promotionEventsUpdate"));
    }

    @Test
    public void aGuestHasOnlyTheOffersAndPromotions() throws Exception {
        OrdersTestHost.signOut();
        AppUser user = AppUser.startApp();
        openNotificationSettings(user);

        assertEquals(List.of(string(R.string.push_offers_coupons), string(R.string.push_promotion_events)), titles(user));
    }
}
