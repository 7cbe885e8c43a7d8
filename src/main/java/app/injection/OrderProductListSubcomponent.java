package app.injection;

import com.selravik.tortalio.ksa.view.ots.orderproductdslist.OrderProductListFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * <p>
 * A Subcomponent Factory to inject dependencies into the
 * {@link OrderProductListFragment}.
 */
@Subcomponent
public interface OrderProductListSubcomponent extends AndroidInjector<OrderProductListFragment> {

    /**
     * Dagger implements this builder; it receives the OrderProductListFragment instance that is to
     * be injected into.
     */
    @Subcomponent.Builder
    abstract class OrderProductListSubcomponentBuilder extends AndroidInjector.Builder<OrderProductListFragment> {}
}
