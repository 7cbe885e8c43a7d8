package com.selravik.tortalio.scan;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.tortalio.TelemetryApi;
import app.provider.ProductRepository;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

/**
 * Each method writes one dependency straight into a CaptureActivity field, so those fields must
 * stay non-private and keep these types.
 */
public final class CaptureActivityMembersInjector implements MembersInjector<CaptureActivity> {

    /**
     * The name says product detail, but this fills the productRepository field.
     */
    public static void injectProductDetailRepository(CaptureActivity instance,
                                                     ProductRepository productRepository) {
        instance.productRepository = productRepository;
    }

    public static void injectLocalCombinationsRepository(CaptureActivity instance,
                                                         TelemetryApi combinationRepository) {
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
