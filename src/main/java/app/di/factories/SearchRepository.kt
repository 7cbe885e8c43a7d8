/*
 * Builds deferred requests for instant search, top items and top searches. Each method returns an
 * anonymous ApiCall whose proceeedApiCall enqueues the matching ApiRequests call and gives the two
 * LiveData holders it receives to a typed callback. Nothing is sent until proceeedApiCall runs,
 * and results arrive only through those holders.
 */
package app.di.factories

import android.content.Context

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.selravik.base.products.model.TopItemsResponse
import com.selravik.shared.search.instant.InstantSearchResponse
import com.selravik.shared.search.top.TopSearchResponse

import app.api.ApiCall
import app.api.ApiRequests
import app.checkout.util.Event

/**
 * context is public because each of the three callbacks reads it to build a NotOkException for
 * non-2xx replies.
 */
class SearchRepository(private val tortalioAPIHelper: ApiRequests,
                       val context: Context){

    /**
     * The phrase LiveData is passed straight to the API helper and is not read here.
     */
    fun getInstantSearch(searchPhrase: LiveData<Event<String>>): ApiCall<InstantSearchResponse> {
        return object : ApiCall<InstantSearchResponse>() {

            override fun proceeedApiCall(successResponseLiveData: MutableLiveData<InstantSearchResponse>, failureResponseLiveData: MutableLiveData<Throwable>){
                tortalioAPIHelper.getInstantSearch(searchPhrase).enqueue(InstantSearchCallback(successResponseLiveData, failureResponseLiveData, this@SearchRepository))
            }
        }
    }

    fun getTopItems(): ApiCall<TopItemsResponse> {
        return object : ApiCall<TopItemsResponse>() {

            override fun proceeedApiCall(successResponseLiveData: MutableLiveData<TopItemsResponse>, failureResponseLiveData: MutableLiveData<Throwable>){
                tortalioAPIHelper.getTopItems().enqueue(TopItemsCallback(successResponseLiveData, failureResponseLiveData, this@SearchRepository))
            }
        }
    }

    fun getTopSearch(): ApiCall<TopSearchResponse> {
        return object : ApiCall<TopSearchResponse>() {

            override fun proceeedApiCall(successResponseLiveData: MutableLiveData<TopSearchResponse>, failureResponseLiveData: MutableLiveData<Throwable>){
                tortalioAPIHelper.getTopSearch().enqueue(TopSearchCallback(successResponseLiveData, failureResponseLiveData, this@SearchRepository))
            }
        }
    }
}
