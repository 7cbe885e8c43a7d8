/*
 * Decides the onboarding layout by comparing the user's age with the configured minimum
 * family-owner age. It then routes the submit and learn-more actions based on that result, kept in
 * ageEligible. initView must run while a view is bound; otherwise it leaves the state unchanged.
 */
package com.selravik.tortalio.ksa.loyalty.friendsFamily;

import android.text.TextUtils;

import app.mvp.base.BasePresenter;
import app.mvp.base.PresenterView;

import com.selravik.base.AppConfigManager;
import com.selravik.ksa.tortalio.R;

public class FamilyOnboardingPresenterImpl extends BasePresenter
    implements FamilyOnboardingPresenter {

  private FamilyOnboardingView view;

  /**
   * Starts false and is set to true only by initView; nothing in this class sets it back.
   */
  private Boolean ageEligible = false;


  @Override
  public void initView(int age) {
    if (view != null) {
      // For example, with a minimum of 21, age 21 is eligible and age 20 is not.
      if (age >= AppConfigManager.getInstance().getIkeaFriendsMinFriendFamilyOwnerAge()) {
        ageEligible = true;
        view.initViewAsPerAge(true, false, R.string.not_now, R.string.get_started);
      } else {
        view.initViewAsPerAge(false, true, R.string.learn_more, R.string.learn_more);
      }
    }
  }

  @Override
  public void onLearnMoreClicked() {
    String welcomePageUrl = AppConfigManager.getInstance().getAboutIkeaFriendsUrl();
    // TextUtils.isEmpty also covers null, so a missing URL opens nothing.
    if(!TextUtils.isEmpty(welcomePageUrl)){
      view.openWebUrl(welcomePageUrl);
    }
  }

  @Override
  public void onSubmitClicked() {
    if (ageEligible) {
      if (view != null) {
        view.startFamilyOwnerView();
      }
    } else {
      // Users who are not eligible are sent to the same URL as learn more.
      onLearnMoreClicked();
    }
  }

  @Override
  public void bind(PresenterView presenterView) {
    view = (FamilyOnboardingView) presenterView;
  }

  @Override
  public void onClose() {
    view.closeScreen();
  }

  @Override
  public void unbind() {
    view = null;
  }
}
