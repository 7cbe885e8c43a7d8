/*
 * Dagger subcomponent that injects OtherOptionsProductActivity with the single
 * app.di4.DatabaseModule. The nested builder seeds the activity instance and builds the
 * subcomponent on request.
 */
package com.selravik.tortalio;

import com.selravik.tortalio.ksa.view.pip.OtherOptionsProductActivity;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

import app.di4.DatabaseModule;

/**
 * Subcomponent to provide screen knowledge for OtherOptionsProductActivity.
 */

@Subcomponent(modules = DatabaseModule.class)
public interface OtherOptionsProductSubcomponent extends AndroidInjector<OtherOptionsProductActivity> {

  @Subcomponent.Builder
  abstract class OtherOptionsProductSubcomponentBuilder extends AndroidInjector.Builder<OtherOptionsProductActivity> { }
}
