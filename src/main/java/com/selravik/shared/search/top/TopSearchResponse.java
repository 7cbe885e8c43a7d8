/*
 * Gson response whose "phrases" array fills itemList with TopSearchModel entries. A call counts as
 * successful only when the response code is exactly HTTP 200, so any other 2xx code reports
 * failure.
 */
package com.selravik.shared.search.top;

import com.google.gson.annotations.SerializedName;
import com.selravik.network.util.BaseResponse;

import java.util.List;
import java.net.HttpURLConnection;

/**
 * TopSearchResponse includes list of searchModel.
 */
public class TopSearchResponse extends BaseResponse {

    @SerializedName("phrases")
    public List<TopSearchModel> itemList;

    @Override
    public boolean isSuccessful() {
        return getResponseCode() == HttpURLConnection.HTTP_OK;
    }
}
