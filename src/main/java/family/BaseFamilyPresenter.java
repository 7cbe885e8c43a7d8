package family;

import com.google.gson.Gson;
import com.selravik.checkout.loyalty.HttpOkResponse;
import com.selravik.checkout.loyalty.LoyaltyFamilyStatusResponse;
import com.selravik.tortalio.ksa.loyalty.LoyaltyAccountRequest;
import com.selravik.tortalio.ksa.loyalty.LoyaltySignUpAttributes;
import com.selravik.tortalio.ksa.utils.KSAUtils;
import com.selravik.ksa.tortalio.R;
import com.selravik.network.AppError;
import com.selravik.network.util.BaseResponse;
import com.selravik.network.util.ServiceCallback;
import com.selravik.shared.user.service.UserService;
import com.mivenix.loyalty.services.LoyaltyService;
import com.mivenix.mcommerce.service.MCommerceService;

import loyalty.family.FamilyStatusApi;
import loyalty.family.LoyaltyFamilyApi;
import logging.Logger;
import app.mvp.base.BasePresenter;
import app.mvp.base.PresenterView;
import membership.views.ScreenView;

/**
 * Base presenter for sending invites (2015) and fetching family status (2014); subclasses add
 * their own request ids.
 */
public class BaseFamilyPresenter extends BasePresenter implements FamilyInviteActions {

	private final FamilyStatusApi interactor;
	private ScreenView view;

	private String relationType;

	public BaseFamilyPresenter() {
		interactor = new LoyaltyFamilyApi();
	}

	/**
	 * Re-attaches the callbacks to requests that are still running.
	 *
	 * @param isProgressVisible view progress indicator visibility
	 * @param pendingRequestId  id for the request, api call being executed
	 */
	@Override
	public void applyAttachCallbacks(boolean isProgressVisible, int pendingRequestId) {
		Logger.d(" attach callback : useful if api still in execution and hasn't delivered result");
		// -1 means no request is pending; ids other than 2014 and 2015 are ignored here.
		if (isProgressVisible && (pendingRequestId != -1)) {
			switch (pendingRequestId) {
				// family status
				case LoyaltyService.LOYALTY_FAMILY_ACCOUNT_STATUS_REQUEST:
					Logger.d("here : attach callback ");
					view.showProgress(true);
					LoyaltyService.getInstance().attachRequest(pendingRequestId, familyStatusCallback);
					break;

				// send invite
				case LoyaltyService.LOYALTY_SEND_FAMILY_INVITE_REQUEST:
					Logger.d("here : attach callback ");
					view.showProgress(true);
					LoyaltyService.getInstance().attachRequest(pendingRequestId, inviteCallback);
					break;
			}
		}
	}

	/**
	 * creates a post body for sending invitation API
	 *
	 * @param name         email id of the user being invited
	 * @param relationType type of relation
	 *
	 * @return request to be sent to server
	 */
	protected String createInvitePostData(String name, String relationType) {
		// Kept so that handleApiSuccess can pick which add screen to close after the invite
		// succeeds.
		this.relationType = relationType;
		LoyaltyAccountRequest request = new LoyaltyAccountRequest();
		request.addAttributePair(
				new LoyaltySignUpAttributes("MLPAI00078", relationType));
		request.addAttributePair(
				new LoyaltySignUpAttributes("MLPA000005", name));
		return new Gson().toJson(request);
	}

	/**
	 * leads to interactor class to on given request id and makes an api call
	 *
	 * @param requestId reqeustId to identify the api request
	 * @param post      post body from view
	 */
	protected void getDataFromInteractor(final int requestId, String post) {

		if (!checkConnectivity()) {
			notifyViewNoConnectivity(view);
			return;
		}

		switch (requestId) {

			// send invite
			case LoyaltyService.LOYALTY_SEND_FAMILY_INVITE_REQUEST:
				view.showProgress(true);
				view.setBackPressState(true);
				view.notifyApiHit(true, requestId);
				interactor.sendLoyaltyFamilyInvite(
						UserService.getInstance().getUser().getSessionKey(), post, inviteCallback
				);
				break;

			// family status
			case LoyaltyService.LOYALTY_FAMILY_ACCOUNT_STATUS_REQUEST:
				// Without a loyalty profile the status call is skipped entirely: no progress, no
				// callback, and the screen stays open.
				if (MCommerceService.getInstance().getLoyaltyProfileForUser() != null) {
					view.showProgress(true);
					view.setBackPressState(true);
					view.notifyApiHit(true, requestId);
					interactor.runFamilyStatusApi(
							UserService.getInstance().getUser().getSessionKey(), familyStatusCallback
					);
				}
				break;
		}
	}

	@Override
	protected void handleApiFailure(int requestId, int errorCode, PresenterView view) {
		// A 404 is handled as an expired session, not as a generic failure.
		if (errorCode == 404) {
			this.view.handleSessionExpire();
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

			// invitation sent, refresh the family status
			case LoyaltyService.LOYALTY_SEND_FAMILY_INVITE_REQUEST:
				final boolean isInviteChild = "2".equalsIgnoreCase(relationType);
				view.setSuccessfulAction(
						isInviteChild ? "ACTION_TYPE_CLOSE_ADD_CHILD"
								: "ACTION_TYPE_CLOSE_ADD_SPOUSE"
				);
				// Refreshes family status; the screen closes only when that refresh succeeds.
				getDataFromInteractor(LoyaltyService.LOYALTY_FAMILY_ACCOUNT_STATUS_REQUEST, "");
				break;

			// family status received
			case LoyaltyService.LOYALTY_FAMILY_ACCOUNT_STATUS_REQUEST:
				handleFamilyAccountStatusResponse();
				break;

			// something else happened
			default:
				break;
		}
	}

	/**
	 * Subclasses override this to act on the refreshed status before closing.
	 */
	protected void handleFamilyAccountStatusResponse() {
		view.showFormattedToast();
		view.closeScreen();
	}

	/**
	 * Marks the callbacks invalid so that results are not delivered while paused.
	 */
	@Override
	public void onPause() {
		super.onPause();
		inviteCallback.markInvalid();
		familyStatusCallback.markInvalid();
	}

	/**
	 * Marks the callbacks valid again so that results get delivered.
	 */
	@Override
	public void onResume() {
		super.onResume();
		inviteCallback.markValid();
		familyStatusCallback.markValid();
	}

	@Override
	public void sendInviteClick(String emailId, String relationType) {
		// The email is trimmed once; that value is validated, sent and shown in the toast.
		emailId = emailId.trim();
		if (KSAUtils.isEmailIdValid(emailId)) {
			view.showValidationError(false);
			view.setSuccessToastMsgId(R.string.invitation_sent_msg, emailId);
			getDataFromInteractor(LoyaltyService.LOYALTY_SEND_FAMILY_INVITE_REQUEST, createInvitePostData(emailId, relationType));
		} else {
			view.showValidationError(true);
		}
	}

	/**
	 * binds the view to this presenter
	 *
	 * @param base {@link ScreenView} view
	 */
	@Override
	public void bind(PresenterView base) {
		// base must implement ScreenView.
		this.view = (ScreenView) base;
	}

	/**
	 * releases the view reference
	 */
	@Override
	public void unbind() {
		this.view = null; //cleanup
	}

	// callbacks to be given to server interactor
	private final ServiceCallback<HttpOkResponse> inviteCallback = new ServiceCallback<HttpOkResponse>() {
		@Override
		public void done(HttpOkResponse result, AppError e, Exception se) {
			Logger.d("accept invite here callback result ; " + result);
			// The pending id is cleared to -1 before routing, so a resumed view will not reattach
			// this request.
			view.showProgress(false);
			view.notifyApiHit(false, -1);
			handleResultForApi(LoyaltyService.LOYALTY_SEND_FAMILY_INVITE_REQUEST, view, result);
		}
	};

	private final ServiceCallback<LoyaltyFamilyStatusResponse> familyStatusCallback = new ServiceCallback<LoyaltyFamilyStatusResponse>() {
		@Override
		public void done(LoyaltyFamilyStatusResponse result, AppError e, Exception se) {
			view.showProgress(false);
			view.notifyApiHit(false, -1);
			handleResultForApi(LoyaltyService.LOYALTY_FAMILY_ACCOUNT_STATUS_REQUEST, view, result);
		}
	};
}
