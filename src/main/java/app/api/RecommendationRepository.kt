/*
 * Builds full request URLs from locale and config values and returns Retrofit calls for popular
 * and recommended products without executing them, leaving callers to run or enqueue them. Both
 * methods read LiveData values with !!, so each LiveData must already hold a value when called.
 */
package app.api

import androidx.lifecycle.LiveData
import api.HomeApi
import com.google.gson.Gson
import com.selravik.base.AppConfigManager
import com.selravik.base.products.model.RecommendationsResponse
import com.selravik.homescreen.PopularProductResponse
import com.selravik.shared.util.LocaleWifiUtils
import retrofit2.Call
import retrofit2.Retrofit

/**
 * This repository contains recommendation products details based on product prod type, item number
 */
class RecommendationRepository(
    private var recommendationAPIService: HomeApi,
    private var gson: Gson,
    private var retrofit: Retrofit
) {


    // Gets the popular products.
    fun getPopularProductData(
        prodType: LiveData<String>,
        productCount: LiveData<String>
    ): Call<PopularProductResponse> {

        val apigetPopularProduct = String.format(
            "%s/%s/popularitems?",
            LocaleWifiUtils.getRetailCode(),
            LocaleWifiUtils.getLanguageCode()
        )
        // e.g. retail code "123" and language "en" give serverUri + "/v1/123/en/popularitems?".
        val url = buildServerUrl(apigetPopularProduct)
        return recommendationAPIService.getPopularProductData(
            url,
            prodType.value!!,
            productCount.value!!
        )
    }


    // This is used to get the dynamic endpoints based on country and language
    fun getRecommendedProducts(itemNo : LiveData<String>, recommendedFilter: String?): Call<RecommendationsResponse> {

        var apigetRecommendedProducts ="catalog/%s/%s/recommendations/%s"
        // The template is wrapped before formatting, so its three %s slots are filled last; e.g.
        // country "se", language "sv" and item "404" give phase1MiddlewareURL +
        // "/catalog/se/sv/recommendations/404".
        apigetRecommendedProducts = buildPhase1Url(apigetRecommendedProducts)
        apigetRecommendedProducts = String.format(
            apigetRecommendedProducts, AppConfigManager.getInstance()
            .countryCode, AppConfigManager.getInstance().languageCode, itemNo.getValue()!!
        )

        return recommendationAPIService.getRecommendedProducts(apigetRecommendedProducts, recommendedFilter)
    }


    private fun buildPhase1Url(requestName: String): String {
        return String.format(
            AppConfigManager.getInstance().phase1MiddlewareURL + "/%s",
            requestName
        )
    }

    /**
     * Every popular-products path goes under the v1 segment of serverUri.
     */
    private fun buildServerUrl(requestName: String): String {
        return String.format(
            AppConfigManager.getInstance().serverUri + "/v1/%s",
            requestName
        )
    }


    companion object {

    }


}
