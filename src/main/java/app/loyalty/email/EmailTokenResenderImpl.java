/*
 * Sends the token-resend request through the shared LoyaltyService instance, which is fetched once
 * when this object is built. The session key and callback pass through unchanged, and the result
 * arrives later on the callback.
 */
package app.loyalty.email;

import com.selravik.checkout.loyalty.HttpOkResponse;
import com.selravik.network.util.ServiceCallback;
import com.mivenix.loyalty.services.LoyaltyService;

class EmailTokenResenderImpl implements EmailTokenResender {

    private final LoyaltyService loyaltyService = LoyaltyService.getInstance();

    public EmailTokenResenderImpl() {}

    @Override
    public void resendEmailToken(String sessionKey, ServiceCallback<HttpOkResponse> serviceCallback) {
        loyaltyService.requestEmailTokenAsync(sessionKey, serviceCallback);
    }
}
