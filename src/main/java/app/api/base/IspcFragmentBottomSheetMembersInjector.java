/*
 * Sets the view-model factory on an IspcFragmentBottomSheet for Dagger. injectMembers asks the
 * provider for a value on each call and passes it to the static setter, which writes the field
 * directly.
 */
package app.api.base;

import androidx.lifecycle.ViewModelProvider;

import com.selravik.tortalio.ksa.view.ispc.IspcFragmentBottomSheet;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class IspcFragmentBottomSheetMembersInjector implements MembersInjector<IspcFragmentBottomSheet> {
  /**
   * Queried once per injectMembers call, so each injected fragment gets whatever the provider
   * returns at that moment.
   */
  private final Provider<ViewModelProvider.Factory> viewModelProviderFactoryProvider;

  public IspcFragmentBottomSheetMembersInjector(
      Provider<ViewModelProvider.Factory> viewModelProviderFactoryProvider) {
    this.viewModelProviderFactoryProvider = viewModelProviderFactoryProvider;
  }

  @Override
  public void injectMembers(IspcFragmentBottomSheet instance) {
    IspcFragmentBottomSheetMembersInjector.injectViewModelProviderFactory(instance, viewModelProviderFactoryProvider.get());
  }

  /**
   * Static, so code that already holds a factory can inject it without a provider; the fragment
   * field must be reachable from this package.
   */
  public static void injectViewModelProviderFactory(IspcFragmentBottomSheet instance,
      ViewModelProvider.Factory viewModelProviderFactory) {
    instance.viewModelProviderFactory = viewModelProviderFactory;
  }
}
