/*
 * Counts a response as successful only for HTTP 200; other 2xx codes such as 201 or 204 give
 * false.
 */
package com.selravik.shared;

import com.selravik.network.util.BaseResponse;
import java.net.HttpURLConnection;

public class SuccessfulResponse extends BaseResponse {
    @Override
    public boolean isSuccessful() {
       return   (getResponseCode() == HttpURLConnection.HTTP_OK);
    }
}
