/*
 * Holds the parameters of a UGC component detail request (view type, type value, page index and
 * page size) in LiveData and exposes the repository's ApiCall built over them. The constructor
 * seeds defaults and creates the call once. After that, callUGCComponentDetailAPI overwrites all
 * four values before it triggers the same call. Callers read the outcome through
 * getUgcComponentDetailHandler.
 */
package com.selravik.tortalio.ksa.view.ugc.view

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.api.ApiCall
import com.selravik.base.AppConfigManager
import com.selravik.network.util.BaseConstant
import com.selravik.shared.cart.model.ugc.Media
import com.selravik.shared.cart.model.ugc.UGCDetailResponse
import com.tortalio.api.base.BaseViewModel
import di.session.ProductDetailsRepository

class UGCComponentVM : BaseViewModel {
    private val ugcRepository: ProductDetailsRepository

    private var viewTypeSource = MutableLiveData<BaseConstant.ugcViewType>()
    /**
     * Each read-only view is the same object as its MutableLiveData source, so a value set on the
     * source is what the repository sees through the view.
     */
    private val viewTypeData: LiveData<BaseConstant.ugcViewType> = viewTypeSource

    val imageList = ArrayList<Media>()

    private var typeValueSource = MutableLiveData<String>()
    private val typeValueData: LiveData<String> = typeValueSource

    private var pageIndexSource = MutableLiveData<Int>()
    private val pageIndexData: LiveData<Int> = pageIndexSource

    private var pageSizeSource = MutableLiveData<Int>()
    private val pageSizeData: LiveData<Int> = pageSizeSource

    private var ugcComponentDetailRequest: ApiCall<UGCDetailResponse>


    val getUgcComponentDetailHandler: ApiCall<UGCDetailResponse>
        get() = ugcComponentDetailRequest


    constructor(ugcRepository: ProductDetailsRepository) {
        this.ugcRepository = ugcRepository
        // Defaults are the ALBUM view type, the album name from AppConfigManager, page index 0 and
        // page size 10.
        viewTypeSource.value = BaseConstant.ugcViewType.ALBUM
        typeValueSource.value = AppConfigManager.getInstance().ugcAlbumName
        pageIndexSource.value = 0
        pageSizeSource.value = 10
        // The four views are seeded before this line, so the call starts out holding values.
        ugcComponentDetailRequest = ugcRepository.getUGCComponentDetails(viewTypeData, typeValueData, pageIndexData, pageSizeData)

    }

    /**
     * LiveData.value must be set on the main thread. For example, passing index 2 and size 10
     * replaces the defaults 0 and 10 before callApi runs.
     */
    fun callUGCComponentDetailAPI(viewType: BaseConstant.ugcViewType, typeValue: String, mIndex: Int, mPageSize: Int) {
        viewTypeSource.value = viewType
        typeValueSource.value = typeValue
        pageIndexSource.value = mIndex
        pageSizeSource.value = mPageSize
        ugcComponentDetailRequest.callApi()
    }

}
