package com.selravik.tortalio.ksa.view.ots;

import static org.junit.Assert.assertTrue;

import com.selravik.tortalio.ksa.KSAWelcomeActivity;
import com.selravik.tortalio.ksa.ots.OrdersTestHost;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import account.OrdersEvent;
import com.selravik.tortalio.bus.BusHelper;

/**
 * Job 28, my orders: a signed-in user opens the orders of the welcome screen and the Compose list
 * shows the orders that the server holds for that user, newest first.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderListJobTest {

    @BeforeClass
    public static void startServer() throws Exception {
        OrdersTestHost.startServer();
    }

    @AfterClass
    public static void stopServer() {
        OrdersTestHost.stopServer();
    }

    @Before
    public void setUp() throws Exception {
        OrdersTestHost.loadConfig();
        OrdersTestHost.signIn();
    }

    @Test
    public void signedInUserSeesTheirOrdersNewestFirst() {
        ActivityController<KSAWelcomeActivity> controller = Robolectric.buildActivity(KSAWelcomeActivity.class).setup();
        BusHelper.post(new OrdersEvent(true));

        KSAWelcomeActivity activity = controller.get();
        boolean shown = OrdersTestHost.waitFor(() -> OrdersTestHost.composeTexts(activity).toString().contains("SA1000001"), 20000);
        List<String> texts = OrdersTestHost.composeTexts(activity);
        assertTrue(texts.toString(), shown);
        String all = texts.toString();
        assertTrue(all, all.indexOf("SA1000004") < all.indexOf("SA1000002") && all.indexOf("SA1000002") < all.indexOf("SA1000001"));
        assertTrue(all, !all.contains("SA1000003"));
    }
}
