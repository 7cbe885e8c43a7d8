/*
 * Declares two Retrofit GET requests for home screen product lists, each sent to a caller-supplied
 * url with query parameters.
 */
package api

import com.selravik.base.products.model.RecommendationsResponse
import com.selravik.homescreen.PopularProductResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.Url

interface HomeApi {

    @GET
    fun getPopularProductData(
        @Url url: String,
        @Query("type") type: String,
        @Query("count") count: String
    ): Call<PopularProductResponse>

    /**
     * filter is nullable; when it is null, Retrofit leaves the filter parameter out of the query
     * entirely.
     */
    @GET
    fun getRecommendedProducts(
        @Url url: String,
        @Query("filter") filter: String?
    ): Call<RecommendationsResponse>


}
