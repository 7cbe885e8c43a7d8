/*
 * Dagger subcomponent that injects members into an EditUserProfileFragment; its nested builder
 * binds the fragment instance being injected.
 */
package app.di.features;

import com.selravik.tortalio.ksa.view.profile.view.profile.EditUserProfileFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent
public interface EditUserProfileSubcomponent extends AndroidInjector<EditUserProfileFragment> {

    @Subcomponent.Builder
    abstract class EditUserProfileSubcomponentBuilder extends AndroidInjector.Builder<EditUserProfileFragment> {}
}
