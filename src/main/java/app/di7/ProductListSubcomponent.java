/*
 * Dagger subcomponent whose builder creates an injector for ProductListFragment, so dagger.android
 * can supply that fragment's dependencies.
 */
package app.di7;

import com.selravik.tortalio.ksa.view.plp.ProductListFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent
public interface ProductListSubcomponent
  extends AndroidInjector<ProductListFragment> {
  @Subcomponent.Builder
  abstract class Builder extends AndroidInjector.Builder<ProductListFragment> {
  }
}
