/*
 * Fills a ProductSizeAndDetailFragment's viewModelProviderFactory with the factory a stored
 * provider returns at injection time.
 */
package com.selravik.tortalio.ksa.view.pip;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProductSizeAndDetailFragmentInjector implements MembersInjector<ProductSizeAndDetailFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelProviderFactoryProvider;

  public ProductSizeAndDetailFragmentInjector(Provider<ViewModelProvider.Factory> viewModelProviderFactoryProvider) {
    this.viewModelProviderFactoryProvider = viewModelProviderFactoryProvider;
  }

  @Override
  public void injectMembers(ProductSizeAndDetailFragment instance) {
    // Makes one provider.get() call per run, so running this again replaces the previously
    // injected factory with whatever the provider gives now.
    injectViewModelProviderFactory(instance, viewModelProviderFactoryProvider.get());
  }

  public static void injectViewModelProviderFactory(ProductSizeAndDetailFragment instance,
      ViewModelProvider.Factory viewModelProviderFactory) {
    // There is no null check on either argument.
    instance.viewModelProviderFactory = viewModelProviderFactory;
  }
}
