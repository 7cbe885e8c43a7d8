/*
 * Fills four fields of a CaptureActivity from Dagger providers. The constructor keeps the four
 * providers. On each call, injectMembers asks every provider for one value, in a fixed order, and
 * passes it to the matching static setter. Each setter writes straight into the activity's field,
 * so those fields must be reachable from this package. The static setters can also be called alone
 * to set a single field without any provider.
 */
package com.selravik.tortalio.scan;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.tortalio.TelemetryApi;
import app.provider.ProductRepository;

import dagger.MembersInjector;

import javax.inject.Provider;
import dagger.android.DispatchingAndroidInjector;

public final class CaptureActivityMembersInjector implements MembersInjector<CaptureActivity> {
    private final Provider<ProductRepository> productDetailRepositoryProvider;
    private final Provider<TelemetryApi> localCombinationsRepositoryProvider;
    private final Provider<ViewModelProvider.Factory> viewModelProviderProvider;
    private final Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider;

    public CaptureActivityMembersInjector(
            Provider<ProductRepository> productDetailRepositoryProvider,
            Provider<TelemetryApi> localCombinationsRepositoryProvider,
            Provider<ViewModelProvider.Factory> viewModelProviderProvider,
            Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider) {
        this.productDetailRepositoryProvider = productDetailRepositoryProvider;
        this.localCombinationsRepositoryProvider = localCombinationsRepositoryProvider;
        this.viewModelProviderProvider = viewModelProviderProvider;
        this.dispatchingAndroidInjectorProvider = dispatchingAndroidInjectorProvider;
    }

    @Override
    public void injectMembers(CaptureActivity instance) {
        // get() runs on every injection, so whether two activities share one object depends on how
        // each provider is scoped, not on this class.
        injectProductDetailRepository(instance, productDetailRepositoryProvider.get());
        injectLocalCombinationsRepository(instance, localCombinationsRepositoryProvider.get());
        injectViewModelProvider(instance, viewModelProviderProvider.get());
        injectDispatchingAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
    }


    public static void injectProductDetailRepository(CaptureActivity instance,
                                                     ProductRepository productRepository) {
        instance.productRepository = productRepository;
    }

    public static void injectLocalCombinationsRepository(CaptureActivity instance,
                                                         TelemetryApi combinationRepository) {
        // The field is combinationRepository, and it receives the TelemetryApi value that the
        // localCombinationsRepositoryProvider supplies.
        instance.combinationRepository = combinationRepository;
    }

    public static void injectViewModelProvider(CaptureActivity instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }

    public static void injectDispatchingAndroidInjector(CaptureActivity instance,
                                                        DispatchingAndroidInjector<Fragment> fragmentInjector) {
        instance.fragmentInjector = fragmentInjector;
    }
}
