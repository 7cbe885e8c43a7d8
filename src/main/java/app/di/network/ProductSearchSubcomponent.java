/*
 * Dagger subcomponent that injects members into a ProductSearchFragment; its nested builder binds
 * the fragment instance being injected.
 */
package app.di.network;

import com.selravik.tortalio.ksa.view.veldeNix.view.ProductSearchFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent
public interface ProductSearchSubcomponent extends AndroidInjector<ProductSearchFragment> {

    @Subcomponent.Builder
    abstract class ProductSearchSubcomponentBuilder extends AndroidInjector.Builder<ProductSearchFragment> {}
}
