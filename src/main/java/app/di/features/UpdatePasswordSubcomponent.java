/*
 * Dagger subcomponent that injects members into an UpdatePasswordFragment; its nested builder
 * binds the fragment instance being injected.
 */
package app.di.features;

import com.selravik.tortalio.ksa.view.profile.view.password.UpdatePasswordFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent
public interface UpdatePasswordSubcomponent extends AndroidInjector<UpdatePasswordFragment> {

    @Subcomponent.Builder
    abstract class UpdatePasswordSubcomponentBuilder extends AndroidInjector.Builder<UpdatePasswordFragment> {}
}
