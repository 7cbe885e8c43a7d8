package com.selravik.tortalio;

import com.selravik.tortalio.ksa.view.wishlist.view.OnBoardingScreenActivity;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

import di.modules.feature.FeatureModule;
import di.modules.feature.BindingModule;

/**
 * Subcomponent to provide screen knowledge for OnBoardingScreen.
 */
@Subcomponent(modules = {FeatureModule.class, BindingModule.class})
public interface OnBoardingScreenSubcomponent extends AndroidInjector<OnBoardingScreenActivity> {

  // FeatureModule here is di.modules.feature.FeatureModule. The core and injection packages each have their
  // own FeatureModule, so check the import.
  @Subcomponent.Builder
  abstract class OnBoardingScreenSubcomponentBuilder
      extends AndroidInjector.Builder<OnBoardingScreenActivity> {

  }

}
