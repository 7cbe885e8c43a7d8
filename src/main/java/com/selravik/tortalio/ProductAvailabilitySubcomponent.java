/*
 * Dagger subcomponent that injects ProductAvailabilityActivity with
 * ProductAvailabilityFragmentsModule and ProductAvailabilityModule. Unlike the modules of the
 * other subcomponents here, both sit in the activity's own package. The builder seeds the activity
 * and builds the subcomponent.
 */
package com.selravik.tortalio;

import com.selravik.tortalio.shopping.productavaibility.ProductAvailabilityActivity;
import com.selravik.tortalio.shopping.productavaibility.ProductAvailabilityFragmentsModule;
import com.selravik.tortalio.shopping.productavaibility.ProductAvailabilityModule;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Subcomponent to provide screen knowledge for ProductAvailabilityActivity.
 */

@Subcomponent(modules = {ProductAvailabilityFragmentsModule.class, ProductAvailabilityModule.class})
public interface ProductAvailabilitySubcomponent extends AndroidInjector<ProductAvailabilityActivity> {

    @Subcomponent.Builder
    abstract class ProductAvailabilitySubcomponentBuilder extends AndroidInjector.Builder<ProductAvailabilityActivity> {

    }

}
