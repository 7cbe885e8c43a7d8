/*
 * Wraps HttpGetRequest construction, passing the URL and parameters straight through.
 */
package http;

import java.util.Map;

public class HttpRequestFactory {

    public HttpGetRequest buildHttpGetRequest(String url, Map<String, String> params) {
        return new HttpGetRequest(url, params);
    }

}
