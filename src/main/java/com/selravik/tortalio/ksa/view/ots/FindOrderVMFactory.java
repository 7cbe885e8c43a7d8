/*
 * Produces FindOrderVM objects, each built around the OtsRepository that the stored provider
 * yields.
 */
package com.selravik.tortalio.ksa.view.ots;

import com.selravik.tortalio.ksa.view.ots.repository.OtsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FindOrderVMFactory implements Factory<FindOrderVM> {
  private final Provider<OtsRepository> repositoryProvider;

  public FindOrderVMFactory(Provider<OtsRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public FindOrderVM get() {
    return provideInstance(repositoryProvider);
  }

  public static FindOrderVMFactory create(Provider<OtsRepository> repositoryProvider) {
    return new FindOrderVMFactory(repositoryProvider);
  }

  public static FindOrderVM provideInstance(Provider<OtsRepository> repositoryProvider) {
    // Both get() and direct static callers end here, and a new FindOrderVM is made on every call
    // with no reuse between calls.
    return new FindOrderVM(repositoryProvider.get());
  }
}
