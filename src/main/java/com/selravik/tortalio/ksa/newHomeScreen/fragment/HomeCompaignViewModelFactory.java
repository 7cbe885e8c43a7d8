/*
 * Dagger factory that builds a HomeScreenSupportVM around a HomeScreenRepository. get() delegates
 * to the static provideInstance, which pulls a repository from the provider and constructs a new
 * view model on each call, so no instance is cached here; create() wraps the constructor.
 */
package com.selravik.tortalio.ksa.newHomeScreen.fragment;

import dagger.internal.Factory;
import javax.inject.Provider;
import di.api.HomeScreenRepository;

public final class HomeCompaignViewModelFactory implements Factory<HomeScreenSupportVM> {

    private final Provider<HomeScreenRepository> repoProvider;

    public HomeCompaignViewModelFactory(Provider<HomeScreenRepository> repoProvider) {
        this.repoProvider = repoProvider;
    }

    @Override
    public HomeScreenSupportVM get() {
        return provideInstance(repoProvider);
    }

    public static HomeScreenSupportVM provideInstance(
            Provider<HomeScreenRepository> repoProvider) {

        return new HomeScreenSupportVM(repoProvider.get());
    }

    public static HomeCompaignViewModelFactory create(
            Provider<HomeScreenRepository> repoProvider) {
        return new HomeCompaignViewModelFactory(repoProvider);
    }

}
