/*
 * Holds the click-and-collect state: the city and collection-point lists, the searched views of
 * those lists, the chosen city and point, the map markers and the fee text. Lists come in through
 * setCityList and setCollectionPointList, which post to both an "all" and a "source" LiveData. The
 * search texts then drive switchMap, which gives either the source list or a new filtered copy of
 * it. Selections are posted separately and read back by prepareDataToSave, which reports gaps
 * through formErrors. Fetch results come from the fetcher's ApiCall and are mapped into the
 * success and failure streams in init.
 */
package com.selravik.tortalio.shopping.productavaibility.clickncollect

import android.app.Application
import android.location.Location
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.Editable
import android.text.TextWatcher
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableField
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import app.api.ApiCall
import app.binding.errors.MiscUtils
import app.checkout.util.Event
import com.google.maps.android.clustering.ClusterManager
import com.garvatro.data.model.DeliveryPointClusterItem
import com.garvatro.utils.FormErrors
import com.selravik.checkout.CollectionBaseAddress
import com.selravik.checkout.CollectionPoints
import com.selravik.checkout.CollectionPointsResponse
import com.selravik.shared.cart.ProductAvailabilityData
import com.selravik.shared.cart.SelectedType
import com.selravik.tortalio.shopping.productavaibility.CollectionPointsFetcher
import com.tortalio.api.base.BaseViewModel
import com.mivenix.mcommerce.MCommManager

/**
 * Click-and-collect step of the product availability screen: the cities and collection points
 * of the last collection-points response, the chosen city and point, their search filters, the
 * map's cluster markers and the collection fee of the chosen point.
 */
class ClickNCollectVM(
    fetcher: CollectionPointsFetcher,
    application: Application
) : BaseViewModel() {

    private val allCities = MutableLiveData<ArrayList<CollectionBaseAddress>>()
    /**
     * Holds the unfiltered list that an empty query returns; filterCities also reads from it.
     */
    private val cityListSource = MutableLiveData<ArrayList<CollectionBaseAddress>>()
    /**
     * One LiveData is reused for every filter result, so each new query overwrites the previous
     * result in place.
     */
    private val filteredCities = MutableLiveData<ArrayList<CollectionBaseAddress>>()
    /**
     * Replaced in init by the switchMap over filteredCityText, so observers see either the whole
     * source list or the latest filter result.
     */
    var mCityList: LiveData<ArrayList<CollectionBaseAddress>> = allCities
        private set

    private val allCollectionPoints = MutableLiveData<ArrayList<CollectionPoints>>()
    private val collectionPointSource = MutableLiveData<ArrayList<CollectionPoints>>()
    private val filteredCollectionPoints = MutableLiveData<ArrayList<CollectionPoints>>()
    /**
     * Replaced in init the same way, driven by filteredCollectionPointText.
     */
    var mCollectionPointList: LiveData<ArrayList<CollectionPoints>> = allCollectionPoints
        private set

    /** The cached response (MCommManager) at the time this model was made; null fetches anew. */
    val collectionPointsResponse: CollectionPointsResponse? =
        MCommManager.getInstance().collectionPointsResponse

    private val selectedCityData = MutableLiveData<CollectionBaseAddress?>()
    val mSelectedCity: LiveData<CollectionBaseAddress?> = selectedCityData

    private val selectedCollectionPointData = MutableLiveData<CollectionPoints?>()
    val mSelectedCollectionPoint: LiveData<CollectionPoints?> = selectedCollectionPointData

    private val geoLocationCityData = MutableLiveData<String?>()
    val mGeoLocationCity: LiveData<String?> = geoLocationCityData

    val filteredCityText = MutableLiveData<String>()
    val filteredCollectionPointText = MutableLiveData<String>()

    val mDeliveryPointsList: ArrayList<CollectionPoints>? = ArrayList()
    val citiesList: ArrayList<CollectionBaseAddress>? = ArrayList()

    private var clusterManager: ClusterManager<DeliveryPointClusterItem>? = null
    val mClusterManager: ClusterManager<DeliveryPointClusterItem>?
        get() = clusterManager

    private var currentLocation: Location? = null
    val location: Location?
        get() = currentLocation

    val useGeoCodingForNearestCity = false
    val showGoogleMap = true

    /**
     * Starts empty and is only filled by handleDeliveryFeeForCP.
     */
    val collectionFeeText = ObservableField<String>("")
    val formErrors = ObservableArrayList<FormErrors>()

    private val mapVisibleData = MutableLiveData<Boolean>(false)
    val isMapVisible: LiveData<Boolean> = mapVisibleData

    private val detailsVisibleData = MutableLiveData<Boolean>(false)
    val isCollectionPointDetailsVisible: LiveData<Boolean> = detailsVisibleData

    private val cpNotSupportedData = MutableLiveData<Event<Boolean>>()
    val isCpNotSupported: LiveData<Event<Boolean>> = cpNotSupportedData

    /**
     * Created once, when the model is made; its isSuccessful and isFailed streams feed the two
     * LiveData built in init.
     */
    val fetchCollectionPointsHandler: ApiCall<CollectionPointsResponse> = fetcher.fetchCollectionPoints()
    val fetchCollectionPointsSuccess: LiveData<CollectionPointsResponse>
    val fetchCollectionPointsFailed: LiveData<Event<Throwable>>

    init {
        // An empty or "%%" query gives the whole list.
        mCityList = Transformations.switchMap(filteredCityText) {
            if (it.isNullOrEmpty() || it == "%%") cityListSource else filterCities(it)
        }
        mCollectionPointList = Transformations.switchMap(filteredCollectionPointText) {
            if (it.isNullOrEmpty() || it == "%%") collectionPointSource else filterCollectionPoints(it)
        }
        // Seeding both queries with "" makes each switchMap start on its unfiltered source list.
        filteredCityText.value = ""
        filteredCollectionPointText.value = ""

        // Each successful response is wrapped in a new MutableLiveData that already holds it.
        fetchCollectionPointsSuccess = Transformations.switchMap(fetchCollectionPointsHandler.isSuccessful()) {
            MutableLiveData<CollectionPointsResponse>().apply { value = it }
        }
        fetchCollectionPointsFailed = Transformations.switchMap(fetchCollectionPointsHandler.isFailed()) {
            // The failure stream is whatever LiveData handleFailed returns for this throwable and
            // these three labels.
            handleFailed(it, "pickup", "product availability", "click and collect")
        }
    }

    // Case-insensitive substring match on the trimmed city name.
    private fun filterCities(query: String): LiveData<ArrayList<CollectionBaseAddress>> {
        // The query and each name are lower-cased and trimmed before matching, so " ED" matches
        // "Jeddah".
        val needle = query.lowercase().trim()
        val filteredList = ArrayList<CollectionBaseAddress>()
        // A source that has not been set yet counts as empty and gives an empty result.
        for (city in cityListSource.value.orEmpty()) {
            if (city.displayName.lowercase().trim().contains(needle)) filteredList.add(city)
        }
        filteredCities.value = filteredList
        return filteredCities
    }

    // A point matches on its name or on its address details.
    private fun filterCollectionPoints(query: String): LiveData<ArrayList<CollectionPoints>> {
        val needle = query.lowercase().trim()
        val filteredList = ArrayList<CollectionPoints>()
        for (point in collectionPointSource.value.orEmpty()) {
            // The query is tested against the name first and then the address details; either one
            // is enough to match.
            if (point.displayName.lowercase().trim().contains(needle)
                || point.address.displayAddressDetails.lowercase().trim().contains(needle)) {
                filteredList.add(point)
            }
        }
        filteredCollectionPoints.value = filteredList
        return filteredCollectionPoints
    }

    private fun updateClusterItems(selectedPointId: Int) {
        // Reads the list as it is now shown, so a search filter also limits which markers are
        // drawn.
        for (point in mCollectionPointList.value.orEmpty()) {
            // A point becomes a marker only when both of its coordinates are present.
            if (point.storeLocationLat != null && point.storeLocationLong != null) {
                // Does nothing while no cluster manager has been set.
                clusterManager?.addItem(DeliveryPointClusterItem(point, point.id == selectedPointId))
            }
        }
    }

    fun setCityList(cityList: ArrayList<CollectionBaseAddress>) {
        // postValue applies the list later on the main thread, so this can be called from any
        // thread.
        allCities.postValue(cityList)
        cityListSource.postValue(cityList)
    }

    fun setCollectionPointList(collectionPointList: ArrayList<CollectionPoints>) {
        allCollectionPoints.postValue(collectionPointList)
        collectionPointSource.postValue(collectionPointList)
    }

    fun setSelectedCity(city: CollectionBaseAddress) {
        selectedCityData.postValue(city)
    }

    fun setSelectedCollectionPoint(point: CollectionPoints?) {
        selectedCollectionPointData.postValue(point)
    }

    /** The point of that id in the list now shown (after the search filter), or null. */
    fun getSelectedCollectionPoint(collectionPointId: Int): CollectionPoints? =
        mCollectionPointList.value?.firstOrNull { it.id == collectionPointId }

    fun cancelSelectedCollectionPoint() {
        // Hides the details, clears the selection, then redraws the markers with none shown as
        // selected.
        isCollectionPointDetailsVisible(false)
        setSelectedCollectionPoint(null)
        updateMarkerIcon(null)
    }

    /** Redraws the markers with the given point (none for null) shown as selected. */
    fun updateMarkerIcon(selectedPoint: CollectionPoints?) {
        clusterManager?.let {
            it.clearItems()
            // A null point maps to id 0, so no marker is selected unless some point has id 0.
            updateClusterItems(selectedPoint?.id ?: 0)
            it.cluster()
        }
    }

    fun setMClusterManager(manager: ClusterManager<DeliveryPointClusterItem>?) {
        // updateMarkerIcon has no effect until a manager is set here.
        clusterManager = manager
    }

    fun setLocation(location: Location?) {
        currentLocation = location
    }

    fun setGeoLocationCity(city: String?) {
        geoLocationCityData.postValue(city)
    }

    fun isCollectionPointDetailsVisible(visible: Boolean) {
        detailsVisibleData.postValue(visible)
    }

    fun showMap() {
        mapVisibleData.postValue(true)
    }

    fun setCPNotSupported(notSupported: Boolean) {
        cpNotSupportedData.postValue(Event(notSupported))
    }

    /** The chosen point's service fee, as a price; no fee shows as "0". */
    fun handleDeliveryFeeForCP(fee: Double) {
        // A fee of 0 or less shows as "0"; a fee such as 12.5 is converted to Float and formatted
        // by MiscUtils.
        collectionFeeText.set(if (fee > 0) MiscUtils.getFractionDigitsFormattedPrice(fee.toFloat()) else "0")
    }

    /**
     * The click-and-collect choice to save: the chosen city and collection point; null while either
     * is missing, with MISSING_CITY (city) or MISSING_DISTRICT (point) in formErrors.
     */
    fun prepareDataToSave(): ProductAvailabilityData? {
        // Reads the current values; a selection that has been posted but not yet delivered still
        // reads as the earlier one.
        val city = mSelectedCity.value
        val point = mSelectedCollectionPoint.value
        // The errors from the last attempt are cleared first; a missing city and a missing point
        // can both be reported in one call.
        formErrors.clear()
        if (city == null) formErrors.add(FormErrors.MISSING_CITY)
        if (point == null) formErrors.add(FormErrors.MISSING_DISTRICT)
        if (city == null || point == null) return null
        // Posts a false not-supported event only when both choices are present.
        setCPNotSupported(false)
        return ProductAvailabilityData().apply {
            selectedType = SelectedType.CLICK_AND_COLLECT_BUTTON
            cpCity = city
            cpCollectionPoint = point
        }
    }

    val collectionPointWatcher: TextWatcher
        get() = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Sets the value directly rather than posting it, so the filter runs as each
                // character is typed.
                filteredCollectionPointText.value = s.toString()
            }

            override fun afterTextChanged(s: Editable) {}
        }

    /** Receives the city of the geocoder thread (LocationHelper.getCityFromLocation). */
    inner class GeoCityCallback : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            // Only what == 1 carries a city, under the "city" key; anything else clears it.
            setGeoLocationCity(if (msg.what == 1) msg.data.getString("city") else null)
        }
    }
}
