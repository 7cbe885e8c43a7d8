package com.selravik.shared;

import com.selravik.network.util.ServiceCallback;
import com.selravik.shared.user.model.AuthResponse;
import com.selravik.shared.user.model.SignUpResponse;

/**
 * Pairs a request id with the callback waiting on it, which is either an auth callback or a
 * sign-up callback.
 */
public class PendingRequest {

    private final long requestID;
    private ServiceCallback<AuthResponse> authCallback;
    private ServiceCallback<SignUpResponse> signUpCallback;

    /**
     * The constructors are told apart by parameter order: id first for auth, callback first for
     * sign-up. The other callback stays null.
     */
    public  PendingRequest(long requestID, ServiceCallback<AuthResponse> callback) {

        this.requestID = requestID;
        this.authCallback = callback;
    }

    public PendingRequest(ServiceCallback<SignUpResponse> callback, long requestID) {

        this.requestID = requestID;
        this.signUpCallback = callback;
    }

    /**
     * Returns null for a request built with the sign-up constructor.
     */
    public ServiceCallback<AuthResponse> getCallback() {

        return authCallback;
    }

    public long getRequestID() {
        return requestID;
    }
}
