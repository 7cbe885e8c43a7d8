/*
 * Contract for an object that binds to an ApiView, unbinds, takes a connection checker and
 * receives attach callbacks.
 */
package app.network;

import com.selravik.tortalio.ksa.utils.ConnectionChecker;

public interface NetworkBindable {
    void applyAttachCallbacks(boolean isAttach, int viewID);

    void attachNetworkHelper(ConnectionChecker connectionChecker);

    void bind(ApiView apiView);

    void unbind();
}
