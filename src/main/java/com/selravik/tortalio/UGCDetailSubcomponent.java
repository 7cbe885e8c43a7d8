/*
 * Dagger subcomponent that injects UGCDetailActivity with app.di.modules.CheckoutModule and
 * BrowseModule. The nested builder seeds the activity instance and builds the subcomponent when
 * the parent graph requests it.
 */
package com.selravik.tortalio;

import com.selravik.tortalio.ksa.view.ugc.view.UGCDetailActivity;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

import app.di.modules.CheckoutModule;
import app.di.modules.BrowseModule;

/**
 * Subcomponent to provide screen knowledge for UGCDetailActivity.
 */
@Subcomponent(
    modules = {CheckoutModule.class, BrowseModule.class}
)
public interface UGCDetailSubcomponent extends AndroidInjector<UGCDetailActivity> {

    @Subcomponent.Builder
    abstract class UGCDetailSubcomponentBuilder
            extends AndroidInjector.Builder<UGCDetailActivity> { }
}
