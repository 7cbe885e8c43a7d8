/*
 * Dagger factory for PickupViewModel built around a CollectionPointsSource. get forwards to the
 * static provideInstance, which reads the source provider and passes the result straight to the
 * view model constructor. create offers a static path to a factory instance.
 */
package com.garvatro.ui.fragments.pickup;

import dagger.internal.Factory;

import javax.inject.Provider;

import app.checkout.repository.CollectionPointsSource;

/**
 * Creates a new PickupViewModel per get(), taking the collection points source from its
 * provider on every call.
 */
public final class CollectionPointFactory implements Factory<PickupViewModel> {
  private final Provider<CollectionPointsSource> collectionPointProvider;

  public CollectionPointFactory(Provider<CollectionPointsSource> collectionPointProvider) {
    this.collectionPointProvider = collectionPointProvider;
  }

  @Override
  public PickupViewModel get() {
    return provideInstance(collectionPointProvider);
  }

  public static CollectionPointFactory create(
      Provider<CollectionPointsSource> collectionPointProvider) {
    return new CollectionPointFactory(collectionPointProvider);
  }

  public static PickupViewModel provideInstance(
      Provider<CollectionPointsSource> collectionPointProvider) {
    // No check is made on the provided source before it is handed on.
    return new PickupViewModel(collectionPointProvider.get());
  }
}
