/*
 * Dagger subcomponent that injects members into an UpdateLanguageFragment; its nested builder
 * binds the fragment instance being injected.
 */
package app.di.features;

import com.selravik.tortalio.ksa.view.profile.view.language.UpdateLanguageFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent
public interface UpdateLanguageSubcomponent extends AndroidInjector<UpdateLanguageFragment> {

    @Subcomponent.Builder
    abstract class UpdateLanguageSubcomponentBuilder extends AndroidInjector.Builder<UpdateLanguageFragment> {}
}
