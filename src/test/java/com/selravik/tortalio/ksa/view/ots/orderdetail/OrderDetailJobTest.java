package com.selravik.tortalio.ksa.view.ots.orderdetail;

import com.selravik.tortalio.AppHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.selravik.checkout.Order;
import com.selravik.tortalio.ksa.KSAWelcomeActivity;
import com.selravik.tortalio.ksa.ots.OrdersTestHost;
import com.tortalio.api.data.remote.NotOkException;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

import app.checkout.util.Event;
import checkout.CheckoutOrderResponse;
import dagger.android.HasActivityInjector;

/**
 * Job 29, order detail (the Compose detail's view model, made by the factory that the root component
 * injects into the detail screen): the signed-in user's order comes with its status timeline; an
 * order of someone else is not shown.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderDetailJobTest {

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

    private static Object detail(String orderNumber) {
        KSAWelcomeActivity shell = Robolectric.buildActivity(KSAWelcomeActivity.class).get();
        ((HasActivityInjector) RuntimeEnvironment.getApplication()).activityInjector().inject(shell);
        OrderDetailFragment screen = OrderDetailFragment.Companion.newInstance(orderNumber);
        shell.supportFragmentInjector().inject(screen);
        OrderDetailVM vm = screen.viewModelFactory.create(OrderDetailVM.class);
        AtomicReference<Object> answer = new AtomicReference<>();
        vm.getFetchOrderDetailSuccess().observeForever((Event<CheckoutOrderResponse> e) -> answer.set(e.peekContent()));
        vm.getGetOrderDetailFailed().observeForever((Event<Throwable> e) -> answer.set(e.peekContent()));
        vm.setOrderNo(orderNumber);
        vm.callApi();
        assertTrue(AppHost.idleUntil(() -> answer.get() != null, 20000));
        return answer.get();
    }

    @Test
    public void ownOrderComesWithItsStatusTimeline() {
        Object answer = detail("SA1000001");
        assertTrue(String.valueOf(answer), answer instanceof CheckoutOrderResponse);
        Order order = ((CheckoutOrderResponse) answer).getOrder();
        assertEquals("SA1000001", order.getOrderNumber());
        assertEquals(3, order.getStatusHistory().size());
        assertTrue(order.getStatusHistory().get(2).isLastStatus());
    }

    @Test
    public void anotherCustomersOrderIsNotShown() {
        Object answer = detail("SA1000003");
        assertTrue(String.valueOf(answer), answer instanceof NotOkException);
        assertEquals(404, ((NotOkException) answer).getErrorCode());
    }
}
