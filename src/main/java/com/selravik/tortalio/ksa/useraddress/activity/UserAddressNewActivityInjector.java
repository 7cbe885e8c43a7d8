/*
 * Members injector for UserAddressNewActivity whose work is done by three static setters. They
 * write the fragment dispatching injector, the view-model factory and the Gson instance straight
 * into the activity's fields. injectMembers itself does nothing, so callers must invoke the static
 * methods to fill those fields.
 */
package com.selravik.tortalio.ksa.useraddress.activity;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.google.gson.Gson;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

// Injector for UserAddressNewActivity
public final class UserAddressNewActivityInjector implements MembersInjector<UserAddressNewActivity> {

    @Override
    public void injectMembers(UserAddressNewActivity instance) {
        // Members are set through the static inject methods.
    }

    public static void injectDispatchingAndroidInjector(UserAddressNewActivity instance, DispatchingAndroidInjector<Fragment> fragmentInjector) {
        instance.dispatchingAndroidInjector = fragmentInjector;
    }

    public static void injectViewModelProviderFactory(UserAddressNewActivity instance, ViewModelProvider.Factory viewModelProviderFactory) {
        instance.viewModelProviderFactory = viewModelProviderFactory;
    }

    public static void injectGson(UserAddressNewActivity instance, Gson gson) {
        instance.gson = gson;
    }
}
