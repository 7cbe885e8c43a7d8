/*
 * Dagger subcomponent that injects KSACaptureActivity from di.modules.feature's FeatureModule and
 * BindingModule, plus the API, network and storage modules. The nested builder seeds the activity
 * and builds the graph.
 */
package com.selravik.tortalio;

import com.selravik.tortalio.ksa.KSACaptureActivity;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

import di.modules.feature.BindingModule;
import di.modules.feature.FeatureModule;
import app.di6.ApiModule;
import app.di.network.NetworkDaggerModule;
import app.di.network.StorageDaggerModule;

/**
 * Subcomponent to provide screen knowledge for KSACaptureActivity.
 */
@Subcomponent(
    modules = {FeatureModule.class, BindingModule.class, ApiModule.class, NetworkDaggerModule.class,
            StorageDaggerModule.class})
public interface KSACaptureSubcomponent extends AndroidInjector<KSACaptureActivity> {

    @Subcomponent.Builder
    abstract class KSACaptureSubcomponentBuilder
            extends AndroidInjector.Builder<KSACaptureActivity> {

    }

}
