/*
 * Dagger subcomponent that injects members into an AboutAppFragment; its nested builder binds the
 * fragment instance being injected.
 */
package app.di.features;

import com.selravik.tortalio.ksa.view.profile.view.about.AboutAppFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent
public interface AboutAppFragmentSubcomponent extends AndroidInjector<AboutAppFragment> {

    @Subcomponent.Builder
    abstract class AboutAppFragmentSubcomponentBuilder extends AndroidInjector.Builder<AboutAppFragment> {}
}
