/*
 * Drives the family member detail screen on top of the invite and family-status flow inherited
 * from BaseFamilyPresenter. Each click handler stores a display name and a JSON request body,
 * fills in the dialog text ids and asks the view for a confirmation popup tagged with a type.
 * onPopUpPrimaryButtonClicked maps that type to a request id, and getDataFromInteractor primes the
 * view's toast and follow-up action before calling the membership interactor with that request's
 * own callback. Each callback clears progress and passes the result to handleResultForApi.
 * handleApiSuccess answers every membership change by reloading the family status, after which
 * handleFamilyAccountStatusResponse may invalidate the loyalty profile cache, shows the toast and
 * closes the screen.
 */
package family;

import com.google.gson.Gson;
import com.selravik.checkout.loyalty.FamilyAccount;
import com.selravik.checkout.loyalty.FamilyMember;
import com.selravik.checkout.loyalty.HttpOkResponse;
import com.selravik.checkout.loyalty.LoyaltyFamilyStatusResponse;
import com.selravik.tortalio.ksa.loyalty.LoyaltyAccountRequest;
import com.selravik.tortalio.ksa.loyalty.LoyaltySignUpAttributes;
import com.selravik.tortalio.ksa.loyalty.utility.LoyaltyUtils;
import com.selravik.ksa.tortalio.R;
import com.selravik.network.AppError;
import com.selravik.network.util.BaseResponse;
import com.selravik.network.util.ServiceCallback;
import com.selravik.shared.user.service.UserService;
import com.mivenix.loyalty.services.LoyaltyService;
import com.mivenix.mcommerce.service.MCommerceService;

import java.text.ParseException;

import loyalty.family.FamilyMembershipApi;
import loyalty.family.FamilyMembershipService;
import logging.Logger;
import app.mvp.base.PresenterView;
import membership.views.MembershipView;

public class FamilyMemberPresenter extends BaseFamilyPresenter implements FamilyMemberActions {

	/**
	 * Runs the transfer, leave, delete, cancel-invite and remove-user calls; invite and status
	 * calls still go through the base class interactor.
	 */
	private final FamilyMembershipApi membershipInteractor;
	/**
	 * Points to the same object as the base class view field, because bind passes one view to
	 * both; it is null between unbind and the next bind.
	 */
	private MembershipView membershipView;

	/**
	 * Member shown on this screen, set by onViewInitialized; onResendInviteClick reads its
	 * relation type.
	 */
	private FamilyMember member;
	/**
	 * Name or email put into the success toast; each click handler overwrites it before its popup
	 * or request.
	 */
	private String memberName;
	/**
	 * JSON body built when a popup is opened and sent when its primary button is pressed, so it
	 * always belongs to the most recent click.
	 */
	private String requestBody;
	/**
	 * Spouse who has actually joined; null while none is known or the spouse's invite is still
	 * pending. It decides the delete-family dialog type and names the new owner on transfer.
	 */
	private FamilyMember spouseMember;
	/**
	 * Set by handleApiSuccess just before the status reload and read when the reload finishes, so
	 * it always reflects the change that triggered that reload.
	 */
	private boolean cacheInvalidated;
	/**
	 * Dialog text ids written by setDialogTexts and read right after by the click handler that
	 * calls view.showMessage.
	 */
	private int buttonResId;
	private int messageResId;
	private int titleResId;

	public FamilyMemberPresenter() {
		membershipInteractor = new FamilyMembershipService();
	}

	/**
	 * Re-attaches the callbacks to requests that are still running.
	 *
	 * @param isProgressVisible view progress indicator visibility
	 * @param pendingRequestId  id for the request, api call being executed
	 */
	@Override
	public void applyAttachCallbacks(boolean isProgressVisible, int pendingRequestId) {
		// Re-attaching runs only while the view still shows progress and holds a real request id;
		// -1 is what every callback reports through notifyApiHit once it has finished.
		Logger.d(" attach callback : useful if api still in execution and hasn't delivered result");
		if (isProgressVisible && (pendingRequestId != -1)) {
			switch (pendingRequestId) {

				// remove user
				case LoyaltyService.LOYALTY_REMOVE_USER_FROM_FAMILY_REQUEST:
					Logger.d("here : attach callback ");
					membershipView.showProgress(true);
					LoyaltyService.getInstance().attachRequest(pendingRequestId, removeUserCallback);
					break;

				// cancel invite
				case LoyaltyService.LOYALTY_CANCEL_INVITE_REQUEST:
					membershipView.showProgress(true);
					LoyaltyService.getInstance().attachRequest(pendingRequestId, cancelInviteCallback);
					break;

				// transfer ownership
				case LoyaltyService.LOYALTY_TRANSFER_OWNERSHIP_REQUEST:
					membershipView.showProgress(true);
					LoyaltyService.getInstance().attachRequest(pendingRequestId, transferOwnershipCallback);
					break;

				// delete family
				case 2017:
					membershipView.showProgress(true);
					LoyaltyService.getInstance().attachRequest(pendingRequestId, deleteFamilyCallback);
					break;

				// leave family
				case LoyaltyService.LOYALTY_LEAVE_IKEAFRIEND_REQUEST:
					membershipView.showProgress(true);
					LoyaltyService.getInstance().attachRequest(pendingRequestId, leaveFamilyCallback);
					break;

				default:
					// Invite and family-status requests belong to the base class, which
					// re-attaches them to its own callbacks.
					super.applyAttachCallbacks(isProgressVisible, pendingRequestId);
					break;

			}
		}
	}

	@Override
	public void bind(PresenterView view) {
		// super.bind must run so that the base class view is set too; the inherited invite and
		// status flows use that field.
		super.bind(view);
		this.membershipView = (MembershipView) view;
	}

	/**
	 * uses the interactor to execute API
	 *
	 * @param requestIdentifier id for identifying the request code from View
	 * @param loyaltyId         request body to send
	 */
	@Override
	protected void getDataFromInteractor(final int requestIdentifier, final String loyaltyId) {

		// Returns before any view state changes, so an offline tap leaves no progress or pending
		// action behind.
		if (!checkConnectivity()) {
			notifyViewNoConnectivity(membershipView);
			return;
		}

		String loyaltyNumber = MCommerceService.getInstance().getLoyaltyProfileForUser().getLoyaltyId();

		switch (requestIdentifier) {

			// send invite
			case LoyaltyService.LOYALTY_SEND_FAMILY_INVITE_REQUEST:
				// On resend, memberName holds the invitee email, so the toast names that address;
				// the base method then checks connectivity again, shows progress and sends the
				// invite with inviteCallback.
				membershipView.setSuccessToastMsgId(R.string.invitation_sent_msg, memberName);
				super.getDataFromInteractor(requestIdentifier, loyaltyId);
				break;

			// transfer ownership
			case LoyaltyService.LOYALTY_TRANSFER_OWNERSHIP_REQUEST:
				membershipView.showProgress(true);
				membershipView.setBackPressState(true);
				membershipView.notifyApiHit(true, requestIdentifier);
				membershipView.setSuccessToastMsgId(R.string.ownership_transferred_text, memberName);
				// The toast text and the follow-up action are stored on the view before the call,
				// so the success path only has to show and act on them.
				membershipView.setSuccessfulAction("ACTION_GO_TO_MEMBER_VIEW");
				membershipInteractor.transferOwnership(
						UserService.getInstance().getUser().getSessionKey(), transferOwnershipCallback
				);
				break;

			// leave family
			case LoyaltyService.LOYALTY_LEAVE_IKEAFRIEND_REQUEST:
				membershipView.showProgress(true);
				membershipView.setBackPressState(true);
				membershipView.notifyApiHit(true, requestIdentifier);
				membershipView.setSuccessToastMsgId(R.string.left_family_msg, memberName);
				membershipView.setSuccessfulAction("ACTION_TYPE_SHOW_MSG_GO_TO_FAMILY_VIEW");
				// Leave and delete both call leaveFamily; only the request id passed in (here the
				// leave id, below 2017) and the callback differ.
				membershipInteractor.leaveFamily(
						UserService.getInstance().getUser().getSessionKey(), requestIdentifier, leaveFamilyCallback
				);
				break;

			// delete family
			case 2017:
				membershipView.showProgress(true);
				membershipView.setBackPressState(true);
				membershipView.notifyApiHit(true, requestIdentifier);
				membershipView.setSuccessToastMsgId(R.string.family_deleted_text);
				membershipView.setSuccessfulAction("ACTION_TYPE_SHOW_MSG_GO_TO_FAMILY_VIEW");
				membershipInteractor.leaveFamily(
						UserService.getInstance().getUser().getSessionKey(), requestIdentifier, deleteFamilyCallback
				);
				break;

			// cancel invite
			case LoyaltyService.LOYALTY_CANCEL_INVITE_REQUEST:
				membershipView.showProgress(true);
				membershipView.setBackPressState(true);
				membershipView.notifyApiHit(true, requestIdentifier);
				membershipView.setSuccessToastMsgId(R.string.cancelled_invite_text, memberName);
				membershipView.setSuccessfulAction("ACTION_TYPE_CLOSE_DETAIL_SHOW_MSG");
				// loyaltyId here is the JSON body built by onCancelInviteClick, not a bare id.
				membershipInteractor.runCancelInviteApi(
						UserService.getInstance().getUser().getSessionKey(), loyaltyId, cancelInviteCallback
				);
				break;

			// remove user
			case LoyaltyService.LOYALTY_REMOVE_USER_FROM_FAMILY_REQUEST:
				membershipView.showProgress(true);
				membershipView.setBackPressState(true);
				membershipView.notifyApiHit(true, requestIdentifier);
				membershipView.setSuccessToastMsgId(R.string.member_removed_msg, memberName);
				membershipView.setSuccessfulAction("ACTION_TYPE_CLOSE_DETAIL_SHOW_MSG");
				membershipInteractor.removeUser(
						UserService.getInstance().getUser().getSessionKey(), loyaltyId, removeUserCallback
				);
				break;

			default:
				// The family-status reload lands here; the base version sends it only when a
				// loyalty profile exists and otherwise does nothing.
				super.getDataFromInteractor(requestIdentifier, loyaltyId);// Invoke interactor method
				break;
		}
	}

	@Override
	protected void handleApiFailure(int requestId, int errorCode, PresenterView view) {
		if (errorCode == 404) {
			// Uses this class's view for the expired session rather than the view argument; other
			// codes go to the default handling.
			membershipView.handleSessionExpire();
		} else {
			super.handleApiFailure(requestId, errorCode, view);
		}
	}

	/**
	 * Handles successful api results
	 *
	 * @param pendingRequestId request Id of API hit
	 * @param response         response of the API
	 */
	@Override
	protected void handleApiSuccess(int pendingRequestId, BaseResponse response) {
		switch (pendingRequestId) {

			// invitation cancelled
			case LoyaltyService.LOYALTY_CANCEL_INVITE_REQUEST:
				// Cancelling a pending invite leaves the cached loyalty profile as it is; the four
				// cases below change real membership and mark it for invalidation.
				cacheInvalidated = false;
				getDataFromInteractor(LoyaltyService.LOYALTY_FAMILY_ACCOUNT_STATUS_REQUEST, "");
				break;

			case LoyaltyService.LOYALTY_LEAVE_IKEAFRIEND_REQUEST:
			case 2017:
			case LoyaltyService.LOYALTY_TRANSFER_OWNERSHIP_REQUEST:
			case LoyaltyService.LOYALTY_REMOVE_USER_FROM_FAMILY_REQUEST:
				cacheInvalidated = true;
				// This call dispatches to the override above, reaches its default case and lets
				// the base class load the status with familyStatusCallback, which ends in
				// handleFamilyAccountStatusResponse.
				getDataFromInteractor(LoyaltyService.LOYALTY_FAMILY_ACCOUNT_STATUS_REQUEST, "");
				break;

			// something else happened
			default:
				super.handleApiSuccess(pendingRequestId, response);
				break;
		}
	}

	@Override
	protected void handleFamilyAccountStatusResponse() {
		// Invalidated only after the status reload, so the invalidation follows the server change.
		if (cacheInvalidated) {
			MCommerceService.getInstance().makeLoyaltyProfileCacheInvalid();
		}
		membershipView.showFormattedToast();
		membershipView.closeScreen();
	}

	@Override
	public void onCancelInviteClick(String memberId) {
		Logger.d("here click received");
		// The same id serves as the toast name and as the only attribute in the request body.
		memberName = memberId;
		requestBody = buildLoyaltyIdRequest(memberId);
		setDialogTexts(5);
		membershipView.showMessage(messageResId, titleResId, buttonResId, 5);
	}

	@Override
	public void onDeleteFamilyClick() {
		Logger.d("here click received");
		// 1: family with spouse, 7: family without spouse
		int popUpType = spouseMember != null ? 1
				: 7;
		requestBody = buildEmptyRequest();
		// Types 1 and 7 pick different dialog messages but both end in the same 2017 request, with
		// an empty request body.
		setDialogTexts(popUpType);
		membershipView.showMessage(messageResId, titleResId, buttonResId, popUpType);
	}

	@Override
	public void onLeaveFamilyClick() {
		Logger.d("here click received");
		// The owner comes from the family status response cached in LoyaltyService, so a status
		// call must already have completed.
		FamilyMember owner = LoyaltyService.getInstance()
				.getFamilyStatusResponse()
				.getFamilyAccount()
				.getOwnerMember();
		memberName = LoyaltyUtils.makeFullName(owner.getFirstName(), owner.getLastName());
		// leaveFamily takes only the session key, request id and callback, so no body is needed.
		requestBody = "";
		setDialogTexts(6);
		membershipView.showMessage(messageResId, titleResId, buttonResId, 6);
	}

	/**
	 * Marks the callbacks invalid so that results are not delivered while paused.
	 */
	@Override
	public void onPause() {
		super.onPause();
		cancelInviteCallback.markInvalid();
		transferOwnershipCallback.markInvalid();
		removeUserCallback.markInvalid();
		leaveFamilyCallback.markInvalid();
		deleteFamilyCallback.markInvalid();
	}

	@Override
	public void onPopUpPrimaryButtonClicked(int requestId) {
		// The argument is the popup type passed to showMessage, not a request id: 0 transfers, 1
		// and 7 delete, 3 removes, 5 cancels an invite and 6 leaves. Other values do nothing.
		switch (requestId) {

			//transfer ownership
			case 0:
				getDataFromInteractor(LoyaltyService.LOYALTY_TRANSFER_OWNERSHIP_REQUEST, "");
				break;

			//delete family also delete family with spouse
			case 7:
			case 1:
				getDataFromInteractor(2017, requestBody);
				break;

			//remove user from family
			case 3:
				getDataFromInteractor(LoyaltyService.LOYALTY_REMOVE_USER_FROM_FAMILY_REQUEST, requestBody);
				break;

			//cancel pending invitation
			case 5:
				getDataFromInteractor(LoyaltyService.LOYALTY_CANCEL_INVITE_REQUEST, requestBody);
				break;

			//leave family
			case 6:
				getDataFromInteractor(LoyaltyService.LOYALTY_LEAVE_IKEAFRIEND_REQUEST, requestBody);
				break;

			default:
				break;
		}
	}

	@Override
	public void onRemoveUserClick(FamilyMember familyMember) {
		Logger.d("here click received");
		// The body carries the member's user loyalty id, while memberName gets the full name for
		// the toast.
		requestBody = buildUserLoyaltyIdRequest(familyMember.getUserLoyaltyId());
		memberName = LoyaltyUtils.makeFullName(familyMember.getFirstName(), familyMember.getLastName());
		setDialogTexts(3);
		membershipView.showMessage(messageResId, titleResId, buttonResId, 3);
	}

	@Override
	public void onResendInviteClick(String memberId) {
		Logger.d("here click received");
		memberName = memberId;
		// createInvitePostData also records the relation type in the base class, so a successful
		// resend closes with the child action for type "2" and the spouse action otherwise.
		requestBody = createInvitePostData(memberId, member.getRelationType());
		getDataFromInteractor(LoyaltyService.LOYALTY_SEND_FAMILY_INVITE_REQUEST, requestBody);
	}

	/**
	 * Marks the callbacks valid again so that results get delivered.
	 */
	@Override
	public void onResume() {
		super.onResume();
		cancelInviteCallback.markValid();
		transferOwnershipCallback.markValid();
		removeUserCallback.markValid();
		leaveFamilyCallback.markValid();
		deleteFamilyCallback.markValid();
	}

	@Override
	public void onTransferOwnershipClick() {
		Logger.d("here click received");
		setDialogTexts(0);
		// Transfer needs no request body; the spouse only supplies the name shown in the
		// ownership-transferred toast.
		memberName = LoyaltyUtils.makeFullName(spouseMember.getFirstName(), spouseMember.getLastName());
		membershipView.showMessage(messageResId, titleResId, buttonResId, 0);
	}

	@Override
	public void onViewInitialized(FamilyMember familyMember, String action) {

		// Stored even when null, in which case nothing on the screen is filled in.
		member = familyMember;
		if (familyMember != null) {
			String runningBalance;
			String message = LoyaltyUtils.makeFullName(member.getFirstName(), member.getLastName());
			String joiningDate = this.member.getFamilyJoiningDate();
			if (joiningDate != null) {
				try {
					// The stored value uses the yyyyMMddHHmmss pattern; if parsing fails the raw
					// string is kept and still wrapped below.
					joiningDate = LoyaltyUtils.getFormattedDate(joiningDate, "yyyyMMddHHmmss");
				} catch (ParseException e) {
					Logger.e(e);
				}
				// The date ends up inside the "joined" string resource, so the view receives
				// finished text.
				joiningDate = membershipView.getStringForResId(R.string.joined, joiningDate);
			}

			// The points total is formatted with thousands separators, for example 12345 becomes
			// "12,345".
			int pointsEarned = this.member.getPointsEarned();

			String userName = this.member.getFirstName();
			runningBalance = LoyaltyUtils.getCommaSeparatedNumber(pointsEarned);

			String profileImageString = "";
			// The avatar shows the first letter of the first name; an empty or null name leaves
			// the avatar text empty.
			if (userName != null && !userName.isEmpty()) {
				profileImageString = userName.substring(0, 1);
			}
			String loyaltyId = MCommerceService.getInstance().getLoyaltyProfileForUser().getLoyaltyId();
			// Decides whether the member on screen is the signed-in user, by comparing the
			// member's user loyalty id with the profile's loyalty id.
			boolean isCurrentUserChecking = LoyaltyFamilyStatusResponse.isUserOperating(
					member.getUserLoyaltyId(), loyaltyId
			);

			//---------- if pending member then default pending view is set .......

			if (action.equals("ACTION_TYPE_OPEN_DETAIL_FOR_OWNER")) {
				final boolean isRelationTypeSpouse = "1"
						.equalsIgnoreCase(member.getRelationType());
				// A pending invite hides points and shows the email, an "invitation pending" line
				// and no initial, since the person has not joined yet.
				if (this.member.isInvitationPending()) {
					membershipView.setPointsEarnedVisibility(Boolean.FALSE);
					message = this.member.getEmail();
					joiningDate = membershipView.getStringForResId(R.string.invitation_pending, "");
					profileImageString = "";
					membershipView.setTitle(R.string.user_details);
					membershipView.showPendingView();
				} else if (isCurrentUserChecking) {
					membershipView.setTitle(R.string.my_details);
					FamilyAccount familyAccount =
							LoyaltyService.getInstance().getFamilyStatusResponse().getFamilyAccount();
					FamilyMember spouse = familyAccount.getSpouseMember();
					if (spouse != null) {
						// A spouse whose invite is still pending does not count as added; when
						// there is no spouse at all the field keeps its earlier value.
						spouseMember = spouse.isInvitationPending() ? null : spouse;
					}
					boolean isSpouseAdded = spouseMember != null;
					// The second flag is true only when more than one member has joined, which the
					// owner's own view uses along with whether a spouse exists.
					membershipView.showSelfViewOwner(isSpouseAdded, familyAccount.countJoinedMembers() > 1);
				} else if (isRelationTypeSpouse) {
					// An owner viewing the spouse stores them here, so a later transfer or delete
					// dialog uses this member.
					spouseMember = member;
					membershipView.setTitle(R.string.user_details);
					membershipView.showSpouseView(true);
				} else {
					membershipView.setTitle(R.string.user_details);
					membershipView.showOwnersMembersView();
				}

			} else if (action.equals("ACTION_TYPE_OPEN_MEMBER_DETAIL")) {
				// In the member action, the join date is shown only when the member views their
				// own details.
				membershipView.setTitle(isCurrentUserChecking ? R.string.my_details : R.string.user_details);
				membershipView.setJoinDateVisibility(isCurrentUserChecking);
				membershipView.showMemberView(isCurrentUserChecking);
			}

			// Runs for both actions, after the branches above have replaced message, date or
			// initial where needed.
			membershipView.showDetails(message, joiningDate, runningBalance, profileImageString);
		}
	}

	/**
	 * Releases the view reference.
	 */
	@Override
	public void unbind() {
		super.unbind();
		this.membershipView = null;    //cleanup
	}

	/**
	 * Puts the given id under the same attribute key that createInvitePostData uses for the
	 * invitee email.
	 */
	private String buildLoyaltyIdRequest(String id) {
		LoyaltyAccountRequest request = new LoyaltyAccountRequest();
		request.addAttributePair(new LoyaltySignUpAttributes("MLPA000005", id));
		return new Gson().toJson(request);
	}

	/**
	 * A request with no attribute pairs, sent for both delete-family dialog types.
	 */
	private String buildEmptyRequest() {
		LoyaltyAccountRequest request = new LoyaltyAccountRequest();
		return new Gson().toJson(request);
	}

	/**
	 * Wraps a member's user loyalty id for the remove-user call.
	 */
	private String buildUserLoyaltyIdRequest(String id) {
		LoyaltyAccountRequest request = new LoyaltyAccountRequest();
		request.addAttributePair(
				new LoyaltySignUpAttributes("MLPP000001", id));
		return new Gson().toJson(request);
	}

	/**
	 * sets the text to be shown in dialogs
	 *
	 * @param dialogType popup type
	 */
	private void setDialogTexts(int dialogType) {
		// An unknown type leaves the previous ids in place, so the dialog would reuse the last
		// texts.
		switch (dialogType) {

			// transfer ownership
			case 0:
				titleResId = R.string.transfer_ownership;
				messageResId = R.string.transfer_ownership_text;
				buttonResId = R.string.transfer_ownership;
				break;

			// delete family without spouse
			case 7:
				titleResId = R.string.delete_family;
				messageResId = R.string.delete_family_no_spouse_text;
				buttonResId = R.string.delete_family;
				break;

			// remove user
			case 3:
				titleResId = R.string.remove_user_header;
				messageResId = R.string.remove_user_text;
				buttonResId = R.string.remove;
				break;

			// delete family with spouse
			case 1:
				titleResId = R.string.delete_family;
				messageResId = R.string.delete_family_text;
				buttonResId = R.string.delete_family;
				break;

			// leave family
			case 6:
				titleResId = R.string.leave_family;
				messageResId = R.string.leave_family_text;
				buttonResId = R.string.yes_leave;
				break;

			// cancel invite
			case 5:
				titleResId = R.string.cancel_invite;
				messageResId = R.string.cancel_invite_text;
				buttonResId = R.string.cancel_invite;
				break;

			default:
				break;
		}
	}

	/**
	 * Each callback ignores the AppError and exception arguments and passes only the result, with
	 * its fixed request id, to handleResultForApi.
	 */
	private final ServiceCallback<HttpOkResponse> transferOwnershipCallback = new ServiceCallback<HttpOkResponse>() {
		@Override
		public void done(HttpOkResponse result, AppError e, Exception se) {
			membershipView.showProgress(false);
			membershipView.notifyApiHit(false, -1);
			handleResultForApi(LoyaltyService.LOYALTY_TRANSFER_OWNERSHIP_REQUEST, membershipView, result);
		}
	};

	private final ServiceCallback<HttpOkResponse> leaveFamilyCallback = new ServiceCallback<HttpOkResponse>() {
		@Override
		public void done(HttpOkResponse result, AppError e, Exception se) {
			membershipView.showProgress(false);
			membershipView.notifyApiHit(false, -1);
			handleResultForApi(LoyaltyService.LOYALTY_LEAVE_IKEAFRIEND_REQUEST, membershipView, result);
		}
	};

	private final ServiceCallback<HttpOkResponse> deleteFamilyCallback = new ServiceCallback<HttpOkResponse>() {
		@Override
		public void done(HttpOkResponse result, AppError e, Exception se) {
			membershipView.showProgress(false);
			membershipView.notifyApiHit(false, -1);
			// Uses the delete request id 2017, so handleApiSuccess treats it as a membership
			// change and invalidates the cache.
			handleResultForApi(2017, membershipView, result);
		}
	};

	private final ServiceCallback<HttpOkResponse> removeUserCallback = new ServiceCallback<HttpOkResponse>() {
		@Override
		public void done(HttpOkResponse result, AppError e, Exception se) {
			membershipView.showProgress(false);
			membershipView.notifyApiHit(false, -1);
			handleResultForApi(LoyaltyService.LOYALTY_REMOVE_USER_FROM_FAMILY_REQUEST, membershipView, result);
		}
	};

	private final ServiceCallback<HttpOkResponse> cancelInviteCallback = new ServiceCallback<HttpOkResponse>() {
		@Override
		public void done(HttpOkResponse httpOkResponse, AppError appError, Exception e) {
			membershipView.showProgress(false);
			membershipView.notifyApiHit(false, -1);
			// Reports the cancel-invite id, which triggers a status reload without cache
			// invalidation.
			handleResultForApi(LoyaltyService.LOYALTY_CANCEL_INVITE_REQUEST, membershipView, httpOkResponse);
		}
	};
}
