package com.selravik.tortalio.ksa.loyalty.friendsFamily;

import app.mvp.base.Presenter;

/**
 * Drives FamilyOnboardingView from the user's age and button clicks.
 */
interface FamilyOnboardingPresenter extends Presenter {
  /**
   * Screen default view setup calls
   */
  void initView(int age);

  /**
   * Called when user clicks on learn more button
   */
  void onLearnMoreClicked();

  /**
   * Called when user clicks on submit button
   */
  void onSubmitClicked();

  /**
   * Called when user clicks on close button
   */
  void onClose();
}
