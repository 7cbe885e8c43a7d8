/*
 * Dagger subcomponent that injects SignUpActivity with FeatureDaggerModule and SearchDaggerModule,
 * matching LoginSubcomponent's module list. The builder seeds the activity instance and builds the
 * subcomponent.
 */
package com.selravik.tortalio;

import com.selravik.tortalio.ksa.view.profile.view.signup.SignUpActivity;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

import app.di.features.FeatureDaggerModule;
import app.di.features.SearchDaggerModule;

/**
 * Subcomponent to provide screen knowledge for SignUpActivity.
 */
@Subcomponent(
    modules = {FeatureDaggerModule.class, SearchDaggerModule.class}
)
public interface SignUpSubcomponent extends AndroidInjector<SignUpActivity> {

  @Subcomponent.Builder
  abstract class SignUpSubcomponentBuilder
      extends AndroidInjector.Builder<SignUpActivity> { }
}
