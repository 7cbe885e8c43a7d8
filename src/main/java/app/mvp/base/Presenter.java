/*
 * Lifecycle contract for presenters: bind and unbind a view, forward resume and pause, and receive
 * attached helpers.
 */
package app.mvp.base;

import app.network2.ActivityManagerProvider;
import app.network2.ContextHolder;

public interface Presenter {
    void bind(PresenterView view);
    void unbind();
    void onResume();
    void onPause();
    void applyAttachCallbacks(boolean isAttached, int incrementAttach);
    void attachNetworkHelper(ContextHolder contextHolder);

    void attachActivityManagerHelper(ActivityManagerProvider activityHelper);
}
