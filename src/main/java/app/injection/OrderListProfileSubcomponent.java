package app.injection;

import com.selravik.tortalio.ksa.view.ots.orderlist.OrderListProfileFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * <p>
 * A Subcomponent Factory to inject dependencies into the
 * {@link OrderListProfileFragment}.
 */
@Subcomponent
public interface OrderListProfileSubcomponent extends AndroidInjector<OrderListProfileFragment> {

    /**
     * Dagger implements this builder; it receives the OrderListProfileFragment instance that is to
     * be injected.
     */
    @Subcomponent.Builder
    abstract class OrderListProfileSubcomponentBuilder extends AndroidInjector.Builder<OrderListProfileFragment> {}
}
