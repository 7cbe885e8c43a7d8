package com.selravik.tortalio.ksa.view.ots;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.MutableState;
import androidx.lifecycle.ViewModelProvider;
import androidx.paging.PagingSource;

import com.selravik.tortalio.ksa.KSAWelcomeActivity;
import com.selravik.tortalio.ksa.ots.OrdersTestHost;
import com.selravik.tortalio.ksa.view.ots.orderlist.OrderListProfileFragment;
import com.selravik.tortalio.ksa.view.ots.orderlist.OrderListVM;
import com.selravik.tortalio.ksa.view.ots.orderpaging.OrderListPagingResource;
import com.selravik.tortalio.ksa.view.ots.repository.OtsRepository;
import com.selravik.userorderlist.Order;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import dagger.android.HasActivityInjector;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

/**
 * Job 28, my orders: the order list's paging source, over the repository of the list's view model
 * as the root component makes it, loads the signed-in user's orders newest first (the first page,
 * page size 15) with their count; without a session the load fails and the list shows its retry view.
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
    }

    /** The first page that the list's paging source loads. */
    private static PagingSource.LoadResult<Integer, Order> firstPage(MutableState<Integer> count) throws Exception {
        KSAWelcomeActivity shell = Robolectric.buildActivity(KSAWelcomeActivity.class).get();
        ((HasActivityInjector) RuntimeEnvironment.getApplication()).activityInjector().inject(shell);
        OrderListProfileFragment list = OrderListProfileFragment.Companion.newInstance();
        shell.supportFragmentInjector().inject(list);
        ViewModelProvider.Factory factory = list.viewModelProviderFactory;
        OrderListVM vm = factory.create(OrderListVM.class);
        java.lang.reflect.Field field = OrderListVM.class.getDeclaredField("otsRepository");
        field.setAccessible(true);
        OrderListPagingResource source = new OrderListPagingResource((OtsRepository) field.get(vm), count);
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> source.load(new PagingSource.LoadParams.Refresh<>(null, 15, false), continuation));
    }

    @Test
    public void signedInUserGetsTheirOrdersNewestFirst() throws Exception {
        OrdersTestHost.signIn();
        MutableState<Integer> count = SnapshotStateKt.mutableStateOf(0, SnapshotStateKt.structuralEqualityPolicy());
        PagingSource.LoadResult<Integer, Order> page = firstPage(count);

        assertTrue(String.valueOf(page), page instanceof PagingSource.LoadResult.Page);
        List<String> numbers = new ArrayList<>();
        for (Order order : ((PagingSource.LoadResult.Page<Integer, Order>) page).getData()) {
            numbers.add(order.getOrderNumber());
        }
        assertEquals(List.of("SA1000004", "SA1000002", "SA1000001"), numbers);
        assertEquals(Integer.valueOf(3), count.getValue());
    }

    @Test
    public void withoutASessionTheLoadFails() throws Exception {
        OrdersTestHost.signOut();
        MutableState<Integer> count = SnapshotStateKt.mutableStateOf(0, SnapshotStateKt.structuralEqualityPolicy());
        assertTrue(firstPage(count) instanceof PagingSource.LoadResult.Error);
    }
}
