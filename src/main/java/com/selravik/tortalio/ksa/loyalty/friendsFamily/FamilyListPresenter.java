/*
 * Contract through which the family list screen passes the family status and loyalty id to its
 * presenter, and reports row taps by key.
 */
package com.selravik.tortalio.ksa.loyalty.friendsFamily;

import app.mvp.base.Presenter;

import com.selravik.checkout.loyalty.FamilyMember;
import com.selravik.checkout.loyalty.LoyaltyFamilyStatusResponse;

interface FamilyListPresenter extends Presenter {

  void onViewInitialized(LoyaltyFamilyStatusResponse familyStatus, String memberLoyaltyId);

  void onItemClicked(String id, FamilyMember familyMember);
}
