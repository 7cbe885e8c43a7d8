/*
 * Dagger subcomponent with no modules that injects SplashActivity, built through the nested
 * AndroidInjector.Builder subclass.
 */
package com.selravik.tortalio;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent
public interface SplashSubcomponent extends AndroidInjector<SplashActivity>
{
    @Subcomponent.Builder
    abstract class SplashSubcomponentBuilder extends AndroidInjector.Builder<SplashActivity>
    {
    }
}
