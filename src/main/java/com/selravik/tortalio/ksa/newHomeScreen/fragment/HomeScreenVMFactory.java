/*
 * Dagger factory that assembles a HomeScreenVM from three providers: a HomeScreenRepository, a
 * PaymentRepository and a ProductDetailsRepository. get() passes the held providers to the static
 * provideInstance, which resolves each one and constructs a fresh view model per call; create()
 * wraps the constructor for callers that already hold the providers.
 */
package com.selravik.tortalio.ksa.newHomeScreen.fragment;

import app.checkout.repository.PaymentRepository;
import dagger.internal.Factory;
import javax.inject.Provider;
import di.session.ProductDetailsRepository;
import di.api.HomeScreenRepository;

public final class HomeScreenVMFactory implements Factory<HomeScreenVM> {

    private final Provider<HomeScreenRepository> repoProvider;

    private final Provider<PaymentRepository> serviceProvider;

    private final Provider<ProductDetailsRepository> useCaseProvider;

    public HomeScreenVMFactory(Provider<HomeScreenRepository> repoProvider,
                               Provider<PaymentRepository> serviceProvider,
                               Provider<ProductDetailsRepository> useCaseProvider) {

        this.repoProvider = repoProvider;
        this.serviceProvider = serviceProvider;
        this.useCaseProvider = useCaseProvider;
    }

    @Override
    public HomeScreenVM get() {
        return provideInstance(repoProvider, serviceProvider, useCaseProvider);
    }

    public static HomeScreenVM provideInstance(
            Provider<HomeScreenRepository> repoProvider,
            Provider<PaymentRepository> serviceProvider,
            Provider<ProductDetailsRepository> useCaseProvider) {

        // Arguments follow the HomeScreenVM constructor order of home-screen repository, payment
        // repository, then product-details repository; each provider is resolved once per view
        // model, and whether that yields shared objects depends on the provider's scope.
        return new HomeScreenVM(
                repoProvider.get(),
                serviceProvider.get(),
                useCaseProvider.get());
    }

    public static HomeScreenVMFactory create(
            Provider<HomeScreenRepository> repoProvider,
            Provider<PaymentRepository> serviceProvider,
            Provider<ProductDetailsRepository> useCaseProvider) {
        return new HomeScreenVMFactory(repoProvider, serviceProvider, useCaseProvider);
    }

}
