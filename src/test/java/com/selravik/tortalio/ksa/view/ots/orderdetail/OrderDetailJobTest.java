package com.selravik.tortalio.ksa.view.ots.orderdetail;

import com.selravik.tortalio.AppHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.selravik.tortalio.ksa.KSAWelcomeActivity;
import com.selravik.tortalio.ksa.ots.OrdersTestHost;
import com.selravik.tortalio.ksa.view.ots.OrderListJobTest;
import com.tortalio.api.data.remote.NotOkException;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import app.checkout.util.Event;
import checkout.CheckoutOrderResponse;
import dagger.android.HasActivityInjector;

/**
 * Job 29, order detail: a tap on an order of the list opens its detail with its status timeline;
 * an order of someone else is not shown (the detail's view model, as the root component makes it
 * for the detail screen: no screen of the app opens another customer's order).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class OrderDetailJobTest {

    @ClassRule
    public static final TestRule SERVER = AppHost.SERVER;

    @Before
    public void setUp() throws Exception {
        OrdersTestHost.loadConfig();
        OrdersTestHost.signIn();
    }

    @Test
    public void aTappedOrderOpensWithItsStatusTimeline() {
        KSAWelcomeActivity shell = OrderListJobTest.openOrdersRow("My orders");
        assertTrue(AppHost.idleUntil(() -> OrdersTestHost.clickText(shell, "Order number 1000001"), 20000));

        assertTrue(AppHost.idleUntil(() -> AppHost.find(shell.getSupportFragmentManager(), OrderDetailFragment.class) != null
                && OrdersTestHost.composeTexts(shell).stream().anyMatch(t -> t.contains("1000001")), 20000));
        assertTrue(AppHost.idleUntil(() -> OrdersTestHost.composeTexts(shell).contains("2 products"), 10000));
        List<String> texts = OrdersTestHost.composeTexts(shell);
        // A sofa of 1,299 and two floor lamps of 149; delivered, the last of its statuses.
        assertTrue(texts.toString(), texts.contains("SAR 1,597.00") && texts.contains("Delivered"));
        assertTrue(texts.toString(), !texts.contains("Order placed"));
        assertTrue(texts.toString(), texts.stream().anyMatch(t -> t.contains("Riyadh, Al Olaya")));

        // A tap on the current status unfolds the timeline.
        assertTrue(OrdersTestHost.clickText(shell, "Delivered"));
        assertTrue(AppHost.idleUntil(() -> OrdersTestHost.composeTexts(shell).contains("Order placed"), 5000));
        texts = OrdersTestHost.composeTexts(shell);
        assertEquals(List.of("Order placed", "Ready", "Delivered"),
                texts.subList(texts.indexOf("Order placed"), texts.indexOf("Order placed") + 3));
    }

    @Test
    public void anotherCustomersOrderIsNotShown() {
        KSAWelcomeActivity shell = Robolectric.buildActivity(KSAWelcomeActivity.class).get();
        ((HasActivityInjector) RuntimeEnvironment.getApplication()).activityInjector().inject(shell);
        OrderDetailFragment screen = OrderDetailFragment.Companion.newInstance("1000003");
        shell.supportFragmentInjector().inject(screen);
        OrderDetailVM vm = screen.viewModelFactory.create(OrderDetailVM.class);
        AtomicReference<Object> answer = new AtomicReference<>();
        vm.getFetchOrderDetailSuccess().observeForever((Event<CheckoutOrderResponse> e) -> answer.set(e.peekContent()));
        vm.getGetOrderDetailFailed().observeForever((Event<Throwable> e) -> answer.set(e.peekContent()));
        vm.setOrderNo("1000003");
        vm.callApi();
        assertTrue(AppHost.idleUntil(() -> answer.get() != null, 20000));
        assertTrue(String.valueOf(answer.get()), answer.get() instanceof NotOkException);
        assertEquals(404, ((NotOkException) answer.get()).getErrorCode());
    }
}
