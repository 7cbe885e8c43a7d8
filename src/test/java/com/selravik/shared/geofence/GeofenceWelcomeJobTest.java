package com.selravik.shared.geofence;

import com.selravik.tortalio.AppHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.google.android.gms.common.internal.safeparcel.SafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelableSerializer;
import com.google.android.gms.location.Geofence;
import com.selravik.ksa.tortalio.R;
import com.selravik.tortalio.start.AppUser;
import com.selravik.tortalio.stores.StoreLocatorActivity;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import app.store2.StoreCache;

/**
 * Job 22: the location host reports a store's geofence transition to the app
 * (GeofenceEventReceiver); entering a store the app lists welcomes the user on the bag screen with
 * the offer to shop with the store's list, leaving it marks the user out; a fence of a store the
 * app does not list changes nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class GeofenceWelcomeJobTest {

    @ClassRule
    public static final TestRule SERVER = AppHost.SERVER;

    /** The location host's report of a transition at a store's fence, delivered to the receiver. */
    private static void transition(int type, String storeNo) {
        Geofence fence = new Geofence.Builder().setRequestId(storeNo).setCircularRegion(21.5433, 39.1728, 300)
                .setExpirationDuration(Geofence.NEVER_EXPIRE).setTransitionTypes(type).build();
        ArrayList<byte[]> fences = new ArrayList<>();
        fences.add(SafeParcelableSerializer.serializeToBytes((SafeParcelable) fence));
        Intent intent = new Intent()
                .putExtra("com.google.android.location.intent.extra.transition", type)
                .putExtra("com.google.android.location.intent.extra.geofence_list", fences);
        Robolectric.setupService(GeofenceEventReceiver.class).onHandleIntent(intent);
    }

    @Test
    public void enteringAListedStoreWelcomesTheUserOnTheBag() throws Exception {
        AppUser user = AppUser.startApp();
        // The app lists the stores a user looked up (the store locator, started as its handler does).
        user.screen().startActivity(new Intent(user.screen(), StoreLocatorActivity.class));
        user.idle(3000);
        user.back();
        user.tapTab(R.id.bottom_navigation, 4);
        String welcome = user.screen().getString(R.string.activate_store_shopping_list);

        transition(Geofence.GEOFENCE_TRANSITION_ENTER, "999");
        user.idle(1000);
        assertFalse(user.texts().toString(), user.texts().contains(welcome));
        assertFalse(StoreCache.getInstance().isInStore());

        transition(Geofence.GEOFENCE_TRANSITION_ENTER, "402");
        assertTrue(user.texts().toString(), user.waitFor(welcome, user.screen().getString(R.string.activate)));
        assertEquals("402", StoreCache.getInstance().getStoreCacheInfo().getGeofenceStoreId());
        user.tapText(user.screen().getString(R.string.activate));
        assertFalse(user.texts().toString(), user.texts().contains(welcome));

        transition(Geofence.GEOFENCE_TRANSITION_EXIT, "402");
        assertTrue(AppHost.idleUntil(() -> !StoreCache.getInstance().isInStore(), 3000));
    }
}
