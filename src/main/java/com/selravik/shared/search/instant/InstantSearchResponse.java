/*
 * Top-level instant-search reply that Gson maps into autocomplete words, category suggestions and
 * products; it counts as successful only on an HTTP 200 status.
 */
package com.selravik.shared.search.instant;

import com.google.gson.annotations.SerializedName;
import com.selravik.network.util.BaseResponse;

import java.util.List;
import java.net.HttpURLConnection;

public class InstantSearchResponse extends BaseResponse {
    @SerializedName("autoCompleteWords")
    public AutoCompleteWords autoCompleteWords;
    @SerializedName("categorySuggestions")
    public CategorySuggestions categorySuggestions;
    @SerializedName("products")
    public List<Product> products = null;
    private String responsetitle;

    @Override
    public boolean isSuccessful() {
        // Any other code counts as a failure, including other 2xx codes such as 201 or 204.
        return getResponseCode() == HttpURLConnection.HTTP_OK;
    }

}
