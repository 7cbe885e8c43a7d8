/*
 * Dagger subcomponent whose builder creates an injector for FilterProductsFragment, so
 * dagger.android can supply the fragment's dependencies.
 */
package app.di7;

import com.selravik.tortalio.ksa.view.plp.FilterProductsFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent
public interface FilterProductsSubcomponent
    extends AndroidInjector<FilterProductsFragment> {
  @Subcomponent.Builder
  abstract class Builder extends AndroidInjector.Builder<FilterProductsFragment> {
  }
}
