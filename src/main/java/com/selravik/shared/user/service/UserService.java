/*
 * Keeps the signed-in user in memory and in a SecureDataPersister store, and runs login, sign-up,
 * profile-edit and logout work on a background executor. Each async call returns a random request
 * ID at once. When the call finishes, the result goes to the original callback if it is still
 * valid. Otherwise saveResponse hands it to a callback re-attached under the same ID, or parks it
 * in a capped list so a later attacheRequest or attacheSignupRequest can collect it. init must run
 * before any method that reads or writes the store.
 */
package com.selravik.shared.user.service;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import values.LogoutEvent;

import com.google.gson.JsonSyntaxException;
import com.selravik.base.AppConfigManager;
import com.selravik.base.util.BaseAppUtil;
import com.selravik.network.AppCookieManager;
import com.selravik.network.TortalioRequest;
import com.selravik.network.NetworkCaller;
import com.selravik.network.util.AppExecutors;
import com.selravik.network.util.SecureDataPersister;
import com.selravik.network.util.ServiceCallback;
import com.selravik.shared.analytics.AnalyticsTracker;
import com.selravik.shared.analytics.Pages;
import com.selravik.shared.analytics.TealiumAnalytics;
import com.selravik.shared.cart.KsaCartService;
import com.selravik.shared.cart.ProductAvailabilityManager;
import com.selravik.shared.cart.ShoppingCartManager;
import com.selravik.shared.cart.model.SyncEventModel;
import com.selravik.shared.BaseEventBusComponent;
import com.selravik.shared.PendingRequest;
import com.selravik.shared.AuthResult;
import com.selravik.shared.shopping.service.ShoppingCartService;
import com.selravik.shared.user.model.AuthResponse;
import com.selravik.shared.user.model.SignUpResponse;
import com.selravik.shared.user.model.User;
import com.selravik.shared.user.model.UserDetails;
import com.selravik.shared.user.model.UserSessionResponse;
import com.selravik.shared.util.IkeaLibTempStateCache;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URLDecoder;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;

import javax.net.ssl.SSLHandshakeException;

import request.ApiRequestFactory;
import logging.Logger;
import app.analytics.AnalyticsHelper;

public class UserService extends BaseEventBusComponent {

	/**
	 * isLoginSessionValid compares the response error code with this value to report an expired
	 * session.
	 */
	public static final int SESSION_EXPIRES_CODE = 404;
	public static final int AWS_SESSION_EXPIRES_CODE = 502;
	/**
	 * These three values are the only results isLoginSessionValid returns.
	 */
	public static final int LOGIN_SESSION_VALID = 0;
	public static final int LOGIN_SESSION_EXPIRED = 1;
	public final static int LOGIN_SESSION_CHECK_FAILED = 2;
	private static final String LOGIN_SUCCESS_CODE = "1001";

	private static final String FOLDER_NAME = "userdata";
	/**
	 * Stays null until init loads a stored user, or until getUser, saveUser or
	 * saveLocalIkeaFamilyNumber creates or sets one.
	 */
	private User mUser;

	private SecureRandom mRandomNo = new SecureRandom();

	private static UserService sInstance;

	/**
	 * Runs every async login, sign-up, edit and logout call, so their callbacks fire on this
	 * executor's thread, not the main thread.
	 */
	private final ExecutorService mExecutorService = AppExecutors.highPrio();
	/**
	 * Bound to the main looper so LogoutEvent subscribers run on the UI thread.
	 */
	private final Handler mHandler = new Handler(Looper.getMainLooper());

	/**
	 * Results that finished while their callback was invalid, kept until a matching attach call
	 * collects them.
	 */
	private final List<AuthResult> mResponseList = Collections
			.synchronizedList(new ArrayList<AuthResult>());

	/**
	 * Callbacks re-attached by ID, waiting for saveResponse to deliver a result to them.
	 */
	private final List<PendingRequest> mRequestList = Collections
			.synchronizedList(new ArrayList<PendingRequest>());

	/**
	 * Created in init, so the save and logout methods need init to have run first.
	 */
	private SecureDataPersister<User> mDataPersister;

	private UserService() {
	}

	/**
	 * Synchronized so that threads racing on the first call still share one instance.
	 */
	public synchronized static UserService getInstance() {
		if (sInstance == null) {
			sInstance = new UserService();
		}
		return sInstance;
	}

	private int getNextRequestID() {
		// IDs are random ints and may be negative, so callers must treat them only as opaque keys.
		return mRandomNo != null ? mRandomNo.nextInt() : (mRandomNo = new SecureRandom())
				.nextInt();
	}

	/**
	 * Linear search that returns the first entry with this ID, or null when none matches.
	 */
	private PendingRequest getPendingRequest(long requestID) {
		PendingRequest _return = null;
		if (mRequestList != null && !mRequestList.isEmpty()) {
			for (PendingRequest iterRequest : mRequestList) {
				if (iterRequest.getRequestID() == requestID) {
					_return = iterRequest;
					break;
				}
			}
		}
		return _return;
	}

	private AuthResult getResponse(long requestID) {
		AuthResult _return = null;
		if (mResponseList != null && !mResponseList.isEmpty()) {
			for (AuthResult iterResult : mResponseList) {
				if (iterResult.getRequestID() == requestID) {
					_return = iterResult;
					break;
				}
			}
		}
		return _return;
	}

	/**
	 * The list grows to 6 entries before trimming starts: with 6 entries, the oldest is removed,
	 * then one more is added, so it stays at 6. Any older entry with the same ID is removed first,
	 * so only the newest callback is kept for that ID.
	 */
	private void saveRequest(long requestID,
			ServiceCallback<AuthResponse> aCallback) {
		final int maxRequest = 5;
		if (mRequestList != null && mRequestList.size() > maxRequest) {
			mRequestList.remove(0);
		}
		int indexToRemove = -1;
		for (PendingRequest pendingRequest : mRequestList) {
			if (pendingRequest.getRequestID() == requestID) {
				indexToRemove = mRequestList.indexOf(pendingRequest);
				break;
			}
		}
		if (indexToRemove != -1) {
			mRequestList.remove(indexToRemove);
		}
		mRequestList
				.add(new PendingRequest(requestID, aCallback));
	}

	/**
	 * Called only when the original callback was invalid. A valid re-attached callback gets the
	 * result straight away. Otherwise any stale entry is dropped and the result is parked under
	 * the same cap of 6 used for requests.
	 */
	private synchronized void saveResponse(AuthResult result) {
		PendingRequest request = getPendingRequest(result.getRequestID());
		if (request != null && request.getCallback().isValid()) {
			request.getCallback().callbackDone(result.getResult(),
					result.getErrors(), result.getException());
		} else {
			if (request != null) {
				mRequestList.remove(request);
			}
			final int maxRequest = 5;
			if (mResponseList != null && mResponseList.size() > maxRequest) {
				mResponseList.remove(0);
			}
			mResponseList.add(result);
		}
	}

	/**
	 * Same capping and replacement as saveRequest, but it builds the entry with the (callback, ID)
	 * constructor used for sign-up callbacks.
	 */
	private void saveSignupRequest(long requestID,
			ServiceCallback<SignUpResponse> aCallback) {
		final int maxRequest = 5;
		if (mRequestList != null && mRequestList.size() > maxRequest) {
			mRequestList.remove(0);
		}
		int indexToRemove = -1;
		for (PendingRequest pendingRequest : mRequestList) {
			if (pendingRequest.getRequestID() == requestID) {
				indexToRemove = mRequestList.indexOf(pendingRequest);
				break;
			}
		}
		if (indexToRemove != -1) {
			mRequestList.remove(indexToRemove);
		}
		mRequestList.add(new PendingRequest(aCallback,
				requestID));
	}

	/**
	 * If the result has already arrived, it is delivered at once on the caller's thread and
	 * removed, so it is delivered only once. Otherwise the callback waits in mRequestList. Being
	 * synchronized with saveResponse, a result cannot land between the lookup and the save.
	 */
	public synchronized void attacheRequest(long requestID,
			ServiceCallback<AuthResponse> callback) {
		AuthResult result = getResponse(requestID);
		if (result != null) {
			callback.callbackDone(result.getResult(), result.getErrors(),
					result.getException());
			mResponseList.remove(result);
		} else {
			saveRequest(requestID, callback);
		}
	}

	/**
	 * Same as attacheRequest, but it delivers the sign-up result slot of the parked AuthResult.
	 */
	public synchronized void attacheSignupRequest(long requestID,
			ServiceCallback<SignUpResponse> callback) {
		AuthResult result = getResponse(requestID);
		if (result != null) {
			callback.callbackDone(result.getSignUpResult(), result.getErrors(),
					result.getException());
			mResponseList.remove(result);
		} else {
			saveSignupRequest(requestID, callback);
		}
	}

	/**
	 * isPasswordChange selects the change-password request instead of the edit-profile request.
	 * The response is stored in the sign-up slot of AuthResult, so a re-attaching caller must use
	 * attacheSignupRequest to receive it.
	 */
	public int editProfileAsync(final UserDetails userDetails,
			final String oldPassword, final String newPassword,
			final String confirmPassword,
			final ServiceCallback<SignUpResponse> callback,
			final boolean isPasswordChange) {
		final int requestID = getNextRequestID();
		mExecutorService.execute(new Runnable() {
			@Override
			public void run() {
				try {
					TortalioRequest loginInfoRequest = isPasswordChange ? ApiRequestFactory
							.getMWChangePasswordRequest(userDetails,
									oldPassword, newPassword, confirmPassword)
							: ApiRequestFactory.getMWEditProfileRequest(
									userDetails, oldPassword, newPassword,
									confirmPassword);

					NetworkCaller<SignUpResponse> caller = new NetworkCaller<>(
							SignUpResponse.class);
					SignUpResponse response = caller.execute(loginInfoRequest);
					if (callback.isValid()) {
						callback.callbackDone(response, null, null);
					} else {
						UserService.this.saveResponse(new AuthResult(requestID,
								null, null, null, response));
					}
				} catch (JsonSyntaxException ex) {
					// Every failure branch delivers the exception the same way; the branches
					// differ only in log level and message.
					Logger.e(ex, "MW edit profile api failed due to wrong json syntax.");
					if (callback.isValid()) {
						callback.callbackDone(null, null, ex);
					} else {
						UserService.this.saveResponse(new AuthResult(requestID,
								null, null, ex, null));
					}
				} catch (SSLHandshakeException ex) {
					// SSLHandshakeException is a subclass of IOException, so this handler must
					// stay before the IOException one or it would never run.
					Logger.e(ex, "MW edit profile api failed due to SSLHandshakeException.");
					if (callback.isValid()) {
						callback.callbackDone(null, null, ex);
					} else {
						UserService.this.saveResponse(new AuthResult(requestID,
								null, null, ex, null));
					}
				} catch (IOException ex) {
					// Plain I/O failures are logged at debug level, unlike the other failures.
					Logger.d(ex, "MW edit profile api failed due to network timeout..");
					if (callback.isValid()) {
						callback.callbackDone(null, null, ex);
					} else {
						UserService.this.saveResponse(new AuthResult(requestID,
								null, null, ex, null));
					}
				} catch (Exception ex) {
					Logger.e(ex, "MW edit profile api failed.");
					if (callback.isValid()) {
						callback.callbackDone(null, null, ex);
					} else {
						UserService.this.saveResponse(new AuthResult(requestID,
								null, null, ex, null));
					}
				}
			}
		});
		return requestID;
	}

	/**
	 * Never returns null, but a User created here is not persisted until one of the save methods
	 * runs.
	 */
	public User getUser() {
		if (mUser == null) {
			mUser = new User();
		}
		return mUser;
	}

	@SuppressWarnings("unchecked")
	public synchronized void init(Context aContext) {
		mDataPersister = new SecureDataPersister<>(aContext, FOLDER_NAME,
				User.class);

		// load the stored object
		try {
			List<User> users = mDataPersister.loadSecure();
			if (users != null && !users.isEmpty()) {
				mUser = users.get(0);
			}
		} catch (Exception ex) {
			Logger.e(ex, "Unable to load stored object");
		}
	}

	/**
	 * Blocks the calling thread on the network call and lets its exceptions propagate. A response
	 * with a session context is valid; an error code of 404 is expired; anything else, including a
	 * null response, counts as a failed check.
	 */
	public int isLoginSessionValid(User user) throws Exception {

		TortalioRequest loginInfoRequest = ApiRequestFactory
				.getAWSValidSessionRequest(user.getSessionKey());
		UserSessionResponse userSessionResponse = null;
		NetworkCaller<UserSessionResponse> caller = new NetworkCaller<>(
				UserSessionResponse.class);
		userSessionResponse = caller.execute(loginInfoRequest);
		if (userSessionResponse != null
				&& userSessionResponse.getSessioncontext() != null) {
			return LOGIN_SESSION_VALID;
		} else if (userSessionResponse != null
				&& userSessionResponse.getErrorCode() == SESSION_EXPIRES_CODE) {
			return LOGIN_SESSION_EXPIRED;
		}
		return LOGIN_SESSION_CHECK_FAILED;  /*no response or an unexpected error code*/
	}

	/**
	 * The response fills the auth slot of AuthResult, which attacheRequest reads when the callback
	 * is re-attached.
	 */
	public int loginAsync(final String username, final String password,
			final ServiceCallback<AuthResponse> callback) {
		final int requestID = getNextRequestID();
		mExecutorService.execute(new Runnable() {
			@Override
			public void run() {
				try {
					TortalioRequest loginInfoRequest = ApiRequestFactory
							.getAWSLoginRequest(username, password);
					NetworkCaller<AuthResponse> caller = new NetworkCaller<>(
							AuthResponse.class);
					AuthResponse response = caller.execute(loginInfoRequest);

					if (callback.isValid()) {
						callback.callbackDone(response, null, null);
					} else {
						UserService.this.saveResponse(new AuthResult(requestID,
								response, null, null, null));
					}
				} catch (JsonSyntaxException ex) {
					Logger.e(ex, "loginWithAWS info api failed due to wrong json syntax.");
					if (callback.isValid()) {
						callback.callbackDone(null, null, ex);
					} else {
						UserService.this.saveResponse(new AuthResult(requestID,
								null, null, ex, null));
					}
				} catch (SSLHandshakeException ex) {
					Logger.e(ex, "loginWithAWS info api failed due to SSLHandshakeException.");
					if (callback.isValid()) {
						callback.callbackDone(null, null, ex);
					} else {
						UserService.this.saveResponse(new AuthResult(requestID,
								null, null, ex, null));
					}
				} catch (IOException ex) {
					Logger.d(ex, "loginWithAWS info api failed due to network timeout..");
					if (callback.isValid()) {
						callback.callbackDone(null, null, ex);
					} else {
						UserService.this.saveResponse(new AuthResult(requestID,
								null, null, ex, null));
					}
				} catch (Exception ex) {
					Logger.e(ex, "loginWithAWS info api failed.");
					if (callback.isValid()) {
						callback.callbackDone(null, null, ex);
					} else {
						UserService.this.saveResponse(new AuthResult(requestID,
								null, null, ex, null));
					}
				}
			}
		});
		return requestID;
	}

	/**
	 * Analytics run only when a user exists. The stored user is then rewritten with its auth data
	 * cleared, so its other fields survive logout. Carts, saved-for-later data and the middleware
	 * cookie are cleared after that. The method returns true whenever it completes; any failure
	 * surfaces as an exception.
	 */
	public boolean logout() throws IOException {
		if (mUser != null) {
			TealiumAnalytics.INSTANCE.trackLogout(mUser.getFirstName(),
					mUser.getLastName(),
					BaseAppUtil.convertNumberToServerFormat(mUser
							.getMobileNumber()), mUser.getEmailID(),
					mUser.getUserId());
			AnalyticsTracker.INSTANCE.trackLoginLogout(
					mUser.getFirstName(),
					mUser.getLastName(),
					BaseAppUtil.convertNumberToServerFormat(mUser.getMobileNumber()),
					URLDecoder.decode(mUser.getEmailID(), "UTF-8"),
					Pages.LOGOUT.getValue(), false);
		}
		// reset data persister protection.
		mDataPersister.resetSecure();

		// Reset Product Availability Data on Logout
		if (ProductAvailabilityManager.Companion.getInstance() != null) {
			ProductAvailabilityManager.Companion.getInstance().resetProductAvailabilityData();
		}
		// Reset is done on the cached user, then saved, so the persisted copy matches memory.
		if (mUser != null) {
			mUser.resetAuthData();
			mDataPersister.saveSecure(mUser);
		}

		ShoppingCartManager.getInstance().reset();

		// clean the local cart data
		ShoppingCartService.getInstance().reset();

		// clean the local KSA cart data
		KsaCartService.getInstance().reset();

		// Clear the saved for later data of both services.
		ShoppingCartService.getInstance().processSyncSL(new SyncEventModel(
				"event_clear"));
		// Both the regular and the KSA cart services receive the clear event, so neither keeps
		// saved-for-later items.
		KsaCartService.getInstance().processSyncSL(new SyncEventModel(
				"event_clear"));


		// Reset the hidden saved for later state
		IkeaLibTempStateCache.getInstance().setHideSavedForLater(false);

		// Posted through the main-thread handler because logout may run on the executor through
		// logoutAsync.
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				UserService.this.mBus.post(new LogoutEvent());
			}
		});
		AnalyticsHelper.setUserIdProperty("UnKnown");

		// Drops the session cookie for the middleware server so later requests carry no login
		// state.
		AppCookieManager.getInstance().removeHttpCookie(
				AppConfigManager.getInstance().getMWServerUri());
		return true;
	}

	/**
	 * Creates a User when none exists, so this works before any login. An I/O failure is logged
	 * and then rethrown to the caller.
	 */
	public void saveLocalIkeaFamilyNumber(String familyNumber)
			throws IOException {
		try {
			if (mUser == null) {
				mUser = new User();
			}
			mUser.setLocalIkeaFamilyNumber(familyNumber);
			mDataPersister.resetSecure();
			mDataPersister.saveSecure(mUser);
		} catch (IOException aException) {
			Logger.w(aException, "exception saving family number");
			throw aException;
		}

	}

	/**
	 * Replaces the cached user, then rewrites the store using the same resetSecure-then-saveSecure
	 * order as every other save path here.
	 */
	public void saveUser(User aUser) throws IOException {
		mUser = aUser;
		mDataPersister.resetSecure();
		mDataPersister.saveSecure(mUser);
	}

	/**
	 * Unlike saveLocalIkeaFamilyNumber, this does not create a User, so mUser and its guest user
	 * must already be set.
	 */
	public void setGuestIsfc(String isfc) throws IOException {
		mUser.getGuestUser().setmIsfc(isfc);
		mDataPersister.resetSecure();
		mDataPersister.saveSecure(mUser);
	}

	/**
	 * The argument is stored through setUserIspc and then persisted.
	 */
	public void setUserIsfc(String ispc) throws IOException {
		mUser.setUserIspc(ispc);
		mDataPersister.resetSecure();
		mDataPersister.saveSecure(mUser);
	}

	public int signupAsync(final UserDetails userDetails,
			final ServiceCallback<SignUpResponse> callback,
			String mergeCartFlag, String migrationFlag) {
		final int requestID = getNextRequestID();
		Logger.d(" here signupAsync request id : %s", requestID);
		mExecutorService.execute(new Runnable() {
			@Override
			public void run() {
				try {
					TortalioRequest loginInfoRequest = ApiRequestFactory
							.getSignUpRequestAWS(userDetails);

					NetworkCaller<SignUpResponse> caller = new NetworkCaller<>(
							SignUpResponse.class);
					SignUpResponse response = caller.execute(loginInfoRequest);
					// A response that carries a user ID is stamped with HTTP 201, so callers can
					// treat that code as a successful sign-up.
					if (null != response && response.getUserId() != null) {
						response.setErrorCode(HttpURLConnection.HTTP_CREATED);
					}
					// As with edit profile, the response goes into the sign-up slot, to be
					// collected with attacheSignupRequest.
					if (callback.isValid()) {
						callback.callbackDone(response, null, null);
					} else {
						UserService.this.saveResponse(new AuthResult(requestID,
								null, null, null, response));
					}
				} catch (JsonSyntaxException ex) {
					Logger.e(ex, "signupWithAWS info api failed due to wrong json syntax.");
					if (callback.isValid()) {
						callback.callbackDone(null, null, ex);
					} else {
						UserService.this.saveResponse(new AuthResult(requestID,
								null, null, ex, null));
					}
				} catch (SSLHandshakeException ex) {
					Logger.e(ex, "signupWithAWS info api failed due to SSLHandshakeException.");
					if (callback.isValid()) {
						callback.callbackDone(null, null, ex);
					} else {
						UserService.this.saveResponse(new AuthResult(requestID,
								null, null, ex, null));
					}
				} catch (IOException ex) {
					Logger.d(ex, "signupWithAWS info api failed due to network timeout..");
					if (callback.isValid()) {
						callback.callbackDone(null, null, ex);
					} else {
						UserService.this.saveResponse(new AuthResult(requestID,
								null, null, ex, null));
					}
				} catch (Exception ex) {
					Logger.e(ex, "signupWithAWS info api failed.");
					if (callback.isValid()) {
						callback.callbackDone(null, null, ex);
					} else {
						UserService.this.saveResponse(new AuthResult(requestID,
								null, null, ex, null));
					}
				}
			}
		});
		return requestID;
	}

	/**
	 * A lighter logout that skips analytics, the cart services, saved-for-later data and cookies.
	 * keepCart set to true also leaves ShoppingCartManager untouched. mUser must not be null here.
	 */
	public boolean logout(boolean keepCart) throws IOException {
		// reset data persister protection.
		mDataPersister.resetSecure();

		mUser.resetAuthData();
		mDataPersister.saveSecure(mUser);

		if (!keepCart) {
			ShoppingCartManager.getInstance().reset();
		}

		mHandler.post(new Runnable() {
			@Override
			public void run() {
				UserService.this.mBus.post(new LogoutEvent());
			}
		});

		return true;
	}

	/**
	 * Runs the full logout() off the calling thread. It issues no request ID and does not check
	 * isValid, so the callback is always invoked on the executor thread.
	 */
	public void logoutAsync(final ServiceCallback<Boolean> callback) {
		mExecutorService.execute(new Runnable() {
			@Override
			public void run() {
				try {
					boolean success = logout();
					callback.callbackDone(success, null, null);
				} catch (Exception ex) {
					Logger.e(ex, "Logout api failed");
					callback.callbackDone(null, null, ex);
				}
			}
		});
	}

}
