/*
 * Offers a static setter that writes a ViewModelProvider.Factory into a
 * RecommendationDialogFragment. The injector itself holds no provider, so its injectMembers leaves
 * the fragment's field as it was.
 */
package com.selravik.tortalio.ksa.view.recommendation;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

public final class RecommendationDialogFragmentInjector implements MembersInjector<RecommendationDialogFragment> {
    @Override
    public void injectMembers(RecommendationDialogFragment instance) {
        // Members are set through the static inject methods.
    }

    public static void injectViewModelProviderFactory(RecommendationDialogFragment instance, ViewModelProvider.Factory viewModelProviderFactory) {
        instance.viewModelProviderFactory = viewModelProviderFactory;
    }
}
