package com.garvatro.ui.fragments.pickup;

import dagger.internal.Factory;

import javax.inject.Provider;

import app.checkout.repository.CollectionPointsSource;

/**
 * Creates a new CollectionPointViewModel per get(), taking the collection points source from its
 * provider on every call.
 */
public final class CollectionPointFactory implements Factory<CollectionPointViewModel> {
  private final Provider<CollectionPointsSource> collectionPointProvider;

  public CollectionPointFactory(Provider<CollectionPointsSource> collectionPointProvider) {
    this.collectionPointProvider = collectionPointProvider;
  }

  @Override
  public CollectionPointViewModel get() {
    return provideInstance(collectionPointProvider);
  }

  public static CollectionPointFactory create(
      Provider<CollectionPointsSource> collectionPointProvider) {
    return new CollectionPointFactory(collectionPointProvider);
  }

  public static CollectionPointViewModel provideInstance(
      Provider<CollectionPointsSource> collectionPointProvider) {
    return new CollectionPointViewModel(collectionPointProvider.get());
  }
}
