/*
 * Dagger subcomponent that injects ChangePreferredStoreActivity with bindings from
 * app.di4.ViewModelModule, which is a different class from the ViewModelModule in
 * app.useraddress.di.
 */
package com.selravik.tortalio;

import com.selravik.tortalio.ksa.view.pip.fragments.preferredstore.ChangePreferredStoreActivity;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

import app.di4.ViewModelModule;

/**
 * Subcomponent to provide screen knowledge for ChangePreferredStoreActivity.
 */

@Subcomponent(modules = ViewModelModule.class)
public interface ChangePreferredStoreSubcomponent extends AndroidInjector<ChangePreferredStoreActivity> {

    /**
     * Through AndroidInjector.Builder, seedInstance binds the activity into the graph before build
     * creates the subcomponent.
     */
    @Subcomponent.Builder
    abstract class ChangePreferredStoreSubcomponentBuilder extends AndroidInjector.Builder<ChangePreferredStoreActivity> {

    }
}
