package app.injection;

import com.selravik.tortalio.ksa.view.ots.orderdetail.OrderDetailFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * <p>
 * A Subcomponent Factory to inject dependencies into the
 * {@link OrderDetailFragment}.
 */
@Subcomponent
public interface OrderDetailSubcomponent extends AndroidInjector<OrderDetailFragment> {

    /**
     * Dagger implements this builder; it receives the OrderDetailFragment instance that is to be
     * injected.
     */
    @Subcomponent.Builder
    abstract class OrderDetailSubcomponentBuilder extends AndroidInjector.Builder<OrderDetailFragment> {}
}
