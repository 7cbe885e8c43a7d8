/*
 * Shared presenter logic that turns a network result into view updates. handleResultForApi sends
 * HTTP 200 responses to handleApiSuccess, which subclasses override. Expired sessions and failed
 * responses go through handleApiFailure, which hides progress and then either triggers session
 * expiry or shows an error message. The lifecycle and attach hooks are empty defaults, and the
 * helper objects are set through the attach methods.
 */
package app.mvp.base;

import com.selravik.tortalio.IkeaApplication;
import com.selravik.tortalio.ksa.loyalty.utility.LoyaltyUtils;
import com.selravik.ksa.tortalio.R;
import com.selravik.network.util.BaseResponse;
import com.selravik.network.util.NetworkUtil;

import java.net.HttpURLConnection;

import app.network2.ActivityManagerProvider;
import app.network2.ContextHolder;

public abstract class BasePresenter implements Presenter {
    private ActivityManagerProvider activityManagerHelper;
    private ContextHolder networkHelper;
    /**
     * Error code 404 is treated as an expired session, whether it came from the server or from the
     * isSessionExpired substitution in handleResultForApi.
     */
    protected void handleApiFailure(int requestCount, int errorCode, PresenterView view) {
        view.showProgress(false);
        view.setBackPressState(false);
        if(errorCode == 404){
            view.handleSessionExpire();
        }
        else{
            showErrorForCode(errorCode, view);
        }
    }
    @Override
    public void applyAttachCallbacks(boolean isAttached, int incrementAttach) {
        //Implementation for subclasses.
    }
    public void attachActivityManagerHelper(ActivityManagerProvider activityHelper) {
        activityManagerHelper = activityHelper;
    }
    public void attachNetworkHelper(ContextHolder contextHolder) {
        networkHelper = contextHolder;
    }
    public boolean checkConnectivity() {
        // Reads connectivity through the application Context, so this works even when no helper
        // has been attached.
        return NetworkUtil.isConnectionAvailable(IkeaApplication.getInstance().getApplicationContext());
    }
    /**
     * Worked example: a response with code 500 that has not expired calls handleApiFailure(count,
     * 500, view), which shows error_title with LoyaltyUtils.getErrorMsgId(500).
     */
    public void handleResultForApi(int requestCount, PresenterView view, BaseResponse responseData) {
        if(responseData != null){
            if(responseData.getResponseCode() == HttpURLConnection.HTTP_OK){
                view.setBackPressState(false);
                handleApiSuccess(requestCount, responseData);
            }else{
                if (responseData.isSessionExpired()) {
                    handleApiFailure(requestCount, 404, view);
                }
                else {
                    handleApiFailure(requestCount, responseData.getResponseCode(), view);
                }
            }
        }else{
            // A null response is reported as code -1, which goes to showErrorForCode.
            handleApiFailure(requestCount, -1, view);
        }
    }
    protected void handleApiSuccess(int requestCount, BaseResponse responseData) {

    }
    @Override
    public void onPause() {

    }
    @Override
    public void onResume() {

    }
    /**
     * Reports -1 as the request count for a request that never went out.
     */
    public void notifyViewNoConnectivity(PresenterView view) {
        view.notifyApiHit(false, -1);
        view.showProgress(false);
        view.noInternetConnectivity();
    }
    private void showErrorForCode(int errorCode, PresenterView view) {
        view.showErrorMessage(R.string.error_title, LoyaltyUtils.getErrorMsgId(errorCode));
    }
    public ActivityManagerProvider getActivityManagerHelper() {
        return activityManagerHelper;
    }
}
