/*
 * Makes NoSearchResultVM instances around the SearchRepository that the stored provider yields.
 * The get method and the static provideInstance share one construction path, and create wraps the
 * constructor.
 */
package com.selravik.tortalio.ksa.view.search.view;

import dagger.internal.Factory;

import javax.inject.Provider;
import app.di.factories.SearchRepository;

public final class NoSearchResultVMFactory implements Factory<NoSearchResultVM>  {
    private final Provider<SearchRepository> provider;

    public NoSearchResultVMFactory(Provider<SearchRepository> provider) {
        this.provider = provider;
    }

    @Override
    public NoSearchResultVM get() {
        return provideInstance(this.provider);
    }

    public static NoSearchResultVMFactory create(Provider<SearchRepository> provider) {
        return new NoSearchResultVMFactory(provider);
    }

    public static NoSearchResultVM provideInstance(Provider<SearchRepository> provider) {
        // A null provider fails here with a NullPointerException rather than at construction,
        // where it is stored without a check.
        return new NoSearchResultVM(provider.get());
    }
}
