/*
 * Dagger subcomponent that injects members into a DeleteAccountFragment; its nested builder binds
 * the fragment instance being injected.
 */
package app.di.features;

import com.selravik.tortalio.ksa.view.profile.view.delete.DeleteAccountFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent
public interface DeleteAccountSubcomponent  extends AndroidInjector<DeleteAccountFragment> {

    @Subcomponent.Builder
    abstract class DeleteAccountSubcomponentBuilder extends AndroidInjector.Builder<DeleteAccountFragment> {}
}
