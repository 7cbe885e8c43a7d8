package com.selravik.tortalio.shopping.productavaibility;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

/**
 * Writes the fields directly, so both fields must stay visible from this package.
 */
public final class ProductAvailabilityActivity_MembersInjector implements MembersInjector<ProductAvailabilityActivity> {

    /**
     * A plain field write, with no check for null and none for a value already set.
     */
    public static void injectDispatchingAndroidInjector(ProductAvailabilityActivity instance,
                                                        DispatchingAndroidInjector<Fragment> dispatchingAndroidInjector) {
        instance.dispatchingAndroidInjector = dispatchingAndroidInjector;
    }

    public static void injectViewModelProviderFactory(ProductAvailabilityActivity instance,
                                                       ViewModelProvider.Factory viewModelProviderFactory) {
        instance.viewModelProviderFactory = viewModelProviderFactory;
    }
}
