package membership.views;

/**
 * Screen contract for the membership page. It adds member details, visibility toggles and owner,
 * spouse and pending variants to the ScreenView actions.
 */
public interface MembershipView extends ScreenView {

	/**
	 * Gets the String from the application string id
	 * 
	 * @param stringId
	 *            -The id of string
	 * @param publicHolder
	 *            -The value to put into the string's placeholder
	 * @return String
	 */
	public String getStringForResId(int stringId, String publicHolder);

	void setJoinDateVisibility(Boolean builder);

	void setPointsEarnedVisibility(Boolean builder);

	void setTitle(int stringResId);

	/**
	 * All four values arrive as display strings, so any formatting of points or dates happens
	 * before this call.
	 */
	public void showDetails(String points, String name, String joinDate, String membershipNum);

	void showMemberView(boolean status);

	void showMessage(int stringId, int titleId, int okTxtIndex, int cancelTxtId);

	void showOwnersMembersView();

	void showPendingView();

	void showSelfViewOwner(boolean status, boolean apiError);

	void showSpouseView(boolean status);

}
