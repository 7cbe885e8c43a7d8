package com.selravik.tortalio.ksa.view.profile.view.signup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

public final class SignUpActivityInjector implements MembersInjector<SignUpActivity> {
    /**
     * The two setters are independent and may run in either order; each stores its argument
     * without a null check.
     */
    public static void injectDispatchingAndroidInjector(SignUpActivity instance, DispatchingAndroidInjector<Fragment> dispatchingAndroidInjector) {
        instance.dispatchingAndroidInjector = dispatchingAndroidInjector;
    }

    public static void injectViewModelProviderFactory(SignUpActivity instance, ViewModelProvider.Factory viewModelProviderFactory) {
        instance.viewModelProviderFactory = viewModelProviderFactory;
    }
}
