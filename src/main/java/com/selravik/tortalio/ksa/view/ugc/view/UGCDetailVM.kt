/*
 * Loads details for the products tagged in a UGC image. The activity stores the Media with
 * updateImageData, then calls callApiGetProductListDetail, which turns the tagged product IDs into
 * the productIds LiveData the repository call was built with and starts that call. Success and
 * failure LiveData are switchMaps over the call's isSuccessful and isFailed. On success, each item
 * gets quantity 1 and the items are published in productList.
 */
package com.selravik.tortalio.ksa.view.ugc.view

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import app.api.ApiCall
import com.selravik.base.products.model.Quantity
import com.selravik.base.products.model.RetailItemCommunication
import com.selravik.shared.browse.model.ProductListing
import com.selravik.shared.cart.model.ugc.Media
import com.tortalio.api.base.BaseViewModel
import app.checkout.util.Event
import di.session.ProductDetailsRepository

class UGCDetailVM : BaseViewModel {
    private var productIdsSource = MutableLiveData<ArrayList<String>>()
    /**
     * This is the same object as productIdsSource, so values set here reach the repository call.
     */
    private val productIds: MutableLiveData<ArrayList<String>> = productIdsSource

    private var imageDataSource =  MutableLiveData<Media>()
    val imageData: MutableLiveData<Media> = imageDataSource

    val productList: MutableLiveData<List<RetailItemCommunication>> = MutableLiveData<List<RetailItemCommunication>>()

    private var productListDetailResult: MutableLiveData<Event<ProductListing>> = MutableLiveData<Event<ProductListing>>()
    private var productListDetailRequest: ApiCall<ProductListing>
    private val fetchProductListDetailSuccessData: LiveData<Event<ProductListing>>
    val fetchProductListDeatilSuccess: LiveData<Event<ProductListing>>
        get() = fetchProductListDetailSuccessData


    private val fetchProductListDetailFailData: LiveData<Event<Throwable>>
    val fetchProductListDetailFail: LiveData<Event<Throwable>>
        get() = fetchProductListDetailFailData

    constructor(ugcRepository: ProductDetailsRepository) {

        // The call is built before any IDs exist; callApiGetProductListDetail fills productIds
        // before each callApi.
        productListDetailRequest = ugcRepository.getProductListDetails(productIds)

        // switchMap runs handleProductListing only while the result has an active observer, which
        // the activity attaches in onCreate.
        fetchProductListDetailSuccessData = Transformations.switchMap(productListDetailRequest.isSuccessful(), this::handleProductListing)
        fetchProductListDetailFailData = Transformations.switchMap(productListDetailRequest.isFailed(), this::handleFailed)
    }

    private fun handleProductListing(productListing : ProductListing): LiveData<Event<ProductListing>> {
        // A null item list leaves productList unchanged, but the Event is still emitted so the
        // loading flag is cleared.
        if (productListing.retailItemComm != null) {
            for (retailItemCommunication in productListing.retailItemComm) {
                retailItemCommunication.setQuantity(Quantity(retailItemCommunication.getItemUnitCode(), "1"))
            }
            // This expects retailItemComm to be an ArrayList at runtime; another List type makes
            // the cast throw.
            productList.value = productListing.retailItemComm as ArrayList<RetailItemCommunication>
        }

        productListDetailResult.value = Event(productListing)
        // The same LiveData is returned each time, so the switchMap keeps a single source.
        return productListDetailResult
    }

    fun callApiGetProductListDetail(){
        isLoading.set(true)
        val taggedProducts = imageData.value?.taggedProducts
        // Without an image or tagged products, productIds keeps its previous value, which is unset
        // on the first call, and the request still runs.
        if (taggedProducts != null) {
            // The IDs keep the tagged order; for example, two tagged products give a two-element
            // list.
            val productIdStr: ArrayList<String> = ArrayList<String>(taggedProducts.size)
            for (id in taggedProducts){
                productIdStr.add(id.productId)
            }

            productIds.value = productIdStr
        }
        productListDetailRequest.callApi()
    }
    fun updateImageData(image:Media){
        imageDataSource.value = image
    }
}
