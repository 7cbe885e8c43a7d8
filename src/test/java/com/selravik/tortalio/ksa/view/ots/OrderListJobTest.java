package com.selravik.tortalio.ksa.view.ots;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.android.material.tabs.TabLayout;
import com.selravik.ksa.tortalio.R;
import com.selravik.tortalio.AppHost;
import com.selravik.tortalio.ksa.KSAWelcomeActivity;
import com.selravik.tortalio.ksa.ShellHost;
import com.selravik.tortalio.ksa.ots.OrdersTestHost;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * Job 28, my orders: from the profile tab's "My orders" row the signed-in user sees their orders,
 * newest first, each with its number, status and total; when the list cannot load, its retry view.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class OrderListJobTest {

    @ClassRule
    public static final TestRule SERVER = AppHost.SERVER;

    @Before
    public void setUp() throws Exception {
        OrdersTestHost.loadConfig();
    }

    /** The shell with the profile tab chosen and its orders row tapped. */
    public static KSAWelcomeActivity openOrdersRow(String row) {
        KSAWelcomeActivity shell = ShellHost.openShell().get();
        ((TabLayout) shell.findViewById(R.id.bottom_navigation)).getTabAt(2).select();
        assertTrue(AppHost.idleUntil(() -> OrdersTestHost.clickText(shell, row), 10000));
        return shell;
    }

    @Test
    public void signedInUserSeesTheirOrdersNewestFirst() throws Exception {
        OrdersTestHost.signIn();
        KSAWelcomeActivity shell = openOrdersRow("My orders");

        assertTrue(AppHost.idleUntil(() -> OrdersTestHost.composeTexts(shell).contains("Order number 1000001"), 20000));
        List<String> texts = OrdersTestHost.composeTexts(shell);
        assertTrue(texts.toString(), texts.contains("Total orders: 3"));
        List<String> numbers = new ArrayList<>();
        for (String text : texts) {
            if (text.startsWith("Order number ")) {
                numbers.add(text.substring("Order number ".length()));
            }
        }
        assertEquals(List.of("1000004", "1000002", "1000001"), numbers);
        // The newest: two coffee tables of 349 and a floor lamp of 149, just placed.
        assertEquals("SAR 847.00", texts.get(texts.indexOf("Order number 1000004") + 2));
        assertEquals("Order placed", texts.get(texts.indexOf("Order number 1000004") + 1));
    }

    @Test
    public void aListThatCannotLoadShowsItsRetryView() throws Exception {
        OrdersTestHost.signIn();
        AppHost.server().sessions().expireSessionsOf(OrdersTestHost.USER_ID);
        KSAWelcomeActivity shell = openOrdersRow("My orders");

        assertTrue(AppHost.idleUntil(() -> OrdersTestHost.composeTexts(shell).contains("Try again"), 20000));
    }
}
