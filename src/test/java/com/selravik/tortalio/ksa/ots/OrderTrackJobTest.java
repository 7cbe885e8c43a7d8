package com.selravik.tortalio.ksa.ots;

import com.selravik.tortalio.AppHost;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Job 29, order detail and tracking (the order-track screen): the signed-in user's order is
 * fetched by its number and shown with its status timeline.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderTrackJobTest {

    @ClassRule
    public static final TestRule SERVER = AppHost.SERVER;

    @Before
    public void setUp() throws Exception {
        OrdersTestHost.loadConfig();
        OrdersTestHost.signIn();
    }

    private static Intent track(String orderNumber) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderTrackActivity.class);
        intent.putExtra("order_detail", true);
        intent.putExtra("order_num", orderNumber);
        return intent;
    }

    @Test
    public void deliveredOrderShowsItsStatusTimeline() {
        OrderTrackActivity activity = Robolectric.buildActivity(OrderTrackActivity.class, track("1000001")).setup().get();

        boolean shown = AppHost.idleUntil(() -> AppHost.texts(activity.getWindow().getDecorView()).contains("Delivered"), 20000);
        String texts = AppHost.texts(activity.getWindow().getDecorView()).toString();
        assertTrue(texts, shown);
        assertTrue(texts, texts.contains("Order placed") && texts.contains("Ready"));
    }
}
