/*
 * Dagger members injector that fills three fields of KSAWelcomeActivity: the fragment injector,
 * the home screen repository and the preference store, each from its own provider. injectMembers
 * calls get on each provider in that order and passes the values to static helpers. Those helpers
 * can also be called one by one with an instance, for example to set a single dependency.
 */
package com.selravik.tortalio.ksa;

import androidx.fragment.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

import di.api.HomeScreenRepository;
import app.prefs.PreferenceStore;

public final class KSAWelcomeActivityMembersInjector implements MembersInjector<KSAWelcomeActivity> {
  private final Provider<DispatchingAndroidInjector<Fragment>> injectorProvider;
  private final Provider<HomeScreenRepository> homeScreenManagerProvider;
  private final Provider<PreferenceStore> preferencesHelperProvider;

  public KSAWelcomeActivityMembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> injectorProvider,
      Provider<HomeScreenRepository> homeScreenManagerProvider,
      Provider<PreferenceStore> preferencesHelperProvider) {
    this.injectorProvider = injectorProvider;
    this.homeScreenManagerProvider = homeScreenManagerProvider;
    this.preferencesHelperProvider = preferencesHelperProvider;
  }

  @Override
  public void injectMembers(final KSAWelcomeActivity instance) {
    // Each call to injectMembers asks every provider again. Whether that yields a shared or a
    // fresh instance depends on how each provider is scoped.
    injectDispatchingAndroidInjector(instance, injectorProvider.get());
    injectHomeScreenRepo(instance, homeScreenManagerProvider.get());
    injectPreferencesHelper(instance, preferencesHelperProvider.get());
  }

  public static void injectDispatchingAndroidInjector(final KSAWelcomeActivity instance,
      final DispatchingAndroidInjector<Fragment> dispatchingAndroidInjector) {
    instance.injector = dispatchingAndroidInjector;
  }

  public static void injectHomeScreenRepo(final KSAWelcomeActivity instance,
      final HomeScreenRepository homeScreenManager) {
    // The repository goes into a field named homeScreenManager.
    instance.homeScreenManager = homeScreenManager;
  }

  public static void injectPreferencesHelper(final KSAWelcomeActivity instance,
      final PreferenceStore preferencesHelper) {
    // The preference store goes into the field sharedStateHolder.
    instance.sharedStateHolder = preferencesHelper;
  }
}
