/*
 * Pairs a request id with a stored object, which ProfileUpdateManager sets to a ServiceCallback
 * waiting for a result with that id.
 */
package app.loyalty.signup;

public class PendingRequest {
    private int requestId;
    private Object request;

    public Object getRequest() {
        return this.request;
    }

    public int getRequestId() {
        return this.requestId;
    }

    public void setRequest(Object request) {
        this.request = request;
    }

    public void setRequestId(int requestId) {
        this.requestId = requestId;
    }
}
