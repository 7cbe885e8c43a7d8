/*
 * Contract for requesting a new email token for a session key, with the outcome delivered through
 * a callback.
 */
package app.loyalty.email;

import com.selravik.checkout.loyalty.HttpOkResponse;
import com.selravik.network.util.ServiceCallback;

public interface EmailTokenResender {
    void resendEmailToken(String sessionKey, ServiceCallback<HttpOkResponse> callback);
}
