package com.selravik.tortalio.ksa.loyalty.friendsFamily;

import app.mvp.base.PresenterView;

/**
 * The two booleans set control visibility, and the two ints are string resource ids for the
 * learn-more and submit labels.
 */
interface FamilyOnboardingView extends PresenterView {
  /**
   * Initializing view as per age validation
   */
  void initViewAsPerAge(Boolean isAgeEligible, Boolean isNotOverAge, int str1, int str2);

  /**
   * Open external url
   */
  void openWebUrl(String url);

  /**
   * Start family owner view
   */
  void startFamilyOwnerView();

  /**
   * Close screen
   */
  void closeScreen();
}
