/*
 * Runs three remote lookups: detect, identify and text. Each lookup's ApiCall is built once at
 * construction from the repository, around its own input LiveData. A caller passes a VSRequestData
 * to callDetectAPI, callIdentifyAPI or getVeldeNixTextResponse, which marks the bottom sheet as
 * loading, stores the request and starts the matching handler; results are read through the
 * handler getters. Cancels go straight to the repository, and a set of ObservableBooleans for the
 * camera controls is switched together by setObservables.
 */
package com.selravik.tortalio.ksa.view.veldeNix.view

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import app.api.ApiCall
import app.checkout.util.Event
import com.selravik.tortalio.ksa.utils.BottomSheetFragmentType
import com.selravik.tortalio.ksa.utils.BottomSheetStatus
import com.selravik.tortalio.ksa.utils.FragmentType
import com.selravik.shared.veldeNix.model.VSRequestData
import com.selravik.shared.veldeNix.model.VSResponse
import com.tortalio.api.base.BaseViewModel
import com.tortalio.api.data.remote.VeldeNixRequestType
import di.reason.VeldeNixRepository

/**
 * Property initializers run top to bottom, so each input LiveData must stay declared above the
 * handler that is built from it.
 */
class VeldeNixVM(private val veldeNixRepository: VeldeNixRepository) :
    BaseViewModel() {

    /**
     * Only the read-only view below reaches the repository, so this request can change only
     * through callDetectAPI.
     */
    private val _detectInput = MutableLiveData<VSRequestData>()
    private val detectInputLive: LiveData<VSRequestData> = _detectInput

    /**
     * Must be called on the main thread, because it assigns LiveData.value directly. The sheet
     * type is set to PRODUCT/LOADING before the request is stored and the call is started.
     */
    fun callDetectAPI(vsRequestData: VSRequestData) {
        _bottomSheetFragType.set(
            BottomSheetFragmentType(
                FragmentType.PRODUCT,
                BottomSheetStatus.LOADING
            )
        )
        // Stored before callApi, so the LiveData the handler was built with already holds this
        // request when the call starts.
        _detectInput.value = vsRequestData
        detectResponseHandler.callApi()
    }

    private val _identifyInput = MutableLiveData<VSRequestData>()
    private val identifyInputLive: LiveData<VSRequestData> = _identifyInput

    /**
     * Same sequence as callDetectAPI, also showing the PRODUCT loading sheet, but it feeds and
     * starts the identify handler.
     */
    fun callIdentifyAPI(vsRequestData: VSRequestData) {
        _bottomSheetFragType.set(
            BottomSheetFragmentType(
                FragmentType.PRODUCT,
                BottomSheetStatus.LOADING
            )
        )
        _identifyInput.value = vsRequestData
        identifyResponseHandler.callApi()
    }

    /**
     * Leaves any text request running; cancelTextAPI handles that one.
     */
    fun cancelDetectAndIdentifyApis() {
        cancelDetect()
        cancelIdentifyAPI()
    }

    private val _textInput = MutableLiveData<VSRequestData>()
    private val textInputLive: LiveData<VSRequestData> = _textInput

    /**
     * Shows the NUMBER loading sheet instead of PRODUCT, then stores the request and starts the
     * text handler.
     */
    fun getVeldeNixTextResponse(vsRequestData: VSRequestData) {
        _bottomSheetFragType.set(
            BottomSheetFragmentType(
                FragmentType.NUMBER,
                BottomSheetStatus.LOADING
            )
        )
        _textInput.value = vsRequestData
        textResponseHandler.callApi()
    }

    private val _bottomSheetStatus: ObservableField<BottomSheetStatus> =
        ObservableField(BottomSheetStatus.DEFAULT)

    /**
     * Starts with no value, so bound views read null until one of the three request methods sets a
     * loading type.
     */
    private val _bottomSheetFragType: ObservableField<BottomSheetFragmentType> =
        ObservableField()
    val bottomSheetFragType: ObservableField<BottomSheetFragmentType>
        get() = _bottomSheetFragType

    private val _previewCardView: ObservableBoolean = ObservableBoolean(false)
    private val _imageBtnShutter: ObservableBoolean = ObservableBoolean(false)
    private val _imageBtnGallery: ObservableBoolean = ObservableBoolean(false)
    private val _imageBtnFlash: ObservableBoolean = ObservableBoolean(false)
    private val _tvCamera: ObservableBoolean = ObservableBoolean(false)
    /**
     * setObservables never touches this flag; it changes only through the object returned by
     * isBottomSheetExpandedObservable.
     */
    private val _isBottomSheetExpanded: ObservableBoolean = ObservableBoolean(false)

    /**
     * Gives all five camera-control flags one value. For example, passing true sets preview,
     * shutter, gallery, flash and camera text to true together.
     */
    fun setObservables(isCameraStarted: Boolean) {
        _previewCardView.set(isCameraStarted)
        _imageBtnShutter.set(isCameraStarted)
        _imageBtnGallery.set(isCameraStarted)
        _imageBtnFlash.set(isCameraStarted)
        _tvCamera.set(isCameraStarted)
    }

    /**
     * Built during construction. If this were declared above detectInputLive, the repository would
     * receive null, because that property would not yet be initialized.
     */
    private val detectResponseHandler: ApiCall<VSResponse> =
        veldeNixRepository.getVeldeNixDetectResponse(
            detectInputLive,
            VeldeNixRequestType.GET_VISUAL_SEARCH_DETECT.type
        )
    /**
     * switchMap calls handleFailed each time the handler's failure LiveData emits, and follows the
     * newest LiveData it returns.
     */
    private val detectErrors: LiveData<Event<Throwable>> =
        Transformations.switchMap(detectResponseHandler.isFailed()) { handleFailed(it) }

    private val identifyResponseHandler: ApiCall<VSResponse> =
        veldeNixRepository.getVeldeNixIdentifyResponse(
            identifyInputLive,
            VeldeNixRequestType.GET_VISUAL_SEARCH_IDENTIFY.type
        )
    /**
     * Takes its failures from the identify handler; text-handler failures are mapped separately
     * below.
     */
    private val textErrors: LiveData<Event<Throwable>> =
        Transformations.switchMap(identifyResponseHandler.isFailed()) { handleFailed(it) }

    private val textResponseHandler: ApiCall<VSResponse> =
        veldeNixRepository.getVeldeNixTextResponse(
            textInputLive,
            VeldeNixRequestType.GET_VISUAL_SEARCH_TEXT.type
        )
    private val textErrorsLive: LiveData<Event<Throwable>> =
        Transformations.switchMap(textResponseHandler.isFailed()) { handleFailed(it) }

    private fun cancelDetect() {
        veldeNixRepository.cancelVeldeNixDetect()
    }

    fun cancelIdentifyAPI() {
        veldeNixRepository.cancelVeldeNixIdentify()
    }

    fun cancelTextAPI() {
        veldeNixRepository.cancelVeldeNixText()
    }

    /**
     * Returns the same repository instance the three handlers were built from.
     */
    fun getVeldeNixRepository(): VeldeNixRepository {
        return this.veldeNixRepository
    }

    /**
     * Returns the one handler built at construction, so each request started by callDetectAPI
     * reports through this same object.
     */
    fun getFetchVSDetectResponseHandler(): ApiCall<VSResponse> {
        return detectResponseHandler
    }

    fun getFetchVSIdentifyResponseHandler(): ApiCall<VSResponse> {
        return identifyResponseHandler
    }

    fun getFetchVsTextResponseHandler(): ApiCall<VSResponse> {
        return textResponseHandler
    }

    /**
     * Each of these getters returns the backing ObservableBoolean itself, so a caller's set()
     * changes the state seen by every binding to it.
     */
    fun getPreviewCardViewObservable(): ObservableBoolean {
        return _previewCardView
    }

    fun getImageBtnShutterObservable(): ObservableBoolean {
        return _imageBtnShutter
    }

    fun getImageBtnGalleryObservable(): ObservableBoolean {
        return _imageBtnGallery
    }

    fun getImageBtnFlashObservable(): ObservableBoolean {
        return _imageBtnFlash
    }

    fun getTvCameraObservable(): ObservableBoolean {
        return _tvCamera
    }

    fun isBottomSheetExpandedObservable(): ObservableBoolean {
        return _isBottomSheetExpanded
    }
}
