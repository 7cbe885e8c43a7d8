/*
 * Builds the family list by appending rows to a bound FamilyListView in display order. It picks
 * one of two layouts depending on whether the given loyalty id owns the family. Each user row
 * carries a string key (OWNER_VIEW, SPOUSE_VIEW, CHILD_VIEW or an _EMPTY placeholder).
 * onItemClicked later switches on that same key to open member details or the add-spouse or
 * add-child screens. The view reference is shared state set by bind and cleared by unbind, so
 * onViewInitialized must run while a view is bound.
 */
package com.selravik.tortalio.ksa.loyalty.friendsFamily;

import app.mvp.base.BasePresenter;
import app.mvp.base.PresenterView;

import com.selravik.checkout.loyalty.FamilyAccount;
import com.selravik.checkout.loyalty.FamilyMember;
import com.selravik.checkout.loyalty.LoyaltyFamilyStatusResponse;
import com.selravik.tortalio.ksa.loyalty.utility.LoyaltyUtils;
import com.selravik.ksa.tortalio.R;
import com.mivenix.mcommerce.service.MCommerceService;

import java.util.List;

class FamilyListPresenterImpl extends BasePresenter implements FamilyListPresenter {
  /**
   * Set only by bind and cleared by unbind; the populate methods call it without a null check, so
   * they rely on a bound view.
   */
  private FamilyListView view;

  /**
   * Layout for a non-owner: the current user's row first, then the owner, then every other member.
   * Each row is followed by a divider. The current user is found by the loyalty id of the
   * signed-in profile.
   */
  private void populateMemberViewsForMember(FamilyAccount familyAccount) {

    //Showing self on top followed by family owner
    // and rest of family members (excluding self)
    FamilyMember mySelf = familyAccount.getSelf(MCommerceService.getInstance().getLoyaltyProfileForUser().getLoyaltyId());
    // Self and other members get CHILD_VIEW when attribute MLPAI00078 equals "2" and SPOUSE_VIEW
    // otherwise, so the detail screen opened on tap depends on that attribute. Initials take the
    // first character of the first name, which must therefore be non-empty.
    if (mySelf != null) {
      view.addUserView(
          LoyaltyUtils.makeFullName(mySelf.getFirstName(), mySelf.getLastName()),
          R.drawable.custom_circle_drawable,
          mySelf.getFirstName().substring(0, 1),
          "2".equals(mySelf.getAttributeValue("MLPAI00078")) ?
              "CHILD_VIEW" : "SPOUSE_VIEW", mySelf);
      view.addDivider();
    }

    FamilyMember familyOwner = familyAccount.getOwnerMember();
    if (familyOwner != null) {
      view
          .addUserView(LoyaltyUtils.makeFullName(familyOwner.getFirstName(),
              familyOwner.getLastName()),
              R.drawable.custom_circle_drawable,
              familyOwner.getFirstName().substring(0, 1), "OWNER_VIEW", familyOwner);
      view.addDivider();
    }

    // Passing mySelf, which may be null, leaves the current user out of this list so that user is
    // not shown twice.
    List<FamilyMember> members = familyAccount.getRestOfFamilyMemberList(mySelf);
    for (FamilyMember familyMember : members) {
      view.addUserView(LoyaltyUtils.makeFullName(familyMember.getFirstName(),
              familyMember.getLastName()),
          R.drawable.custom_circle_drawable,
          familyMember.getFirstName().substring(0, 1),
          "2".equals(familyMember.getAttributeValue("MLPAI00078")) ?
              "CHILD_VIEW" : "SPOUSE_VIEW", familyMember);
      view.addDivider();
    }

  }

  /**
   * Layout for the owner: the owner row, a spouse section with exactly one row, then a children
   * section. The children section ends with an add row while there is still room.
   */
  private void populateOwnerFamilyViews(FamilyAccount familyAccount) {
    FamilyMember familyOwner = familyAccount.getOwnerMember();
    if (familyOwner != null) {
      // Family Owner
      view
          .addUserView(LoyaltyUtils.makeFullName(familyOwner.getFirstName(), familyOwner.getLastName()),
              R.drawable.custom_circle_drawable,
              familyOwner.getFirstName().substring(0, 1),
              "OWNER_VIEW", familyOwner);
    }

    // Spouse Member
    view.addHeaderView(R.string.spouse);

    FamilyMember spouseMember = familyAccount.getSpouseMember();
    // With no spouse, a placeholder row keyed SPOUSE_VIEW_EMPTY with a null member is shown;
    // tapping it reaches addSpouseView.
    if (spouseMember == null) {
      view.addUserView(
          view.getStringForResId(R.string.add_spouse),
          R.drawable.ic_add_family, "", "SPOUSE_VIEW_EMPTY", spouseMember);
    } else {
      // A pending invitee has no name yet, so the row shows the invited email with the pending
      // icon and empty initials.
      if (spouseMember.isInvitationPending()) {
        view.addUserView(spouseMember.getEmail(),
            R.drawable.ic_pending,
            "",
            "SPOUSE_VIEW", spouseMember);
      } else {
        view
            .addUserView(
                LoyaltyUtils.makeFullName(spouseMember.getFirstName(),
                    spouseMember.getLastName()),
                R.drawable.custom_circle_drawable,
                spouseMember.getFirstName().substring(0, 1),
                "SPOUSE_VIEW",
                spouseMember);
      }
    }

    // Children Member
    view.addHeaderView(R.string.children);

    // Everyone except the spouse (null when there is none) is listed under Children, each as
    // CHILD_VIEW.
    List<FamilyMember> members = familyAccount.getRestOfFamilyMemberList(spouseMember);
    for (FamilyMember familyMember : members) {
      if (familyMember.isInvitationPending()) {
        view.addUserView(familyMember.getEmail(), R.drawable.ic_pending, "","CHILD_VIEW",familyMember);
      } else {
        view.addUserView(LoyaltyUtils.makeFullName(familyMember.getFirstName(),
                familyMember.getLastName()),
            R.drawable.custom_circle_drawable,
            familyMember.getFirstName().substring(0, 1),
            "CHILD_VIEW",familyMember);
      }
      view.addDivider();
    }

    // The add-child row appears only while fewer than six children are listed. For example, 5
    // children give 5 rows plus the add row, and 6 children give no add row.
    if (members.size() < 6) {
      view.addUserView(view.getStringForResId(R.string.add_children),
          R.drawable.ic_add_family,
          "",
          "CHILD_VIEW_EMPTY", null);
      view.addDivider();
    }
  }

  @Override
  public void onItemClicked(String id, FamilyMember familyMember) {
    // Keys here must match the key strings passed to addUserView above; unknown keys fall to the
    // empty default and do nothing.
    switch (id) {
      case "SPOUSE_VIEW_EMPTY":
        if (view != null) {
          view.addSpouseView();
        }
        break;

      case "OWNER_VIEW":
      case "SPOUSE_VIEW":
      case "CHILD_VIEW":
        view.showMemberDetail(id, familyMember);
        break;

      case "CHILD_VIEW_EMPTY":
        if (view != null) {
          view.addChildrenView();
        }
        break;

      default:
    }
  }

  @Override
  public void onViewInitialized(LoyaltyFamilyStatusResponse familyStatus, String ownerLoyaltyId) {
    FamilyAccount familyAccount = familyStatus.getFamilyAccount();

    // The owner check decides the whole layout; the same FamilyAccount feeds either branch.
    if (familyStatus.isFamilyOwner(ownerLoyaltyId)) {
      populateOwnerFamilyViews(familyAccount);
    } else {
      populateMemberViewsForMember(familyAccount);
    }
  }

  @Override public void bind(PresenterView presenterView) {
    view = (FamilyListView) presenterView;
  }

  @Override public void unbind() {
    view = null;
  }
}
