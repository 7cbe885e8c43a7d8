/*
 * Sends push registration, subscription, unsubscription and preference requests, each posted as a
 * task to the executor from AppExecutors.highPrio() and run as an ExecuteRequest tagged with an
 * API name and a request code. The usual chain starts with register, which on success stores the
 * device token and can schedule subscribe. Subscribe runs only once a token is stored, and then
 * schedules a preference fetch that caches the user's PushPreference, which updatePreference later
 * reads, edits and sends back. Each request names this manager as its request handler, and the
 * checkInRequestQueue override matches returned responses to pending callbacks by request code.
 */
package app.push;

import com.selravik.base.util.DeviceManager;
import com.selravik.network.ExecuteRequest;
import com.selravik.network.NetworkCaller;
import com.selravik.network.RequestHandler;
import com.selravik.network.util.AppExecutors;
import com.selravik.network.util.BaseResponse;
import com.selravik.network.util.RequestWrapper;
import com.selravik.network.util.ResponseWrapper;
import com.selravik.network.util.ServiceCallback;
import com.mivenix.aws.model.PushPreference;
import com.mivenix.aws.model.UserInfo;
import preferences.AppPreferences;
import logging.Logger;
import push.requests.PushRequestFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;

public final class PushManager extends RequestHandler {

    /**
     * Every public operation hands its work to this executor instead of running it directly.
     */
    private final ExecutorService executor;
    /**
     * Returned as the same live objects by getResponseList and getRequestList, so those getters
     * and checkInRequestQueue all act on one shared queue.
     */
    private final List<ResponseWrapper> responseList;
    private final List<RequestWrapper> requestList;
    private static PushManager instance;

    private PushManager() {
        executor = AppExecutors.highPrio();
        responseList = new ArrayList<>();
        requestList = new ArrayList<>();
    }

    /**
     * Synchronized lazy creation: the first call builds the single instance and every later call
     * returns it.
     */
    public static synchronized PushManager getInstance() {
        if (instance == null) {
            instance = new PushManager();
        }
        return instance;
    }

    /**
     * Delivers a response to the first pending request with the same code whose callback still
     * reports itself valid, then clears that code from the queue. Example: pending [5001 invalid,
     * 5001 valid, 5002] and a 5001 response; the first is skipped, the second receives
     * callbackDone, and the loop stops. Both 5001 entries are then removed, 5002 stays, and true
     * is returned. A response with any other code, such as 5004, or with no valid match leaves
     * both lists untouched and returns false.
     */
    @Override
    protected boolean checkInRequestQueue(final ResponseWrapper responseWrapper) {

        boolean reqFound = false;

        for (RequestWrapper wrapper :
                requestList) {

            if (wrapper.getRequestId() == responseWrapper.getRequestId()) {

                // only register (5001), subscribe (5002) and unsubscribe (5003) are delivered here
                if ((responseWrapper.getRequestId()
                        == 5001)
                        || (responseWrapper.getRequestId()
                        == 5002)
                        || (responseWrapper.getRequestId()
                        == 5003)) {
                    // Requests with these three codes must be ServiceCallback instances, otherwise
                    // the cast throws ClassCastException.
                    if (((ServiceCallback) wrapper.getRequest()).isValid()) {
                        reqFound = true;
                        ((ServiceCallback) wrapper.getRequest()).callbackDone(responseWrapper.getBaseResponse(), responseWrapper.getAppError(), responseWrapper.getException());
                        break;
                    }
                }
            }
        }

        if (reqFound) {
            Logger.d("Orientation Requets found", responseWrapper.getRequestId());
            // Removes the pending requests and the saved response with this id; other ids stay.
            for (int i = requestList.size() - 1; i >= 0; i--) {
                if (requestList.get(i).getRequestId() == responseWrapper.getRequestId()) {
                    requestList.remove(i);
                }
            }
            responseList.remove(responseWrapper);
        }

        return reqFound;
    }

    @Override
    protected List<RequestWrapper> getRequestList() {
        return requestList;
    }

    @Override
    protected List<ResponseWrapper> getResponseList() {
        return responseList;
    }

    /**
     * isSubscribeHit only decides whether a successful registration goes on to schedule subscribe
     * with this same UserInfo, which the register request fills in first.
     */
    public void register(final UserInfo userInfo, final boolean isSubscribeHit, final String token) {
        executor.execute(new RegisterTask(this, userInfo, token, isSubscribeHit));
    }

    public void subscribe(final UserInfo userInfo) {
        executor.execute(new SubscribeTask(this, userInfo));
    }

    /**
     * oldId becomes the id sent with the unsubscribe request; the task runs under code 5003 and
     * resets AppPreferences afterwards.
     */
    public void unSubscribe(final String countryCode, final String languageCode, final String oldId, final boolean isSwitchCountry) {
        executor.execute(new UnsubscribeTask(this, countryCode, languageCode, isSwitchCountry, oldId));
    }

    /**
     * The task constructor takes language before country, unlike this method, so the call below
     * passes them in that swapped order.
     */
    public void unSubscribeBroadCast(final String countryCode, final String languageCode, final String broadcastId) {
        executor.execute(new UnsubscribeBroadcastTask(this, languageCode, countryCode, broadcastId));
    }

    /**
     * irwId must parse as a long: Long.parseLong throws NumberFormatException for null or
     * non-numeric text inside execute, before any network call is made.
     */
    public void updatePreference(final String irwId) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                new ExecuteRequest<BaseResponse>() {
                    @Override
                    protected void execute() throws Exception {
                        final PushPreference preference = AppPreferences.getInstance().getPushPreference();
                        preference.setIrwId(Long.parseLong(irwId));
                        final BaseResponse baseResponse = new NetworkCaller<>(BaseResponse.class).execute(PushRequestFactory.getUpadtePreferenceRequest(preference));
                        if (baseResponse != null) {
                            baseResponse.isSuccessful();
                        }

                    }
                }.setAPIName("Push-update_preference").setRequestCode(5005).setRequestHandler(PushManager.this).executeRequest();
            }
        });
    }

    /**
     * Fetches the preference for userId under code 5004 and caches it only when the result is
     * non-null; a null result leaves any earlier cached preference in place.
     */
    public void userPreference(final String userId) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                new ExecuteRequest<PushPreference>() {
                    @Override
                    protected void execute() throws Exception {
                        final PushPreference preference = new NetworkCaller<>(PushPreference.class).execute(PushRequestFactory.getPreferenceRequest(userId));
                        if (preference != null) {
                            AppPreferences.getInstance().setPushPreference(preference);
                        }

                    }
                }.setAPIName("Push-preference").setRequestCode(5004).setRequestHandler(PushManager.this).executeRequest();
            }
        });
    }

    /**
     * Carries the unsubscribe arguments, which the inner request reads through its task reference
     * when it runs.
     */
    private class UnsubscribeTask implements Runnable {

        final String countryCode;
        final PushManager pushManager;
        final String languageCode;
        final String unsubscribeId;
        final boolean countrySwitched;

        @Override
        public void run() {
            new UnsubscribeRequest(this).setAPIName("Push-unsubscribe").setRequestCode(5003).setRequestHandler(pushManager).executeRequest();
        }

        UnsubscribeTask(PushManager manager, String cCountry, String cLang, boolean cSwitch, String unsId) {
            pushManager = manager;
            countryCode = cCountry;
            languageCode = cLang;
            countrySwitched = cSwitch;
            unsubscribeId = unsId;
        }

        class UnsubscribeRequest extends ExecuteRequest<BaseResponse> {

            final UnsubscribeTask task;

            @Override
            protected void execute() throws Exception {
                // Token and device id are read from storage when the request runs, not when
                // unSubscribe was called.
                final UserInfo mUserInfo = new UserInfo();
                mUserInfo.setTokenId(AppPreferences.getInstance().getDeviceToken());
                mUserInfo.setDeviceId(DeviceManager.getInstance().getDeviceId());
                mUserInfo.setCountryCode(task.countryCode);
                mUserInfo.setLanguageCode(task.languageCode);
                mUserInfo.setCountrySwitched(task.countrySwitched);

                task.pushManager.executeUnsubscribe(mUserInfo, task.unsubscribeId);
                // Runs after the unsubscribe call returns, whatever the response; if that call
                // throws, the preferences are not reset.
                AppPreferences.getInstance().resetPref();

            }

            UnsubscribeRequest(UnsubscribeTask task) {
                this.task = task;
            }
        }
    }

    private class UnsubscribeBroadcastTask implements Runnable {

        final String countryCode;
        final PushManager pushManager;
        final String languageCode;
        final String broadcastId;

        @Override
        public void run() {
            // Code 5006 is not one of the three codes checkInRequestQueue delivers, so a response
            // under it gets false there and reaches no callback.
            new UnsubscribeBroadcastRequest(this).setAPIName("Push-unsubscribe-broadcast").setRequestCode(5006).setRequestHandler(pushManager).executeRequest();
        }

        UnsubscribeBroadcastTask(PushManager manager, String cLang, String cCountry, String broadId) {
            pushManager = manager;
            languageCode = cLang;
            countryCode = cCountry;
            broadcastId = broadId;
        }

        class UnsubscribeBroadcastRequest extends ExecuteRequest<BaseResponse> {

            final UnsubscribeBroadcastTask task;

            @Override
            protected void execute() throws Exception {
                // Unlike the plain unsubscribe, this path sets no token on the UserInfo and leaves
                // AppPreferences untouched.
                final UserInfo mUserInfo = new UserInfo(DeviceManager.getInstance().getDeviceId());
                mUserInfo.setLanguageCode(task.languageCode);
                mUserInfo.setCountryCode(task.countryCode);
                BaseResponse response = task.pushManager.executeUnsubscribeBroadcast(mUserInfo, task.broadcastId);
                if (response != null && !response.isError()) {
                    Logger.d("broadcast unsubscribed successfully : ");
                }

            }

            UnsubscribeBroadcastRequest(UnsubscribeBroadcastTask task) {
                this.task = task;
            }
        }
    }

    private class SubscribeTask implements Runnable {

        final PushManager pushManager;
        final UserInfo userInfo;

        @Override
        public void run() {
            new SubscribeRequest(this).setAPIName("Push-subscribe").setRequestCode(5002).setRequestHandler(pushManager).executeRequest();
        }

        SubscribeTask(PushManager manager, UserInfo info) {
            pushManager = manager;
            userInfo = info;
        }

        class SubscribeRequest extends ExecuteRequest<BaseResponse> {

            final SubscribeTask task;

            @Override
            protected void execute() throws Exception {
                // Without a stored device token the request does nothing, so subscribe has to
                // follow a successful register, which stores the token.
                if (AppPreferences.getInstance().isDeviceTokenExist()) {
                    // The caller's UserInfo is filled in place with the device id and stored
                    // token.
                    task.userInfo.setDeviceId(DeviceManager.getInstance().getDeviceId());
                    task.userInfo.setTokenId(AppPreferences.getInstance().getDeviceToken());
                    BaseResponse response = new NetworkCaller<>(BaseResponse.class).execute(PushRequestFactory.getPushSubscribeRequest(task.userInfo));
                    if (response != null && !response.isError()) {
                        Logger.d("User subscribed success : " + task.userInfo.getUserId());
                    }
                    // Runs whenever a token exists, even if the subscription failed or returned
                    // null; it queues a new task rather than fetching in-line.
                    task.pushManager.userPreference(task.userInfo.getUserId());
                }
            }

            SubscribeRequest(SubscribeTask task) {
                this.task = task;
            }
        }
    }

    private class RegisterTask implements Runnable {

        final PushManager pushManager;
        final String token;
        final UserInfo userInfo;
        final boolean subscribe;

        @Override
        public void run() {
            new RegisterRequest(this).setAPIName("Push-register").setRequestCode(5001).setRequestHandler(pushManager).executeRequest();
        }

        RegisterTask(PushManager manager, UserInfo uInfo, String uToken, boolean subs) {
            pushManager = manager;
            token = uToken;
            userInfo = uInfo;
            subscribe = subs;
        }

        class RegisterRequest extends ExecuteRequest<BaseResponse> {

            final RegisterTask task;

            @Override
            protected void execute() throws Exception {
                // Device id and token are written into the caller's UserInfo before sending, so
                // the same object later passed to subscribe already carries them.
                task.userInfo.setDeviceId(DeviceManager.getInstance().getDeviceId());
                task.userInfo.setTokenId(task.token);
                final BaseResponse response = task.pushManager.executeRegister(task.userInfo);
                if (response != null && !response.isError()) {
                    // The token is stored only after a non-null, non-error response; a failed or
                    // null response keeps the old stored token and skips subscribe.
                    AppPreferences.getInstance().setDeviceToken(task.token);
                    Logger.d("Token registered success : " + task.userInfo.getTokenId());
                    if (task.subscribe) {
                        task.pushManager.subscribe(task.userInfo);
                    }

                }
            }

            RegisterRequest(RegisterTask task) {
                this.task = task;
            }
        }

    }

    /**
     * These three helpers build a request through PushRequestFactory, run it with NetworkCaller
     * and return the parsed response; the tasks call them from inside their execute methods.
     */
    final BaseResponse executeUnsubscribeBroadcast(UserInfo userInfo, String broadcastId) throws Exception {

        return new NetworkCaller<>(BaseResponse.class).execute(PushRequestFactory.getPushUnsubscribeBroadcastRequest(userInfo, broadcastId));
    }

    final BaseResponse executeRegister(UserInfo userInfo) throws Exception {

        return new NetworkCaller<>(BaseResponse.class).execute(PushRequestFactory.getPushRegisterRequest(userInfo));
    }

    final BaseResponse executeUnsubscribe(final UserInfo userInfo, String unsbId) throws Exception {

        return new NetworkCaller<>(BaseResponse.class).execute(PushRequestFactory.getPushUnsubscribeRequest(userInfo, unsbId));
    }
}
