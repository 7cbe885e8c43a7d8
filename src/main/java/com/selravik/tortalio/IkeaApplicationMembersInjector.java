/*
 * Fills IkeaApplication's androidInjector field. injectMembers pulls a DispatchingAndroidInjector
 * from the provider and hands it to the static setter, which can also be called directly.
 */
package com.selravik.tortalio;

import android.app.Activity;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class IkeaApplicationMembersInjector implements MembersInjector<IkeaApplication> {
  private final Provider<DispatchingAndroidInjector<Activity>> androidInjectorProvider;

  public IkeaApplicationMembersInjector(
      Provider<DispatchingAndroidInjector<Activity>> androidInjectorProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
  }

  @Override
  public void injectMembers(IkeaApplication instance) {
    // get is called on every injection, so whether the same injector is reused depends on the
    // provider.
    injectAndroidInjector(instance, androidInjectorProvider.get());
  }

  public static void injectAndroidInjector(IkeaApplication instance,
      DispatchingAndroidInjector<Activity> androidInjector) {
    instance.androidInjector = androidInjector;
  }
}
