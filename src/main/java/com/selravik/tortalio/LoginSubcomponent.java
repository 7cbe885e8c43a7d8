/*
 * Dagger subcomponent that injects LoginActivity with FeatureDaggerModule and SearchDaggerModule,
 * the same pair SignUpSubcomponent uses. The builder seeds the activity instance before building.
 */
package com.selravik.tortalio;

import com.selravik.tortalio.ksa.view.profile.view.login.LoginActivity;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

import app.di.features.FeatureDaggerModule;
import app.di.features.SearchDaggerModule;

/**
 * Subcomponent to provide screen knowledge for LoginActivity.
 */
@Subcomponent(
    modules = {FeatureDaggerModule.class, SearchDaggerModule.class}
    )
public interface LoginSubcomponent extends AndroidInjector<LoginActivity> {

    @Subcomponent.Builder
    abstract class LoginSubcomponentBuilder extends AndroidInjector.Builder<LoginActivity> { }
}
