/*
 * Dagger factory that builds a RecentlyViewedVM around a HomeScreenRepository. get() routes
 * through the static provideInstance, which asks the provider for a repository and constructs a
 * new view model on every call, so nothing is cached here; create() is a static wrapper around the
 * constructor.
 */
package com.selravik.tortalio.ksa.newHomeScreen.fragment;

import dagger.internal.Factory;
import javax.inject.Provider;
import di.api.HomeScreenRepository;

public final class ClearHistoryViewModelFactory implements Factory<RecentlyViewedVM> {

    private final Provider<HomeScreenRepository> repoProvider;

    public ClearHistoryViewModelFactory(Provider<HomeScreenRepository> repoProvider) {
        this.repoProvider = repoProvider;
    }

    @Override
    public RecentlyViewedVM get() {
        return provideInstance(repoProvider);
    }

    public static RecentlyViewedVM provideInstance(
            Provider<HomeScreenRepository> repoProvider) {

        return new RecentlyViewedVM(repoProvider.get());
    }

    public static ClearHistoryViewModelFactory create(
            Provider<HomeScreenRepository> repoProvider) {
        return new ClearHistoryViewModelFactory(repoProvider);
    }

}
