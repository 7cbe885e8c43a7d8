/*
 * Immutable pair of status code and body text; the body is null when no input stream was read.
 */
package http;

public class HttpResponse {

    private final int statusCode;

    private final String responseBody;

    public HttpResponse(int statusCode, String responseBody) {
        this.statusCode = statusCode;
        this.responseBody = responseBody;
    }

    public String body() {
        return responseBody;
    }

    public int code() {
        return statusCode;
    }
}
