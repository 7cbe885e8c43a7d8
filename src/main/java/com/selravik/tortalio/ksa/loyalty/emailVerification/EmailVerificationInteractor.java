/*
 * Contract for the two loyalty requests this screen sends; profile sync comes from
 * ProfileSyncService.
 */
package com.selravik.tortalio.ksa.loyalty.emailVerification;

import app.mvp.base.ProfileSyncService;

import com.selravik.checkout.loyalty.HttpOkResponse;
import com.selravik.checkout.loyalty.LoyaltyStatusResponse;
import com.selravik.network.util.ServiceCallback;

interface EmailVerificationInteractor extends ProfileSyncService{

    /**
     * requestJson is the serialized attribute request; txnRefId may be null.
     */
    void verifyEmail(String sessionKey, String requestJson, String txnRefId, ServiceCallback<LoyaltyStatusResponse> callback);

    void acceptFamilyInviteAsync(String sessionKey, String requestJson, ServiceCallback<HttpOkResponse> callback);

}
