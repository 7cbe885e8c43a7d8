/*
 * Dagger subcomponent that injects a ProfileHomeFragment; its nested builder binds the fragment
 * instance being injected into.
 */
package app.di.features;

import com.selravik.tortalio.ksa.view.profile.view.home.ProfileHomeFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent
public interface ProfileHomeSubcomponent extends AndroidInjector<ProfileHomeFragment> {

    @Subcomponent.Builder
    abstract class ProfileHomeSubcomponentBuilder extends AndroidInjector.Builder<ProfileHomeFragment> {}
}
