/*
 * Supplies ProductAvailabilityRepo instances from one shared factory. The repo takes no
 * dependencies, so each get() just constructs a new one.
 */
package com.selravik.tortalio.shopping.productavaibility;

import dagger.internal.Factory;

public final class ProductAvailabilityRepo_Factory implements Factory<ProductAvailabilityRepo> {

    /**
     * One stateless instance serves every caller of create().
     */
    private static final ProductAvailabilityRepo_Factory INSTANCE = new ProductAvailabilityRepo_Factory();

    @Override
    public ProductAvailabilityRepo get() {
        return provideInstance();
    }

    public static ProductAvailabilityRepo_Factory create() {
        return INSTANCE;
    }

    public static ProductAvailabilityRepo provideInstance() {
        return new ProductAvailabilityRepo();
    }
}
