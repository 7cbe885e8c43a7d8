/*
 * Carries a static setter that assigns a ViewModelProvider.Factory to a RecommendationFragment's
 * field. With no stored provider, its injectMembers changes nothing on the fragment.
 */
package com.selravik.tortalio.ksa.view.recommendation;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

public final class RecommendationFragmentInjector implements MembersInjector<RecommendationFragment> {
    @Override
    public void injectMembers(RecommendationFragment instance) {
        // Members are set through the static inject methods.
    }

    public static void injectViewModelProviderFactory(RecommendationFragment instance, ViewModelProvider.Factory viewModelProviderFactory) {
        instance.viewModelProviderFactory = viewModelProviderFactory;
    }
}
