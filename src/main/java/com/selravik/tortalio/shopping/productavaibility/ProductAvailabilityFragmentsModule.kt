/*
 * Empty Dagger module for the product availability fragments; it declares no bindings.
 */
package com.selravik.tortalio.shopping.productavaibility

import dagger.Module

@Module
abstract class ProductAvailabilityFragmentsModule
