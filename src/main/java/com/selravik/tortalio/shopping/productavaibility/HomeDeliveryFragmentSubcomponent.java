/*
 * Declares a Dagger subcomponent that injects the members of a HomeDeliveryFragment through the
 * AndroidInjector contract.
 */
package com.selravik.tortalio.shopping.productavaibility;

import com.selravik.tortalio.shopping.productavaibility.homedelivery.HomeDeliveryFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent
public interface HomeDeliveryFragmentSubcomponent extends AndroidInjector<HomeDeliveryFragment> {

    /**
     * The builder is seeded with the fragment instance before the subcomponent is built.
     */
    @Subcomponent.Builder
    abstract class HomeDeliveryFragmentSubcomponentBuilder extends AndroidInjector.Builder<HomeDeliveryFragment> {

    }

}
