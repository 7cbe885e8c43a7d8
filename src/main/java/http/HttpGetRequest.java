/*
 * Builds and sends one HTTPS GET request and returns its status code and UTF-8 body as an
 * HttpResponse. Query parameters are URL-encoded and appended to the base URL, and any headers
 * added through header are set on the connection. execute calls buildUrl (which uses buildQuery),
 * opens the connection with 10-second connect and read timeouts, and then reads the body with
 * readResponse. The stream and connection are released in the finally block on success or failure.
 */
package http;

import logging.Logger;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

public class HttpGetRequest {

    private final String url;

    /**
     * Held by reference and read only when execute runs, so it must be non-null; an empty map
     * leaves the URL unchanged.
     */
    private final Map<String, String> params;

    private final Map<String, String> headers;

    public HttpGetRequest(String url, Map<String, String> params) {
        this.url = url;
        this.params = params;
        headers = new HashMap<>();
    }

    /**
     * Keys go in raw, values are UTF-8 form-encoded, and null values become empty; a map with a to
     * "x y" and b to null gives "a=x+y&b=". Pair order follows the map's iteration order.
     */
    private String buildQuery(Map<String, String> params) throws UnsupportedEncodingException {
        StringBuilder result = new StringBuilder();
        Iterator<Map.Entry<String, String>> it = params.entrySet().iterator();
        if (!it.hasNext()) {
            return "";
        }
        Map.Entry<String, String> param = it.next();

        result.append(param.getKey()).append("=").append(
                param.getValue() != null ? URLEncoder.encode(param.getValue(), "UTF-8") : "");

        while(it.hasNext()) {
            param = it.next();
            result.append("&").append(param.getKey()).append("=").append(
                    param.getValue() != null ? URLEncoder.encode(param.getValue(), "UTF-8") : "");
        }

        return result.toString();
    }


    private String buildUrl(String url, Map<String, String> params) throws UnsupportedEncodingException {
        String approve = buildQuery(params);

        if (approve.isEmpty()) {
            return url;
        }

        if (url.contains("?")) {
            if (!url.endsWith("&")) {
                url += "&";
            }
        } else {
            url += "?";
        }

        return url + approve;
    }

    private String readResponse(InputStream inputStream) throws IOException {
        // Decodes as UTF-8 in chunks of up to 8192 chars until read returns -1; closing the stream
        // is left to execute.
        Reader reader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
        char[] buffer = new char[8192];
        int read;
        StringBuilder output = new StringBuilder();

        while((read = reader.read(buffer)) != -1) {
            output.append(buffer, 0, read);
        }

        return output.toString();
    }

    public HttpResponse execute() throws IOException {
        InputStream inputStream = null;
        HttpsURLConnection httpsUrlConnection = null;

        int status;
        String response;

        try {
            String urlStr = buildUrl(url, params);
            Logger.v("GET Request URL: " + urlStr);

            URL url = new URL(urlStr);
            // The cast requires an https URL; a plain http URL makes it throw ClassCastException.
            httpsUrlConnection = (HttpsURLConnection) url.openConnection();
            httpsUrlConnection.setReadTimeout(10000 /* milliseconds */);
            httpsUrlConnection.setConnectTimeout(10000 /* milliseconds */);
            httpsUrlConnection.setRequestMethod("GET");

            final Iterator<Map.Entry<String, String>> iterator = headers.entrySet().iterator();
            while(iterator.hasNext()) {
                Map.Entry<String, String> entry = iterator.next();
                httpsUrlConnection.addRequestProperty(entry.getKey(), entry.getValue());
            }

            httpsUrlConnection.connect();

            // For statuses of 400 and above, getInputStream throws IOException, so execute throws
            // instead of returning an HttpResponse.
            status = httpsUrlConnection.getResponseCode();

            inputStream = httpsUrlConnection.getInputStream();
            response = null;
            if(inputStream != null) {
                response = readResponse(inputStream);
            }
        } finally {
            // Runs on both success and failure; each resource is released only if it was obtained
            // before the point of failure.
            if (inputStream != null) {
                inputStream.close();
            }

            if (null != httpsUrlConnection) {
                httpsUrlConnection.disconnect();
            }
        }

        return new HttpResponse(status, response);
    }

    /**
     * Must be called before execute; a repeated key replaces the earlier value, and returning this
     * allows chained calls.
     */
    public HttpGetRequest header(String key, String value) {
        headers.put(key, value);
        return this;
    }
}
