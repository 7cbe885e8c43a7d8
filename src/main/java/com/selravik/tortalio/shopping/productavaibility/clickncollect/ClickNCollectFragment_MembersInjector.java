/*
 * Sets the view model factory field of a ClickNCollectFragment. injectMembers reads the stored
 * provider once per call and passes the result to a static setter, which assigns the fragment
 * field directly.
 */
package com.selravik.tortalio.shopping.productavaibility.clickncollect;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ClickNCollectFragment_MembersInjector implements MembersInjector<ClickNCollectFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelProviderFactoryProvider;

  public ClickNCollectFragment_MembersInjector(Provider<ViewModelProvider.Factory> viewModelProviderFactoryProvider) {
    this.viewModelProviderFactoryProvider = viewModelProviderFactoryProvider;
  }

  @Override
  public void injectMembers(ClickNCollectFragment instance) {
    injectViewModelProviderFactory(instance, viewModelProviderFactoryProvider.get());
  }

    /**
     * Can be used on its own when a factory is already at hand. There is no null check, so a null
     * factory is stored as is.
     */
    public static void injectViewModelProviderFactory(ClickNCollectFragment instance,
                                                      ViewModelProvider.Factory viewModelProviderFactory) {
        instance.viewModelProviderFactory = viewModelProviderFactory;
    }
}
