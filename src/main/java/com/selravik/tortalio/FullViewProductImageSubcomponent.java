/*
 * Dagger subcomponent that injects FullViewProductImageActivity with the bindings of
 * FullViewProductImageModule. Its nested builder seeds the activity instance and builds the
 * subcomponent when the parent graph asks for it.
 */
package com.selravik.tortalio;

import com.selravik.tortalio.ksa.view.pip.FullViewProductImageActivity;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

import pip.FullViewProductImageModule;

/**
 * Subcomponent to provide screen knowledge for FullViewProductImageActivity.
 */
@Subcomponent(modules = {FullViewProductImageModule.class})
public interface FullViewProductImageSubcomponent extends
        AndroidInjector<FullViewProductImageActivity> {

    @Subcomponent.Builder
    abstract class FullViewProductImageSubcomponentBuilder
            extends AndroidInjector.Builder<FullViewProductImageActivity> {

    }
}
