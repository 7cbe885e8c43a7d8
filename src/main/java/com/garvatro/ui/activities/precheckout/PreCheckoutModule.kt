/*
 * Dagger module for the pre-checkout screen, declaring no bindings.
 */
package com.garvatro.ui.activities.precheckout

import dagger.Module

@Module abstract class PreCheckoutModule
