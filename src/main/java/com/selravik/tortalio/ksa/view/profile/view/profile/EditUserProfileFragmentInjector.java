package com.selravik.tortalio.ksa.view.profile.view.profile;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

public final class EditUserProfileFragmentInjector implements MembersInjector<EditUserProfileFragment> {

    /**
     * Plain field assignment; a null factory is stored as given without any check.
     */
    public static void injectViewModelProviderFactory(EditUserProfileFragment instance, ViewModelProvider.Factory viewModelProviderFactory) {
        instance.viewModelProviderFactory = viewModelProviderFactory;
    }
}
