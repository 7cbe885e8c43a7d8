/*
 * Bundles one profile-update outcome (response, AppError and exception) so it can be delivered
 * later. The constructor fixes the request id at 2028, so every instance matches only pending
 * requests registered with that id.
 */
package app.loyalty.signup;

import com.selravik.network.AppError;

public class CallbackResult {
    private AppError appError;
    private ProfileUpdateResponse baseResponse;
    private Exception exception;
    private int requestId;

    public CallbackResult(ProfileUpdateResponse baseResponse, AppError appError, Exception exception) {
        this.baseResponse = baseResponse;
        this.appError = appError;
        this.exception = exception;
        this.requestId = 2028;
    }

    public AppError getAppError() {
        return this.appError;
    }

    public ProfileUpdateResponse getBaseResponse() {
        return this.baseResponse;
    }

    public Exception getException() {
        return this.exception;
    }

    public int getRequestId() {
        return this.requestId;
    }
}
