package com.selravik.tortalio.ksa.view.ots;

import com.selravik.tortalio.AppHost;

import static org.junit.Assert.assertTrue;

import com.selravik.tortalio.ksa.KSAWelcomeActivity;
import com.selravik.tortalio.ksa.ots.OrdersTestHost;
import com.selravik.tortalio.ksa.view.ots.orderdetail.OrderDetailFragment;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

/**
 * Job 30, finding an order as a guest: from the profile tab's "Find your order" row, the order
 * number with the mobile number it was placed with opens the order's detail; an unknown number, or
 * another mobile number, leaves the form with its not-found message (business codes 13404, 13405).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class FindOrderJobTest {

    @ClassRule
    public static final TestRule SERVER = AppHost.SERVER;

    @Before
    public void setUp() throws Exception {
        OrdersTestHost.loadConfig();
        OrdersTestHost.signOut();
    }

    /** Types the order number and mobile number into the form and taps its button. */
    private static void lookUp(KSAWelcomeActivity shell, String orderNumber, String mobile) {
        assertTrue(AppHost.idleUntil(() -> OrdersTestHost.composeTexts(shell).contains("Find my order"), 10000));
        OrdersTestHost.type(shell, orderNumber, mobile);
        AppHost.idle(200);
        assertTrue(OrdersTestHost.clickText(shell, "Find my order"));
    }

    @Test
    public void guestFindsTheirOrderWithItsMobileNumber() {
        KSAWelcomeActivity shell = OrderListJobTest.openOrdersRow("Find your order");
        lookUp(shell, "1000003", "0559876543");

        assertTrue(AppHost.idleUntil(() -> AppHost.find(shell.getSupportFragmentManager(), OrderDetailFragment.class) != null
                && OrdersTestHost.composeTexts(shell).contains("1000003"), 20000));
        List<String> texts = OrdersTestHost.composeTexts(shell);
        // The guest's wardrobe of 899, packed and ready.
        assertTrue(texts.toString(), texts.contains("SAR 899.00") && texts.contains("Ready"));
    }

    @Test
    public void unknownNumberAndOtherMobileLeaveTheNotFoundMessage() {
        KSAWelcomeActivity shell = OrderListJobTest.openOrdersRow("Find your order");
        lookUp(shell, "9999999", "0559876543");
        assertTrue(AppHost.idleUntil(() -> OrdersTestHost.composeTexts(shell).contains("We could not find this order. Please check the details and try again."), 20000));

        lookUp(shell, "1000003", "0501111111");
        assertTrue(AppHost.idleUntil(() -> OrdersTestHost.composeTexts(shell).contains("We could not find this order. Please check the details and try again."), 20000));
    }
}
