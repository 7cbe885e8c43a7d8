/*
 * Sends one HTTP request described by a TortalioRequest and turns the reply into an instance of
 * the class given to the constructor. execute opens a Firebase-instrumented connection and adds
 * certificate transparency checking for HTTPS. It then applies timeouts and headers, writes an
 * optionally encrypted body and picks a parse path by status code. A body is decrypted when its
 * content type names one of two middleware octet-stream types and is otherwise read as UTF-8 JSON
 * with Gson. Chosen response headers can be copied onto the result, and the streams and connection
 * are released in a finally block.
 */
package com.selravik.network;

import android.text.TextUtils;

import com.appmattus.certificatetransparency.HostnameVerifierBuilder;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.google.gson.Gson;
import com.selravik.network.util.BaseResponse;
import com.selravik.network.util.EncryptDecryptUtil;
import com.selravik.network.util.IOUtils;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;

import logging.Logger;

/**
 * Runs one TortalioRequest over HttpURLConnection and parses the JSON body into T with Gson. Any
 * error or non-success status comes back as a T with the error flag set.
 */
public class NetworkCaller<T extends BaseResponse> {

    /**
     * Target class for Gson, also instantiated through its no-argument constructor when an error
     * needs an empty result.
     */
    private final Class<T> mType;

    public NetworkCaller(Class<T> clazz) {
        mType = clazz;
    }

    /**
     * setRequestProperty overwrites, so the Content-Length that execute sets later replaces any
     * caller-supplied value.
     */
    private static void addHeaders(HttpURLConnection connection, TortalioRequest tortalioRequest) {
        HashMap<String, String> headers = tortalioRequest.getHeader();
        if (headers != null && !headers.isEmpty()) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                connection.setRequestProperty(entry.getKey(), entry.getValue());
            }
        }

    }

    private static void dumpHeader(HttpURLConnection connection) {
        for (Map.Entry<String, List<String>> entry : connection.getHeaderFields().entrySet()) {
            Logger.d("Response Header Key : " + entry.getKey() + " ,Value : " + entry.getValue());
        }
    }

    /**
     * Wraps the connection's current hostname verifier with one that also checks certificate
     * transparency for hosts matching "*." plus this host. With fail-on-error set, a transparency
     * failure fails verification instead of only being reported.
     */
    private void enableCertificateTransparencyChecks(HttpsURLConnection connection, String host) {
        HostnameVerifier hostnameVerifier = connection.getHostnameVerifier();
        HostnameVerifierBuilder builder =
                new HostnameVerifierBuilder(hostnameVerifier).setFailOnError(true);
        builder.includeHost("*." + host);
        connection.setHostnameVerifier(builder.build());
    }

    /**
     * The header name matches regardless of case and each value must equal a type exactly, also
     * ignoring case, so a value with a charset suffix does not match. The empty-key check skips
     * the null key that HttpURLConnection uses for the status line.
     */
    private static boolean needDecryptResponse(HttpURLConnection connection) {
        boolean decrypt = false;
        for (Map.Entry<String, List<String>> entry : connection.getHeaderFields().entrySet()) {
            if (!TextUtils.isEmpty(entry.getKey()) && "content-type".equalsIgnoreCase(entry.getKey())) {
                for (String value : entry.getValue()) {
                    if (value.equalsIgnoreCase("application/vnd.middleware-v1+octet-stream")
                            || value.equalsIgnoreCase("application/vnd.middleware-v2+octet-stream")) {
                        decrypt = true;
                        break;
                    }
                }
            }
        }
        return decrypt;
    }

    /**
     * Keys are looked up exactly as given, and keys with no header in the response are left out,
     * so an empty map means none matched.
     */
    private static Map<String, List<String>> readHeader(HttpURLConnection connection, String[] keys) {
        Map<String, List<String>> fields = connection.getHeaderFields();
        Map<String, List<String>> headers = new HashMap<>();
        for (String key : keys) {
            if (fields.get(key) != null) {
                headers.put(key, fields.get(key));
            }
        }
        return headers;
    }

    @SuppressWarnings("unchecked")
    public T execute(TortalioRequest tortalioRequest) throws Exception {

        HttpURLConnection urlConnection = null;
        Gson gson = IOUtils.getGSONBuilderObj().create();
        BaseResponse baseResponse;
        InputStream httpInStream = null;
        InputStream httpErrorStream = null;
        InputStreamReader inputStreamReader = null;
        OutputStream os = null;

        try {
            Logger.d("Final network URI --> %s", tortalioRequest.getURI());

            URL url = new URL(tortalioRequest.getURI());
            if (tortalioRequest.getURI().startsWith("http://")) {
                urlConnection =
                        (HttpURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
            } else {
                urlConnection =
                        (HttpsURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
                enableCertificateTransparencyChecks((HttpsURLConnection) urlConnection, url.getHost());
            }
            urlConnection.setRequestMethod(tortalioRequest.getHttpRequestType());
            // The same millisecond value limits both connecting and each read, and it defaults to
            // 60,000 in TortalioRequest.
            urlConnection.setConnectTimeout(tortalioRequest.getSessionTimeOut());
            urlConnection.setReadTimeout(tortalioRequest.getSessionTimeOut());
            // With redirection reading on, redirects are not followed, so a 3xx reply reaches the
            // status checks below, and any code other than 320 ends up as an error result.
            if (tortalioRequest.isReadFromRedirection()) {
                urlConnection.setInstanceFollowRedirects(false);
                urlConnection.setDoInput(true);
                urlConnection.setDoOutput(true);
            }
            addHeaders(urlConnection, tortalioRequest);

            // A body is written only for POST, PUT or DELETE, matched case-sensitively against the
            // constants, and only when post data is present.
            if ((TortalioRequest.POST.equals(tortalioRequest.getHttpRequestType()) || TortalioRequest.PUT
                    .equals(tortalioRequest.getHttpRequestType()) || TortalioRequest.DELETE.equals(tortalioRequest
                    .getHttpRequestType())) && tortalioRequest.getPostData() != null) {
                byte[] utf8Bytes;
                String postData = tortalioRequest.getPostData();
                Logger.d("Request Post data --> %s", postData);

                if (tortalioRequest.needEncryptRequest()) {
                    utf8Bytes = EncryptDecryptUtil.encryptInBytes(postData);
                } else {
                    utf8Bytes = postData.getBytes(StandardCharsets.UTF_8);
                }

                // Content-Length is the count of bytes actually written, not the string length.
                // For example, the plain text "héllo" is 5 characters but 6 UTF-8 bytes.
                urlConnection.setRequestProperty("Content-Length", "" + utf8Bytes.length);
                urlConnection.setDoOutput(true);
                urlConnection.setDoInput(true);

                os = urlConnection.getOutputStream();
                os.write(utf8Bytes);
                os.flush();
            }

            // getResponseCode sends the request if it has not gone yet and blocks until the status
            // line arrives. I/O exceptions from here or earlier propagate out of execute after the
            // finally block runs.
            int statusCode = urlConnection.getResponseCode();
            Logger.d("HTTP Request URI --> %s", tortalioRequest.getURI());
            Logger.d("HTTP Status Code --> %s", statusCode);

            // Any 2xx code, plus 320, counts as success and is read from the normal input stream.
            if ((statusCode >= 200 && statusCode < 300) || statusCode == 320) {
                httpInStream = urlConnection.getInputStream();

                if (needDecryptResponse(urlConnection)) {
                    baseResponse = gson.fromJson(EncryptDecryptUtil.decrypt(httpInStream), mType);
                } else {
                    inputStreamReader =
                            new InputStreamReader(new BufferedInputStream(httpInStream),
                                    StandardCharsets.UTF_8);

                    // Gson returns null for an empty body, so a success with no content can leave
                    // baseResponse null.
                    baseResponse = gson.fromJson(inputStreamReader, mType);

                }

            } else if (statusCode == 420 || statusCode == 404 || (tortalioRequest.getApiCode() == 2027 && statusCode == 400)) {

                // For 420, 404, or a 400 on a request with api code 2027, the error stream is
                // parsed. Any parse failure is logged and swallowed, so the caller still gets a
                // flagged result.
                try {
                    baseResponse = null;
                    httpErrorStream = urlConnection.getErrorStream();
                    if (needDecryptResponse(urlConnection)) {
                        baseResponse = gson.fromJson(EncryptDecryptUtil.decrypt(httpErrorStream), mType);
                    } else {
                        inputStreamReader =
                                new InputStreamReader(new BufferedInputStream(httpErrorStream),
                                        StandardCharsets.UTF_8);
                        baseResponse = gson.fromJson(inputStreamReader, mType);
                    }
                } catch (Exception e) {
                    Logger.e(e);
                    baseResponse = null;
                }

                // Falls back to an empty instance when parsing failed or yielded nothing, so the
                // error code and flag always have an object to go on.
                if (baseResponse == null) {
                    baseResponse = mType.newInstance();
                }
                baseResponse.setErrorCode(statusCode);
                baseResponse.setError(true);
                Logger.tag("TORTALIO").d("NL call fail %s", statusCode);
            } else {
                // any other status code gets an empty response marked as error
                baseResponse = mType.newInstance();
                baseResponse.setErrorCode(statusCode);
                baseResponse.setError(true);
                Logger.tag("TORTALIO").d("NL call fail %s", statusCode);
            }

            //To display certain header fields in response from middle ware
            if (tortalioRequest.isReadHeader()) {
                // Headers are copied only when the flag is set and at least one key is given. On
                // the success path this also supplies an instance when Gson returned null.
                if (tortalioRequest.getReadHeadrKeys().length > 0) {
                    if (baseResponse == null) {
                        baseResponse = mType.newInstance();
                    }
                    baseResponse.setHeader(readHeader(urlConnection, tortalioRequest.getReadHeadrKeys()));
                }
            }
        } finally {
            // Runs after a normal return and after an exception, releasing each stream and then
            // the connection.
            IOUtils.closeQuietly(os);
            IOUtils.closeQuietly(inputStreamReader);
            IOUtils.closeQuietly(httpInStream);
            IOUtils.closeQuietly(httpErrorStream);
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }

        // The cast is unchecked, but baseResponse only holds values built from mType. It is null
        // only for an empty success body when no headers are read.
        return (T) baseResponse;
    }


}
