/*
 * Builds SearchVM objects from a SearchRepository provider: get delegates to the static
 * provideInstance, and create wraps the constructor. It has the same shape as
 * NoSearchResultVMFactory and uses the same repository type.
 */
package com.selravik.tortalio.ksa.view.search.view;

import dagger.internal.Factory;

import javax.inject.Provider;
import app.di.factories.SearchRepository;

public final class SearchVMFactory implements Factory<SearchVM> {
    private final Provider<SearchRepository> provider;

    public SearchVMFactory(Provider<SearchRepository> provider) {
        this.provider = provider;
    }

    @Override
    public SearchVM get() {
        return provideInstance(this.provider);
    }

    public static SearchVMFactory create(Provider<SearchRepository> provider) {
        return new SearchVMFactory(provider);
    }

    public static SearchVM provideInstance(Provider<SearchRepository> provider) {
        // A new SearchVM is made on each call, so keeping a single instance is up to the caller.
        return new SearchVM(provider.get());
    }
}
