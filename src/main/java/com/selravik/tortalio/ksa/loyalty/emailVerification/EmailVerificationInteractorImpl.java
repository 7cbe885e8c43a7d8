/*
 * Delegates both requests to the LoyaltyService singleton, passing each caller's callback through
 * unchanged.
 */
package com.selravik.tortalio.ksa.loyalty.emailVerification;

import app.mvp.base.ProfileSyncServiceImpl;

import com.selravik.checkout.loyalty.HttpOkResponse;
import com.selravik.checkout.loyalty.LoyaltyStatusResponse;
import com.selravik.network.util.ServiceCallback;
import com.mivenix.loyalty.services.LoyaltyService;

public class EmailVerificationInteractorImpl extends ProfileSyncServiceImpl implements EmailVerificationInteractor {

    @Override
    public void acceptFamilyInviteAsync(String sessionKey, String requestJson, ServiceCallback<HttpOkResponse> callback) {
        LoyaltyService.getInstance().requestAcceptFamilyInviteAsync(sessionKey, requestJson, callback);
    }

    @Override
    public void verifyEmail(String sessionKey, String tokenId, String txnRefId, ServiceCallback<LoyaltyStatusResponse> callback) {
        // Argument order changes here: the request body goes first and the session key second, as
        // emailVerificationAsync takes them.
        LoyaltyService.getInstance().emailVerificationAsync(tokenId, sessionKey, txnRefId, callback);
    }
}
