/*
 * Declares a Dagger subcomponent that injects a NoSearchResultFragment; its AndroidInjector
 * builder lets dagger.android create one for each fragment instance.
 */
package app.search.di;

import com.selravik.tortalio.ksa.view.search.view.NoSearchResultFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent
public interface NoSearchResultSubcomponent extends AndroidInjector<NoSearchResultFragment> {

    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<NoSearchResultFragment> {
    }
}
