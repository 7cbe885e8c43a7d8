package com.selravik.tortalio;

import com.selravik.tortalio.ksa.view.combinations.view.LocalCombinationsActivity;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

import app.di5.AppModule;
import app.di5.ServiceModule;

/**
 * Subcomponent to provide screen knowledge for LocalCombinationsActivity.
 */
@Subcomponent(modules = {AppModule.class, ServiceModule.class})
public interface LocalCombinationsSubcomponent extends AndroidInjector<LocalCombinationsActivity> {

    // AppModule here is app.di5.AppModule, a different class from app.recommendation.injection.AppModule
    // used by KSAWelcomeSubcomponent.
    @Subcomponent.Builder
    abstract class LocalCombinationsSubcomponentBuilder
            extends AndroidInjector.Builder<LocalCombinationsActivity> {

    }
}
