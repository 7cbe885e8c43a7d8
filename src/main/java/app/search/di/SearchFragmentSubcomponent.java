/*
 * Declares the Dagger subcomponent that injects a SearchFragment, built through an AndroidInjector
 * builder for each fragment instance.
 */
package app.search.di;

import com.selravik.tortalio.ksa.view.search.view.SearchFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent
public interface SearchFragmentSubcomponent extends AndroidInjector<SearchFragment> {

  @Subcomponent.Builder
  abstract class Builder extends AndroidInjector.Builder<SearchFragment> {
  }
}
