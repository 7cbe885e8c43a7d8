/*
 * Immutable holder for the outcome of an auth or sign-up request. It is keyed by request id and
 * carries the auth response, the sign-up response, the error and the exception exactly as passed
 * in.
 */
package com.selravik.shared;

import com.selravik.network.AppError;
import com.selravik.shared.user.model.AuthResponse;
import com.selravik.shared.user.model.SignUpResponse;

public class AuthResult {

    private final long requestID;
    private final AuthResponse authResult;
    private final SignUpResponse signUpResult;
    private final AppError errors;
    private final Exception exception;

    /**
     * The argument order differs from the field order: the sign-up response comes last, after the
     * exception.
     */
    public AuthResult(final long requestID, final AuthResponse authResult, final AppError errors,
                      final Exception exception, final SignUpResponse result) {

        this.requestID = requestID;
        this.authResult = authResult;
        this.errors = errors;
        this.exception = exception;
        this.signUpResult = result;
    }


    public AppError getErrors() {
        return errors;
    }

    public Exception getException() {
        return exception;
    }

    public long getRequestID() {
        return requestID;
    }

    public AuthResponse getResult() {
        return authResult;
    }

    public SignUpResponse getSignUpResult() {
        return signUpResult;
    }
}
