/*
 * Prepares a SignUpActivity by filling two fields, a DispatchingAndroidInjector for fragments and
 * a ViewModelProvider.Factory, each taken from its own provider. injectMembers fetches both and
 * passes them to two static setters, which may also be called on their own to set a single field.
 */
package com.selravik.tortalio.ksa.view.profile.view.signup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class SignUpActivityInjector implements MembersInjector<SignUpActivity> {
    /**
     * Held as a provider, so the dispatching injector is obtained only when an activity is
     * injected.
     */
    private final Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider;

    private final Provider<ViewModelProvider.Factory> viewModelProviderFactoryProvider;

    public SignUpActivityInjector(Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider,
            Provider<ViewModelProvider.Factory> viewModelProviderFactoryProvider) {
        this.dispatchingAndroidInjectorProvider = dispatchingAndroidInjectorProvider;
        this.viewModelProviderFactoryProvider = viewModelProviderFactoryProvider;
    }

    @Override
    public void injectMembers(SignUpActivity instance) {
        // Each provider's get is called exactly once per injection. If this first call throws, the
        // view model factory field is left unset.
        injectDispatchingAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
        injectViewModelProviderFactory(instance, viewModelProviderFactoryProvider.get());
    }

    public static void injectDispatchingAndroidInjector(SignUpActivity instance, DispatchingAndroidInjector<Fragment> dispatchingAndroidInjector) {
        instance.dispatchingAndroidInjector = dispatchingAndroidInjector;
    }

    public static void injectViewModelProviderFactory(SignUpActivity instance, ViewModelProvider.Factory viewModelProviderFactory) {
        instance.viewModelProviderFactory = viewModelProviderFactory;
    }
}
