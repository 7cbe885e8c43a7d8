package family;

import com.selravik.checkout.loyalty.FamilyMember;

/**
 * Actions of the family member detail screen, on top of the shared invite actions.
 */
public interface FamilyMemberActions extends FamilyInviteActions {

	void onViewInitialized(FamilyMember familyMember, String action);

	/**
	 * id is the dialog type the confirmation popup was shown with, not an API request id.
	 */
	void onPopUpPrimaryButtonClicked(int id);

	void onResendInviteClick(String emailId);

	/**
	 * asks for confirmation before removing a member from the family
	 *
	 * @param member member to remove
	 */
	void onRemoveUserClick(FamilyMember member);

	void onTransferOwnershipClick();

	void onCancelInviteClick(String id);

	void onDeleteFamilyClick();

	void onLeaveFamilyClick();
}
