/*
 * Fills AssemblyFragment's Gson and ViewModelProvider.Factory fields through Dagger's
 * MembersInjector contract. Each injectMembers call takes one value from each stored provider and
 * assigns it through static helpers that write the fields directly.
 */
package com.garvatro.ui.fragments.assembly;

import androidx.lifecycle.ViewModelProvider;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AssemblyFragmentMembersInjector implements MembersInjector<AssemblyFragment> {
  private final Provider<Gson> gsonProvider;

  private final Provider<ViewModelProvider.Factory> viewModelProviderFactoryProvider;

  public AssemblyFragmentMembersInjector(Provider<Gson> gsonProvider,
      Provider<ViewModelProvider.Factory> viewModelProviderFactoryProvider) {
    this.gsonProvider = gsonProvider;
    this.viewModelProviderFactoryProvider = viewModelProviderFactoryProvider;
  }

  @Override
  public void injectMembers(AssemblyFragment instance) {
    // Gson is set before the view model factory. If the Gson provider throws, neither field is
    // set.
    injectGson(instance, gsonProvider.get());
    injectViewModelProviderFactory(instance, viewModelProviderFactoryProvider.get());
  }

  public static void injectGson(AssemblyFragment instance, Gson gson) {
    instance.gson = gson;
  }

  /**
   * The static helper lets the field be set without an injector instance, so the field must be
   * visible from this package.
   */
  public static void injectViewModelProviderFactory(AssemblyFragment instance,
      ViewModelProvider.Factory viewModelProviderFactory) {
    instance.viewModelProviderFactory = viewModelProviderFactory;
  }
}
