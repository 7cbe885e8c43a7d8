/*
 * Yields RecommendationDialogVM instances, each given the ProductRepository that the stored
 * provider returns. The get method delegates to the static provideInstance, and create only wraps
 * the constructor.
 */
package com.selravik.tortalio.ksa.view.recommendation;

import dagger.internal.Factory;

import javax.inject.Provider;
import app.provider.ProductRepository;

public final class RecommendationDialogVMFactory implements Factory<RecommendationDialogVM>  {
    private final Provider<ProductRepository> provider;

    public RecommendationDialogVMFactory(Provider<ProductRepository> provider) {
        this.provider = provider;
    }

    @Override
    public RecommendationDialogVM get() {
        return provideInstance(this.provider);
    }

    public static RecommendationDialogVMFactory create(Provider<ProductRepository> provider) {
        return new RecommendationDialogVMFactory(provider);
    }

    public static RecommendationDialogVM provideInstance(Provider<ProductRepository> provider) {
        // The repository is fetched here, not in the constructor, so it is looked up once for each
        // view model built.
        return new RecommendationDialogVM(provider.get());
    }
}
