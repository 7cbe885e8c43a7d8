/*
 * Dagger subcomponent that injects a NumberSearchFragment; its nested builder binds the fragment
 * instance being injected into.
 */
package app.di.network;

import com.selravik.tortalio.ksa.view.veldeNix.view.NumberSearchFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent
public interface NumberSearchSubcomponent extends AndroidInjector<NumberSearchFragment> {

    @Subcomponent.Builder
    abstract class NumberSearchSubcomponentBuilder extends AndroidInjector.Builder<NumberSearchFragment> {}
}
