package com.selravik.tortalio.ksa.view.ots;

import com.selravik.tortalio.AppHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.lifecycle.ViewModelProvider;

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
 * Job 30, finding an order as a guest (the Compose find-order form's view model, made by the view-model
 * factory that the root component injects into the form): the order number with the mobile number
 * it was placed with finds the order; an unknown number, or another mobile number, is told apart by
 * the business code the form reads (13404, 13405).
 */
@RunWith(RobolectricTestRunner.class)
public class FindOrderJobTest {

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
        OrdersTestHost.signOut();
    }

    /** The find-order form's view model, as the form gets it: injected through the welcome screen's fragment injector. */
    private static FindOrderVM viewModel() {
        KSAWelcomeActivity shell = Robolectric.buildActivity(KSAWelcomeActivity.class).get();
        ((HasActivityInjector) RuntimeEnvironment.getApplication()).activityInjector().inject(shell);
        FindOrderFragment form = FindOrderFragment.Companion.newInstance();
        shell.supportFragmentInjector().inject(form);
        ViewModelProvider.Factory factory = form.viewModelProviderFactory;
        return factory.create(FindOrderVM.class);
    }

    /** Looks the order up; returns the order found, or the failure. */
    private static Object lookUp(String orderNumber, String mobile) {
        FindOrderVM vm = viewModel();
        vm.getOrderModel().setOrderId(orderNumber);
        vm.getOrderModel().setMobileNo(mobile);
        AtomicReference<Object> answer = new AtomicReference<>();
        vm.getFetchOrderDetailSuccess().observeForever((Event<CheckoutOrderResponse> e) -> answer.set(e.peekContent()));
        vm.getGetOrderDetailDataFailed().observeForever((Event<Throwable> e) -> answer.set(e.peekContent()));
        vm.validateOrder();
        assertTrue(AppHost.idleUntil(() -> answer.get() != null, 20000));
        return answer.get();
    }

    @Test
    public void guestFindsTheirOrderWithItsMobileNumber() {
        Object found = lookUp("SA1000003", "0559876543");
        assertTrue(String.valueOf(found), found instanceof CheckoutOrderResponse);
        assertEquals("SA1000003", ((CheckoutOrderResponse) found).getOrder().getOrderNumber());
    }

    @Test
    public void unknownNumberAndOtherMobileAreToldApart() {
        Object unknown = lookUp("SA9999999", "0559876543");
        assertEquals(Integer.valueOf(13404), ((NotOkException) unknown).getError().getBusinessCode());
        Object otherMobile = lookUp("SA1000003", "0501111111");
        assertEquals(Integer.valueOf(13405), ((NotOkException) otherMobile).getError().getBusinessCode());
    }
}
