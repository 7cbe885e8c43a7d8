package com.selravik.tortalio.ksa.view.pip;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

public final class ReviewRatingActivityInjector implements MembersInjector<ReviewRatingActivity> {
  /**
   * Sets the activity's field directly; it stays null until this method has run.
   */
  public static void injectViewModelProviderFactory(ReviewRatingActivity instance,
      ViewModelProvider.Factory viewModelProviderFactory) {
    instance.viewModelProviderFactory = viewModelProviderFactory;
  }
}
