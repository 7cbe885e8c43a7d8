/*
 * View callbacks for API hits, error messages and a progress indicator.
 */
package app.network;

public interface ApiView {

    void notifyApiHit(boolean value, int viewId);

    void showErrorMessage(int subTextId, int type);

    void showProgress(boolean show);
}
