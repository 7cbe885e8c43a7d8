/*
 * Dagger subcomponent for member injection of an AccountSettingsFragment, created through its
 * nested builder, which takes the fragment as the seed instance.
 */
package app.di.features;

import com.selravik.tortalio.ksa.view.profile.view.settings.AccountSettingsFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent
public interface AccountSettingsSubcomponent  extends AndroidInjector<AccountSettingsFragment> {

    @Subcomponent.Builder
    abstract class AccountSettingsSubcomponentBuilder extends AndroidInjector.Builder<AccountSettingsFragment> {}
}
