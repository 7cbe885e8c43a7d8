/*
 * Callbacks the family list presenter drives: appending user rows, headers and dividers in order,
 * resolving strings, and opening the add-spouse, add-child or member-detail screens.
 */
package com.selravik.tortalio.ksa.loyalty.friendsFamily;

import app.mvp.base.PresenterView;

import com.selravik.checkout.loyalty.FamilyMember;

interface FamilyListView extends PresenterView {

  void addUserView(String mainString, int drawableId, String initials, String key,
      FamilyMember familyMember);

  String getStringForResId(int resourceId);

  void addDivider();

  void addHeaderView(int resourceId);

  void addSpouseView();

  void addChildrenView();

  void showMemberDetail(String memberType, FamilyMember familyMember);
}
