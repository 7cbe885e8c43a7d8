package com.selravik.tortalio.ksa.pushnotification;

import com.selravik.tortalio.AppHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selravik.ksa.tortalio.R;
import com.selravik.shared.user.model.User;
import com.selravik.shared.user.service.UserService;
import com.selravik.tortalio.bus.BusHelper;
import com.selravik.tortalio.ksa.KSAWelcomeActivity;
import com.selravik.tortalio.ksa.ShellHost;

import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSeekBar;

import java.util.ArrayList;
import java.util.List;

import config.model.AboutEvent;
import preferences.AppPreferences;

/**
 * Job 43: push-message preferences. At the start the app registers the device's token and
 * subscribes its user (KSAUtils.registerPush); the settings screen (reached from the country
 * settings' push row) lists the options; a changed option goes back to the server when the screen closes.
 */
@RunWith(RobolectricTestRunner.class)
public class PushNotificationSettingFragmentTest {

    @ClassRule
    public static final TestRule SERVER = AppHost.SERVER;

    @Rule
    public final TestRule config = AppHost.CONFIG;

    private static void logIn(String userId) throws Exception {
        User user = UserService.getInstance().getUser();
        user.setUserId(userId);
        user.setSessionKey("session-" + userId);
        user.setFirstName("Sara");
        user.setEmailID("sara@example.com");
        UserService.getInstance().saveUser(user);
    }

    private static RecyclerView openPushSettings(KSAWelcomeActivity activity) {
        BusHelper.post(new AboutEvent());
        AppHost.idle(800);
        ShellHost.content(activity).getView().findViewById(R.id.push_notifications_layout).performClick();
        AppHost.idle(800);
        assertTrue(ShellHost.content(activity) instanceof PushNotificationSettingFragment);
        RecyclerView list = ShellHost.content(activity).getView().findViewById(R.id.recycler_view);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    private static List<String> titles(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(((TextView) list.getChildAt(i).findViewById(R.id.push_title)).getText().toString());
        }
        return titles;
    }

    @Test
    public void subscribedUserTurnsOffersOffAndTheServerKeepsIt() throws Exception {
        logIn("7001");
        ActivityController<KSAWelcomeActivity> shell = ShellHost.openShell();
        assertTrue("preferences fetched", AppHost.idleUntil(
                () -> AppPreferences.getInstance().getPushPreference().getIrwId() == 7001, 10000));
        assertTrue(AppPreferences.getInstance().getBool(2));

        RecyclerView list = openPushSettings(shell.get());
        assertEquals(shell.get().getString(R.string.push_offers_coupons), titles(list).get(0));
        SeekBar offers = list.getChildAt(0).findViewById(R.id.notification_toggle);
        assertEquals(98, offers.getProgress());
        ShadowSeekBar.class.cast(org.robolectric.shadow.api.Shadow.extract(offers)).getOnSeekBarChangeListener()
                .onStopTrackingTouch(offers);
        assertFalse(AppPreferences.getInstance().getBool(2));

        shell.get().onBackPressed();
        AppHost.idle(300);
        shell.pause().stop().destroy();
        long end = System.currentTimeMillis() + 10000;
        while (AppHost.server().store().pushPreferences.get("7001").get("loyalityOffersCoupons") && System.currentTimeMillis() < end) {
            AppHost.idle(100);
        }
        assertFalse(AppHost.server().store().pushPreferences.get("7001").get("loyalityOffersCoupons"));
        assertTrue(AppHost.server().store().pushPreferences.get("7001").get("promotionEventsUpdate"));
        assertEquals("7001", AppHost.server().store().pushDevices.values().iterator().next().irwId);
    }

    @Test
    public void guestSeesOnlyOffersAndPromotions() {
        KSAWelcomeActivity activity = ShellHost.openShell().get();
        RecyclerView list = openPushSettings(activity);

        List<String> expected = new ArrayList<>();
        expected.add(activity.getString(R.string.push_offers_coupons));
        expected.add(activity.getString(R.string.push_promotion_events));
        assertEquals(expected, titles(list));
    }
}
