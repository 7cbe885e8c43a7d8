package com.selravik.tortalio.ksa.view.veldeNix.view;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

public final class CodeSearchFragmentMembersInjector implements
        MembersInjector<CodeSearchFragment> {

    /**
     * Writes the field directly, so it must be reachable from this package.
     */
    public static void injectViewModelProviderFactory(CodeSearchFragment instance,
            ViewModelProvider.Factory viewModelProviderFactory) {
        instance.viewModelProviderFactory = viewModelProviderFactory;
    }

}
