/*
 * Dagger subcomponent that injects a LoginFragment; its nested builder binds the fragment instance
 * being injected.
 */
package app.di.features;

import com.selravik.tortalio.ksa.view.profile.view.login.LoginFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent
public interface LoginSubcomponent extends AndroidInjector<LoginFragment> {

    @Subcomponent.Builder
    abstract class LoginSubcomponentBuilder extends AndroidInjector.Builder<LoginFragment> {}
}
