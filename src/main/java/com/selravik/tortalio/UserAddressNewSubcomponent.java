package com.selravik.tortalio;

import com.selravik.tortalio.ksa.useraddress.activity.UserAddressNewActivity;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

import app.useraddress.di.ViewModelModule;
import app.useraddress.di.ApplicationModule;

/**
 * Subcomponent to provide screen knowledge for UserAddressNewActivity.
 */

@Subcomponent(modules = {ViewModelModule.class, ApplicationModule.class})
public interface UserAddressNewSubcomponent extends AndroidInjector<UserAddressNewActivity> {

    // ViewModelModule here is app.useraddress.di.ViewModelModule. ChangePreferredStoreSubcomponent uses
    // app.di4.ViewModelModule, a different class with the same name.
    @Subcomponent.Builder
    abstract class UserAddressNewSubcomponentBuilder extends AndroidInjector.Builder<UserAddressNewActivity> {

    }
}
