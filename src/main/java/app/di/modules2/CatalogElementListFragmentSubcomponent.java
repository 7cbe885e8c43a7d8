/*
 * Dagger subcomponent whose nested builder lets the parent component create an injector for one
 * CatalogElementListFragment instance.
 */
package app.di.modules2;

import com.selravik.tortalio.ksa.view.explore.CatalogElementListFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent
public interface CatalogElementListFragmentSubcomponent extends AndroidInjector<CatalogElementListFragment> {

    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<CatalogElementListFragment> {
    }
}
