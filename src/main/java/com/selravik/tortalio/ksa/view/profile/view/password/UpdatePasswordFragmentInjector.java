package com.selravik.tortalio.ksa.view.profile.view.password;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

public final class UpdatePasswordFragmentInjector implements MembersInjector<UpdatePasswordFragment> {
    /**
     * Assigns straight to the fragment's field, so that field must stay visible to this package.
     */
    public static void injectViewModelProviderFactory(UpdatePasswordFragment instance, ViewModelProvider.Factory viewModelProviderFactory) {
        instance.viewModelProviderFactory = viewModelProviderFactory;
    }
}
