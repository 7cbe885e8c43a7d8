/*
 * Dagger members injector that assigns KSACaptureActivity's fragment injector field from a
 * provider. injectMembers takes a value from the provider on each call and passes it to the static
 * helper, which can also be called directly with an activity and an injector.
 */
package com.selravik.tortalio.ksa;

import androidx.fragment.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class KSACaptureActivityMembersInjector implements MembersInjector<KSACaptureActivity> {
  private final Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider;

  public KSACaptureActivityMembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider) {
    this.dispatchingAndroidInjectorProvider = dispatchingAndroidInjectorProvider;
  }

  @Override
  public void injectMembers(final KSACaptureActivity instance) {
    injectDispatchingAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
  }

  public static void injectDispatchingAndroidInjector(final KSACaptureActivity instance,
      final DispatchingAndroidInjector<Fragment> dispatchingAndroidInjector) {
    // Writes the package-private field directly, which is why the two classes share a package.
    instance.fragmentInjector2 = dispatchingAndroidInjector;
  }
}
