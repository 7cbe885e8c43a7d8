/*
 * Callbacks a presenter uses to drive progress, errors, back-press state and connectivity
 * feedback.
 */
package app.mvp.base;

public interface PresenterView {
    void noInternetConnectivity();
    void handleSessionExpire();
    void notifyApiHit(boolean isRequestHit, int requestCount);
    void showProgress(boolean showHide);
    void showErrorMessage(int errorTitleStringId, int errorMessageStringId);
    void setBackPressState(boolean canPause);
}
