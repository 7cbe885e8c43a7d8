/*
 * Dagger subcomponent that injects a PoliciesFragment; its nested builder binds the fragment
 * instance being injected into.
 */
package app.di.features;

import com.selravik.tortalio.ksa.view.profile.view.policies.PoliciesFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent
public interface PoliciesSubcomponent extends AndroidInjector<PoliciesFragment> {
        @Subcomponent.Builder
        abstract class PoliciesSubcomponentBuilder extends AndroidInjector.Builder<PoliciesFragment> {}
}
