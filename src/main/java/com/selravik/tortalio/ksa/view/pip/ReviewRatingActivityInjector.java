/*
 * Sets a ReviewRatingActivity's viewModelProviderFactory field to the ViewModelProvider.Factory
 * from a stored provider.
 */
package com.selravik.tortalio.ksa.view.pip;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReviewRatingActivityInjector implements MembersInjector<ReviewRatingActivity> {
  private final Provider<ViewModelProvider.Factory> viewModelProviderFactoryProvider;

  public ReviewRatingActivityInjector(Provider<ViewModelProvider.Factory> viewModelProviderFactoryProvider) {
    this.viewModelProviderFactoryProvider = viewModelProviderFactoryProvider;
  }

  @Override
  public void injectMembers(ReviewRatingActivity instance) {
    // The provider is read at each injection, not when this object is built. The activity must
    // exist first, since a null instance throws at the field write.
    injectViewModelProviderFactory(instance, viewModelProviderFactoryProvider.get());
  }

  public static void injectViewModelProviderFactory(ReviewRatingActivity instance,
      ViewModelProvider.Factory viewModelProviderFactory) {
    instance.viewModelProviderFactory = viewModelProviderFactory;
  }
}
