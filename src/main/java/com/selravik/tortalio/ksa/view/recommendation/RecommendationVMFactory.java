/*
 * Builds RecommendationVM objects from a RecommendationRepository provider and a
 * WishlistRepository provider. The providers are stored at construction, get passes them to the
 * static provideInstance, and create is a static form of the constructor.
 */
package com.selravik.tortalio.ksa.view.recommendation;

import dagger.internal.Factory;

import javax.inject.Provider;
import app.recommendations.RecommendationRepository;
import app.di3.WishlistRepository;

public final class RecommendationVMFactory implements Factory<RecommendationVM>  {
    private final Provider<RecommendationRepository> firstProvider;
    private final Provider<WishlistRepository> secondProvider;

    public RecommendationVMFactory(Provider<RecommendationRepository> firstProvider, Provider<WishlistRepository> secondProvider) {
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
    }

    public static RecommendationVM provideInstance(Provider<RecommendationRepository> firstProvider, Provider<WishlistRepository> secondProvider) {
        // Both repositories are fetched on every call, the recommendation repository first, and a
        // new view model is returned each time.
        return new RecommendationVM(firstProvider.get(), secondProvider.get());
    }

    @Override
    public RecommendationVM get() {
        return provideInstance(this.firstProvider, this.secondProvider);
    }

    public static RecommendationVMFactory create(Provider<RecommendationRepository> firstProvider, Provider<WishlistRepository> secondProvider) {
        return new RecommendationVMFactory(firstProvider, secondProvider);
    }
}
