/*
 * Dagger subcomponent whose AndroidInjector fills the injected members of an
 * ExploreProductsFragment, built by the parent component through the nested builder.
 */
package app.di.modules2;

import com.selravik.tortalio.ksa.view.explore.ExploreProductsFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent
public interface ExploreProductsFragmentSubcomponent extends AndroidInjector<ExploreProductsFragment> {

    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<ExploreProductsFragment> {
    }
}
