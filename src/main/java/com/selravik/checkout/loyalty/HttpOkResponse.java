package com.selravik.checkout.loyalty;

import com.selravik.network.util.BaseResponse;
import java.net.HttpURLConnection;

/**
 * Subclasses inherit this check, so 201 or 204 read as unsuccessful.
 */
public class HttpOkResponse extends BaseResponse {

    /**
     * Whether the request succeeded, based on the response code.
     *
     * @return whether the HTTP response code is OK (200).
     */
    @Override
    public boolean isSuccessful() {
        return getResponseCode() == HttpURLConnection.HTTP_OK;
    }
}
