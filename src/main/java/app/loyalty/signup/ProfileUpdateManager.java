/*
 * Runs a user profile edit and, depending on flags, follow-up loyalty and CRM updates, then
 * reports one ProfileUpdateResponse to a ServiceCallback. Each update call creates a fresh
 * pendingResponse and starts the edit asynchronously; the edit's done callback fills the response
 * and chooses the next steps, and the loyalty and CRM steps are submitted to a shared executor.
 * The int targetAPIs decides when the caller is answered: 1001 right after the edit, 1002 after
 * the loyalty step. When the callback is null or invalid, the result is saved for attachRequest.
 * Both lists are touched only inside methods synchronized on the instance.
 */
package app.loyalty.signup;

import android.text.TextUtils;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.selravik.base.AppConfigManager;
import com.selravik.base.util.BaseAppUtil;
import com.selravik.checkout.loyalty.LoyaltyCodeResponse;
import com.selravik.tortalio.ksa.loyalty.LoyaltyAccountRequest;
import com.selravik.tortalio.ksa.loyalty.LoyaltySignUpAttributes;
import com.selravik.tortalio.ksa.loyalty.utility.LoyaltyUtils;
import com.selravik.network.AppError;
import com.selravik.network.util.AppExecutors;
import com.selravik.network.util.ServiceCallback;
import com.selravik.shared.user.model.SignUpResponse;
import com.selravik.shared.user.model.UserDetails;
import com.selravik.shared.user.service.UserService;
import com.mivenix.loyalty.services.LoyaltyService;
import com.mivenix.sqc.model.CrmProfile;

import cache.SqcRequestHandler;
import logging.Logger;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;

import javax.net.ssl.SSLHandshakeException;

public class ProfileUpdateManager {
    /**
     * One executor per manager; the CRM and loyalty steps are always submitted here rather than
     * run inline.
     */
    private final ExecutorService executor = AppExecutors.highPrio();
    private static ProfileUpdateManager instance;
    /**
     * Each update call replaces this object. The async loyalty step writes into the object that
     * was current when it was scheduled.
     */
    private ProfileUpdateResponse pendingResponse;
    /**
     * Results that found no valid callback when produced, kept for attachRequest; each one carries
     * request id 2028.
     */
    private final ArrayList<CallbackResult> pendingCallbacks = new ArrayList<>();
    /**
     * Callbacks registered through attachRequest that still wait for a result, in registration
     * order; invalid callbacks stay here because tryDeliver skips them.
     */
    private final List<PendingRequest> pendingRequests = new ArrayList<>();

    /**
     * @return singleton instance
     */
    public static synchronized ProfileUpdateManager getInstance() {
        // Created lazily on first call; the method is synchronized, so concurrent first calls
        // still produce a single instance.
        if(instance == null) {
            instance = new ProfileUpdateManager();
        }

        return instance;
    }

    /**
     * Hands a result to the first pending request with the same id whose callback is still valid,
     * then removes that request. Matching invalid callbacks remain in the list. It returns false
     * when nothing took the result, so saveResponse keeps it. Only saveResponse calls it, under
     * its lock.
     */
    private boolean tryDeliver(CallbackResult response) {
        boolean delivered = false;

        for(PendingRequest pendingRequest : pendingRequests) {
            if (pendingRequest.getRequestId() == response.getRequestId()) {
                if (((ServiceCallback) pendingRequest.getRequest()).isValid()) {
                    ((ServiceCallback) pendingRequest.getRequest()).callbackDone(response.getBaseResponse(), response.getAppError(), response.getException());
                    delivered = true;
                    // The break right after the removal ends the loop, so iteration never
                    // continues over the changed list.
                    pendingRequests.remove(pendingRequest);
                    break;
                }
            }
        }

        return delivered;
    }

    private CrmProfile buildCrmProfile(UserDetails userDetails) {
        CrmProfile crmProfile = new CrmProfile();

        com.selravik.shared.user.service.UserService.getInstance().getUser();
        crmProfile.setRegistrationType("REGISTERED");
        crmProfile.setMobile(BaseAppUtil.convertNumberToServerFormat(userDetails.getMobileNumber()));
        crmProfile.setFirstName(userDetails.getFirstName());
        crmProfile.setLastName(userDetails.getLastName());

        // A null or empty email leaves the CRM email unset; a decoding failure is logged and also
        // leaves it unset.
        if (!(TextUtils.isEmpty(userDetails.getEmailid()))) {
            try {
                crmProfile.setEmail(URLDecoder.decode(userDetails.getEmailid(), "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                Logger.e(e);
            }
        }


        return crmProfile;
    }

    /**
     * Linear search that returns the first saved result with this id, or null. Because every saved
     * result has id 2028, any other id finds nothing.
     */
    private CallbackResult findPendingById(int requestId) {
        for(CallbackResult pendingCallback : pendingCallbacks) {
            if (pendingCallback.getRequestId() == requestId) {
                return pendingCallback;
            }
        }

        return null;
    }

    /**
     * Builds the loyalty payload from non-empty fields only, each under its fixed attribute code;
     * if all four are empty, the request carries no pairs. Unlike buildCrmProfile, the mobile and
     * email go in unconverted.
     */
    private LoyaltyAccountRequest buildLoyaltyRequest(UserDetails userDetails) {
        LoyaltyAccountRequest loyaltyAccountRequest = new LoyaltyAccountRequest();

        if (!TextUtils.isEmpty(userDetails.getFirstName()))
            loyaltyAccountRequest.addAttributePair(new LoyaltySignUpAttributes("MLPA000001", userDetails.getFirstName()));
        if (!TextUtils.isEmpty(userDetails.getLastName()))
            loyaltyAccountRequest.addAttributePair(new LoyaltySignUpAttributes("MLPA000002", userDetails.getLastName()));
        if (!TextUtils.isEmpty(userDetails.getMobileNumber()))
            loyaltyAccountRequest.addAttributePair(new LoyaltySignUpAttributes("MLPA000006", userDetails.getMobileNumber()));
        if (!TextUtils.isEmpty(userDetails.getEmailid()))
            loyaltyAccountRequest.addAttributePair(new LoyaltySignUpAttributes("MLPA000005", userDetails.getEmailid()));

        return loyaltyAccountRequest;
    }

    /**
     * Queues a callback for a later saved result with this id; several callbacks may share an id,
     * and tryDeliver serves them in the order they were added.
     */
    private <T> void addPendingRequest(int requestId, final ServiceCallback<T> callback) {
        final PendingRequest pendingRequest = new PendingRequest();

        pendingRequest.setRequest(callback);
        pendingRequest.setRequestId(requestId);

        pendingRequests.add(pendingRequest);
    }

    /**
     * Drops a null result. Otherwise the result goes to a matching waiting callback if one exists,
     * or is stored until attachRequest asks for it.
     */
    private synchronized void saveResponse(CallbackResult response) {
        if (response != null) {
            if (!tryDeliver(response)) {
                Logger.d("Orientation ","Save response");
                pendingCallbacks.add(response);
            }
        }
    }

    /**
     * Calls a valid callback directly on the current thread, which is the edit callback's thread
     * or an executor thread. Otherwise it wraps the outcome and parks it through saveResponse.
     */
    private void respond(ServiceCallback<ProfileUpdateResponse> serviceCallback, ProfileUpdateResponse response, AppError appError, Exception exception) {
        if (serviceCallback != null && serviceCallback.isValid()) {
            serviceCallback.callbackDone(response, appError, exception);
        } else {
            saveResponse(new CallbackResult(response, appError, exception));
        }
    }

    /**
     * Lets a caller whose earlier callback was not valid pick up a result. If the callback is
     * valid and a saved result with this id exists, the result is delivered and both lists are
     * emptied, which drops every other saved result and waiting callback. In every other case the
     * callback is queued, so a later saveResponse can reach it.
     */
    public synchronized <T> void attachRequest(int requestId, ServiceCallback<T> callback) {
        if (callback.isValid()) {
            CallbackResult pendingResponse = findPendingById(requestId);

            if (pendingResponse != null) {
                if (callback.isValid()) {
                    Logger.d("Orientation Requets found in attachRequest", Integer.valueOf(pendingResponse.getRequestId()));
                        // The stored response is cast unchecked to T, so the callback has to
                        // accept a ProfileUpdateResponse as its result type.
                        callback.callbackDone((T) pendingResponse.getBaseResponse(), pendingResponse.getAppError(),
                                pendingResponse.getException());
                    pendingRequests.clear();
                    pendingCallbacks.clear();
                } else {
                    addPendingRequest(requestId, callback);
                }

            } else {
                addPendingRequest(requestId, callback);
            }
        } else {
            addPendingRequest(requestId, callback);
        }
    }

    /**
     * Returns whatever editProfileAsync returns. isPatch is passed to the edit; when it is true,
     * the CRM and loyalty follow-ups are skipped. Example: with targetAPIs 1002, a loyalty user
     * and no patch, a successful edit sends nothing yet, and the loyalty step answers with its own
     * result.
     */
    public int updateUserProfile(final UserDetails userDetails, final int targetAPIs, final String
            irwEdit, final ServiceCallback<ProfileUpdateResponse> serviceCallback, final boolean isPatch) {
        Logger.d(" here edit profile:: isIrwEdit -> " + irwEdit + " requestSource -> " + targetAPIs);
        // The done callback below reads this field when it fires instead of capturing the object,
        // so it fills whichever object the field holds at that moment.
        pendingResponse = new ProfileUpdateResponse();
        return UserService.getInstance().editProfileAsync(
                userDetails,
                com.selravik.base.AppConfigManager.getInstance().getLanguageCode(),
                AppConfigManager.getInstance().getCountryCode(),
                com.selravik.shared.user.service.UserService.getInstance().getUser().getSessionKey(), new ServiceCallback<SignUpResponse>() {
                    @Override
                    public void done(SignUpResponse signUpResponse, AppError appError, Exception exception) {
                        // The sign-up response is stored before branching, so every answer sent
                        // from this callback carries it, even on failure.
                        pendingResponse.setSignUpResponse(signUpResponse);
                        // On success, an answer is sent only for 1001 here, or for 1002 from the
                        // loyalty step. Any other targetAPIs value, or 1002 with isPatch or
                        // without a loyalty user, sends no answer on success.
                        if (signUpResponse != null && signUpResponse.isSuccessful()) {
                            if (!isPatch) {
                                // With SQC supported and a loyalty user, the CRM update is
                                // scheduled here and scheduled again after a successful loyalty
                                // step.
                                if (AppConfigManager.getInstance().isSqcSupported()) {
                                    updateCrmProfileAsync(userDetails);
                                }

                                if (LoyaltyUtils.isLoyaltyUser()) {
                                    updateLoyaltyProfileAsync(userDetails, buildLoyaltyRequest(userDetails),
                                            targetAPIs, irwEdit, serviceCallback);
                                }
                            }

                            // Request source 1001 is answered right after the profile edit.
                            if (targetAPIs == 1001) {
                                respond(serviceCallback, pendingResponse, null, null);
                            }
                        } else {
                            // Only a response flagged as error is passed on as an AppError.
                            // Otherwise the appError and exception given to done are forwarded.
                            if (signUpResponse != null && signUpResponse.isError()) {
                                respond(serviceCallback, pendingResponse, new AppError(signUpResponse.getErrorCode()), null);
                            } else {
                                respond(serviceCallback, pendingResponse, appError, exception);
                            }
                        }
                    }
                }, isPatch);
    }


    /**
     * Edit-only variant with no CRM or loyalty step and isPatch false; it answers on every
     * outcome. A null response passes the given appError and exception through unchanged.
     */
    public void updateUserProfileOnIRW(final UserDetails userDetails, final ServiceCallback<ProfileUpdateResponse> serviceCallback) {
        pendingResponse = new ProfileUpdateResponse();
        UserService.getInstance().editProfileAsync(userDetails,
                com.selravik.base.AppConfigManager.getInstance().getLanguageCode(),
                com.selravik.base.AppConfigManager.getInstance().getCountryCode(),
                com.selravik.shared.user.service.UserService.getInstance().getUser().getSessionKey(),
                new ServiceCallback<SignUpResponse>() {
                    @Override
                    public void done(SignUpResponse signUpResponse, AppError appError, Exception exception) {
                        pendingResponse.setSignUpResponse(signUpResponse);
                        if (signUpResponse != null && signUpResponse.isError()) {
                            respond(serviceCallback, pendingResponse, new AppError(signUpResponse.getErrorCode()), null);
                        } else if (signUpResponse == null) {
                            respond(serviceCallback, pendingResponse, appError, exception);
                        } else {
                            // Any other response not flagged as error is reported with response
                            // code 200.
                            pendingResponse.setResponseCode(200);
                            respond(serviceCallback, pendingResponse, null, null);
                        }
                    }
                }, false);
    }

    /**
     * Variant that takes a ready-made loyalty request and returns nothing. A loyalty user gets the
     * loyalty step, which schedules CRM when it succeeds; otherwise CRM runs directly if
     * supported. So here CRM is scheduled at most once.
     */
    public void updateUserProfile(final UserDetails userDetails,
                                  final LoyaltyAccountRequest loyaltyAccountRequest,
                                  final int targetAPIs, final String irwEdit,
                                  final ServiceCallback<ProfileUpdateResponse> serviceCallback) {

        Logger.d(" here edit profile:: isIrwEdit -> " + irwEdit + " requestSource -> " + targetAPIs);
        pendingResponse = new ProfileUpdateResponse();
        UserService.getInstance().editProfileAsync(
                userDetails,
                com.selravik.base.AppConfigManager.getInstance().getLanguageCode(),
                AppConfigManager.getInstance().getCountryCode(),
                com.selravik.shared.user.service.UserService.getInstance().getUser().getSessionKey(), new ServiceCallback<SignUpResponse>() {
                    @Override
                    public void done(SignUpResponse signUpResponse, AppError appError, Exception exception) {
                        pendingResponse.setSignUpResponse(signUpResponse);
                        if (signUpResponse != null && signUpResponse.isSuccessful()) {
                            if (LoyaltyUtils.isLoyaltyUser()) {
                                updateLoyaltyProfileAsync(userDetails, loyaltyAccountRequest, targetAPIs,
                                        irwEdit, serviceCallback);
                            } else if (AppConfigManager.getInstance().isSqcSupported()) {
                                updateCrmProfileAsync(userDetails);
                            }

                            // Request source 1001 is answered right after the profile edit.
                            if (targetAPIs == 1001) {
                                respond(serviceCallback, pendingResponse, null, null);
                            }
                        } else {
                            if (signUpResponse != null && signUpResponse.isError()) {
                                respond(serviceCallback, pendingResponse, new AppError(signUpResponse.getErrorCode()), null);
                            } else {
                                respond(serviceCallback, pendingResponse, appError, exception);
                            }
                        }
                    }
                }, false);
    }

    /**
     * Fire-and-forget: any exception from the CRM call is logged and swallowed, and its outcome
     * never reaches a callback or the response.
     */
    private void updateCrmProfileAsync(final UserDetails userDetails) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                CrmProfile crmProfile = buildCrmProfile(userDetails);
                try {
                    SqcRequestHandler.getInstance().updateCrmProfile(crmProfile);
                } catch (Exception e) {
                    Logger.e(e);
                }
            }
        });
    }

    /**
     * Captures pendingResponse now, so the executor task writes into this call's object even if a
     * later update replaces the field. The loyalty call then runs on the executor and answers only
     * when targetAPIs is 1002.
     */
    private void updateLoyaltyProfileAsync(final UserDetails userDetails, final LoyaltyAccountRequest loyaltyAccountRequest, final int targetAPIs,
                                           final String irwEdit, final ServiceCallback<ProfileUpdateResponse> serviceCallback) {
        final ProfileUpdateResponse startResponse = pendingResponse;
        executor.execute(new Runnable() {
            @Override
            public void run() {
                ProfileUpdateResponse response = startResponse;
                // A null capture is replaced with an empty response so the loyalty result still
                // has somewhere to go.
                if(response == null) {
                    response = new ProfileUpdateResponse();
                }

                try {
                    // Only fields marked with Gson's @Expose annotation are serialized into the
                    // request body.
                    String jsonBody = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create().toJson(loyaltyAccountRequest);

                    LoyaltyCodeResponse loyaltyCodeResponse = LoyaltyService.getInstance()
                            .updateProfileOnLoyaltySystem(jsonBody, userDetails.getIrwCookie(), irwEdit);

                    response.setLoyaltySignUpResponse(loyaltyCodeResponse);

                    // CRM runs only after the loyalty call returned without throwing.
                    if(AppConfigManager.getInstance().isSqcSupported()) {
                        updateCrmProfileAsync(userDetails);
                    }

                    // Request source 1002 is answered after the loyalty update.
                    if (targetAPIs == 1002) {
                        respond(serviceCallback, response, null, null);
                    }

                } catch (JsonSyntaxException exception) {
                    // For 1002, each failure answers with a null response plus the exception; for
                    // any other targetAPIs value, failures are only logged.
                    Logger.e(exception, "updateProfile api failed due to wrong json syntax.");
                    if (targetAPIs == 1002) {
                        respond(serviceCallback, null, null, exception);
                    }
                } catch (SSLHandshakeException exception) {
                    // SSLHandshakeException is a subclass of IOException, so this catch must stay
                    // above the IOException one or it would never be reached.
                    Logger.e(exception, "updateProfile api failed due SSLHandshakeException. ");
                    if (targetAPIs == 1002) {
                        respond(serviceCallback, null, null, exception);
                    }
                } catch (IOException exception) {
                    // Logged at debug level, unlike the other failures.
                    Logger.d(exception, "updateProfile api failed due to network timeout.");
                    if (targetAPIs == 1002) {
                        respond(serviceCallback, null, null, exception);
                    }
                } catch (Exception exception) {
                    // Catch-all for anything else thrown by serialization or the service call.
                    Logger.e(exception, "updateProfile api failed.");
                    if (targetAPIs == 1002) {
                        respond(serviceCallback, null, null, exception);
                    }
                }
            }
        });
    }
}
