/*
 * Dagger subcomponent that injects a CodeSearchFragment; its nested builder binds the fragment
 * instance being injected into.
 */
package app.di.network;

import com.selravik.tortalio.ksa.view.veldeNix.view.CodeSearchFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent
public interface CodeSearchSubcomponent extends AndroidInjector<CodeSearchFragment> {

    @Subcomponent.Builder
    abstract class CodeSearchSubcomponentBuilder extends AndroidInjector.Builder<CodeSearchFragment> {}
}
