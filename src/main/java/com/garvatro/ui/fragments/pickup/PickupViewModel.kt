/*
 * Backs a pickup screen that lists cities and collection points, filters them by search text,
 * tracks the chosen city and point, and draws the points as map markers. A caller pushes full
 * lists in with setCityList and setCollectionPointList. The text watchers write the search text
 * into filteredCityText and filteredCollectionPointText. Switch maps built in init then expose
 * either the full list or a freshly filtered one through mCityList and mCollectionPointList.
 * Marker methods read that visible list and do nothing until a caller assigns mClusterManager. The
 * collection point fetch starts during construction, and its success and failure streams are
 * mapped into fetchCollectionPointsSuccess and fetchCollectionPointsFailed.
 */
package com.garvatro.ui.fragments.pickup

import android.location.Location
import android.os.Handler
import android.os.Message
import android.text.Editable
import android.text.TextWatcher
import androidx.databinding.ObservableField
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import app.api.ApiCall
import app.checkout.repository.CollectionPointsSource
import app.checkout.util.Event
import com.google.maps.android.clustering.ClusterManager
import com.garvatro.data.model.DeliveryPointClusterItem
import com.garvatro.ui.base.DeliveryViewModel
import com.selravik.checkout.CollectionBaseAddress
import com.selravik.checkout.CollectionPoints
import com.selravik.checkout.CollectionPointsResponse
import com.mivenix.mcommerce.MCommManager

class PickupViewModel(pickupRepository: CollectionPointsSource) : DeliveryViewModel()
{
    // The external LiveData interface to the property is immutable, so only this class can modify
    private val allCities = MutableLiveData<ArrayList<CollectionBaseAddress>>()
    /**
     * Holds the full city list that filterCities searches. It is also what an empty query shows.
     * filteredCities is a single LiveData reused for every filter result.
     */
    private val cityListSource = MutableLiveData<ArrayList<CollectionBaseAddress>>()
    private val filteredCities = MutableLiveData<ArrayList<CollectionBaseAddress>>()
    /**
     * Starts as allCities but init replaces it with a switch map over filteredCityText. From then
     * on, observers receive either cityListSource or filteredCities.
     */
    var mCityList: LiveData<ArrayList<CollectionBaseAddress>> = allCities
        private set

    /**
     * Bound from the UI. It is written only by updateDeliveryFee.
     */
    var collectionFeeText = ObservableField<String>("")
        private set

    private val allCollectionPoints = MutableLiveData<ArrayList<CollectionPoints>>()
    private val collectionPointSource = MutableLiveData<ArrayList<CollectionPoints>>()
    private val filteredCollectionPoints = MutableLiveData<ArrayList<CollectionPoints>>()
    var mCollectionPointList: LiveData<ArrayList<CollectionPoints>> = allCollectionPoints
        private set

    private val collectionPointsResponseLive = MutableLiveData<CollectionPointsResponse>()
    /**
     * Read once from the MCommManager singleton when the view model is built. Later changes there
     * are not picked up.
     */
    val collectionPointsResponse: CollectionPointsResponse? = MCommManager.getInstance().collectionPointsResponse

    private val selectedCityData = MutableLiveData<CollectionBaseAddress?>()
    val mSelectedCity: LiveData<CollectionBaseAddress?> = selectedCityData

    private val selectedCollectionPointData = MutableLiveData<CollectionPoints?>()
    val mSelectedCollectionPoint: LiveData<CollectionPoints?> = selectedCollectionPointData

    private val geoLocationCityData = MutableLiveData<String?>()
    val mGeoLocationCity: LiveData<String?> = geoLocationCityData

    val filteredCityText = MutableLiveData<String>()
    val filteredCollectionPointText = MutableLiveData<String>()

    val mDeliveryPointsList = ArrayList<CollectionPoints>()
    val citiesList = ArrayList<CollectionBaseAddress>()
    /**
     * Stays null until the screen assigns it. Every marker update goes through ?. or let, so
     * marker updates are skipped while it is null.
     */
    var mClusterManager: ClusterManager<DeliveryPointClusterItem>? = null
    var location: Location? = null

    private val mapVisibleData = MutableLiveData<Boolean>()
    private val mapVisible: LiveData<Boolean> = mapVisibleData
    private val notAvailableTextData = MutableLiveData<Boolean>()
    private val notAvailableTextVisible: LiveData<Boolean> = notAvailableTextData
    private val detailsVisibleData = MutableLiveData<Boolean>()
    private val collectionPointDetailsVisible: LiveData<Boolean> = detailsVisibleData
    private val newDetailsVisibleData = MutableLiveData<Boolean>()
    private val collectionPointNewDetailsVisible: LiveData<Boolean> = newDetailsVisibleData
    private val workingHoursVisibleData = MutableLiveData<Boolean>()
    private val workingHoursVisible: LiveData<Boolean> = workingHoursVisibleData

    val useGeoCodingForNearestCity = false
    val showGoogleMap = true

    // An empty or "%%" query shows the unfiltered list
    private fun selectCityList(viewModel: PickupViewModel, s: String?): LiveData<ArrayList<CollectionBaseAddress>> {
        // Both an empty query and the literal "%%" count as no filter.
        return if (s.isNullOrEmpty() || s == "%%")
            viewModel.cityListSource
        else
            viewModel.filterCities(s)
    }

    private fun selectCollectionPointList(viewModel: PickupViewModel, s: String?): LiveData<ArrayList<CollectionPoints>> {
        return if (s.isNullOrEmpty() || s == "%%")
            viewModel.collectionPointSource
        else
            viewModel.filterCollectionPoints(s)
    }

    private fun selectCollectionPointsResponse(viewModel: PickupViewModel, response: CollectionPointsResponse): LiveData<CollectionPointsResponse> {
        return viewModel.postCollectionPointsResponse(response)
    }

    /**
     * Forwards the failure to DeliveryViewModel.handleFailed, along with orderType and fixed
     * context strings for this screen.
     */
    private fun selectFailure(viewModel: PickupViewModel, e: Throwable): LiveData<Event<Throwable>> {
        return viewModel.handleFailed(e, viewModel.orderType, "checkout", "pick up")
    }

    // cluster manager
    private fun updateClusterItems(pointId: Int) {
        // Reads the visible, possibly filtered list, so only points matching the current search
        // get markers. A point is skipped unless both latitude and longitude are non-null. The
        // boolean flag marks the item whose id equals pointId.
        mCollectionPointList.value?.let { collectionPointList ->
            if (collectionPointList.isNotEmpty()) {
                for (point in collectionPointList) {
                    if (point.storeLocationLat != null && point.storeLocationLong != null) {
                        mClusterManager?.addItem(DeliveryPointClusterItem(point, point.id == pointId))
                    }
                }
            }
        }
    }

    private fun filterCities(city: String): LiveData<ArrayList<CollectionBaseAddress>>
    {
        val filteredList = ArrayList<CollectionBaseAddress>()
        // setCityList posts the list, so until the main thread has applied that post
        // cityListSource holds none and the filtered list is empty.
        for (collectionPoint in cityListSource.value.orEmpty())
        {
            // The match is case-insensitive. The query is trimmed of every character up to a
            // space, including control characters. For example, the query " BER " becomes "ber"
            // and matches "Berlin", because "berlin" contains "ber".
            val name = collectionPoint.displayName.lowercase().trim()
            if (name.contains(city.lowercase().trim { it <= ' ' }))
                filteredList.add(collectionPoint)
        }
        // The same LiveData instance is returned on every call, so the switch map stays attached
        // to it. The new list arrives once the main thread applies the post.
        filteredCities.postValue(filteredList)
        return filteredCities
    }

    private fun filterCollectionPoints(collectionPoint: String): LiveData<ArrayList<CollectionPoints>>
    {
        val filteredList = ArrayList<CollectionPoints>()
        for (mCollectionPoint in collectionPointSource.value.orEmpty())
        {
            val name = mCollectionPoint.displayName.lowercase().trim()
            // A point is kept if the query appears in either its display name or its address
            // details, using the same lowercase and trim rules as the city filter.
            if (name.contains(collectionPoint.lowercase().trim { it <= ' ' }) || mCollectionPoint.address.displayAddressDetails.lowercase().trim().contains(collectionPoint.lowercase().trim { it <= ' ' }))
                filteredList.add(mCollectionPoint)
        }
        filteredCollectionPoints.postValue(filteredList)
        return filteredCollectionPoints
    }

    private fun postCollectionPointsResponse(collectionPointsResponse: CollectionPointsResponse): LiveData<CollectionPointsResponse>
    {
        // Posting means observers see the response on the main thread after this returns.
        collectionPointsResponseLive.postValue(collectionPointsResponse)
        return collectionPointsResponseLive
    }

    fun cancelSelectedCollectionPoint()
    {
        // Hides both detail panels and clears the selection. It then rebuilds every marker with 0
        // as the highlighted id and re-clusters so the map redraws.
        isCollectionPointDetailsVisible(false)
        isCollectionPointNewDetailsVisible(false)
        setSelectedCollectionPoint(null)

        mClusterManager?.clearItems()
        updateClusterItems(0)
        mClusterManager?.cluster()
    }

    fun getSelectedCollectionPoint(collectionPointId: Int): CollectionPoints?
    {
        // Runs a linear search over the visible list, so a point filtered out by the current
        // search is not found. If ids repeat, the first match wins. It returns null when the list
        // has no value, is empty, or lacks the id.
        mCollectionPointList.value?.let { collectionPointList ->
            if (collectionPointList.isNotEmpty()) {
                for (point in collectionPointList) {
                    if (point.id == collectionPointId) {
                        return point
                    }
                }
            }
        }
        return null
    }

    /**
     * The zero-argument getters share names with the Boolean setter overloads further down. The
     * getters return the read-only views, and init casts them back to set their initial values.
     */
    fun isCollectionPointDetailsVisible(): LiveData<Boolean> {
        return collectionPointDetailsVisible
    }

    fun isCollectionPointNewDetailsVisible(): LiveData<Boolean> {
        return collectionPointNewDetailsVisible
    }

    fun isMapVisible(): LiveData<Boolean> {
        return mapVisible
    }

    fun isNotAvailableTextVisible(): LiveData<Boolean> {
        return notAvailableTextVisible
    }

    fun isWorkingHoursVisible(): LiveData<Boolean> {
        return workingHoursVisible
    }

    fun setCityList(cityList: ArrayList<CollectionBaseAddress>)
    {
        // The same list instance is posted to both fields. Because both are posts, a filter that
        // runs before the main thread applies them sees no cities.
        allCities.postValue(cityList)
        cityListSource.postValue(cityList)
    }

    fun setCollectionPointList(collectionPointList: ArrayList<CollectionPoints>)
    {
        allCollectionPoints.postValue(collectionPointList)
        collectionPointSource.postValue(collectionPointList)
    }

    fun setSelectedCity(mSelectedCity: CollectionBaseAddress)
    {
        selectedCityData.postValue(mSelectedCity)
    }

    fun updateDeliveryFee(deliveryFeeInfo: LiveData<String>) {
        // Copies only the current value, which is null if the source has none yet. Later changes
        // to deliveryFeeInfo are not followed.
        collectionFeeText.set(deliveryFeeInfo.value)
    }

    // cluster manager
    fun updateMarkerIcon(mSelectedPoint: CollectionPoints?) {
        // Removes all items, then re-adds them with the selected point's id, or 0 when there is
        // none. Calling cluster afterwards makes the map re-render the new set.
        mClusterManager?.let { clusterManager ->
            clusterManager.clearItems()
            updateClusterItems(if (mSelectedPoint != null) mSelectedPoint.id else 0)
            clusterManager.cluster()
        }
    }

    // The external immutable LiveData for the request status
    val fetchCollectionPointsHandler: ApiCall<CollectionPointsResponse>
    val fetchCollectionPointsSuccess: LiveData<CollectionPointsResponse>
    val fetchCollectionPointsFailed: LiveData<Event<Throwable>>

    /**
     * These use setValue rather than postValue, which LiveData allows only on the main thread, so
     * the view model must be constructed there. The casts work because each getter returns a
     * backing MutableLiveData.
     */
    init
    {
        (isMapVisible() as MutableLiveData<Boolean>).value = false
        (isNotAvailableTextVisible() as MutableLiveData<Boolean>).value = false
        (isCollectionPointDetailsVisible() as MutableLiveData<Boolean>).value = false
        (isCollectionPointNewDetailsVisible() as MutableLiveData<Boolean>).value = false
        (isWorkingHoursVisible() as MutableLiveData<Boolean>).value = false

        // Switch maps evaluate lazily when observed. Seeding both texts with an empty string below
        // makes the first observation show the unfiltered source lists.
        mCityList = Transformations.switchMap(filteredCityText) { selectCityList(this, it) }
        mCollectionPointList = Transformations.switchMap(filteredCollectionPointText) { selectCollectionPointList(this, it) }

        filteredCityText.value = ""
        filteredCollectionPointText.value = ""

        // fetch dynamic collection points
        fetchCollectionPointsHandler = pickupRepository.fetchCollectionPoints()
        // Each success response is re-posted through collectionPointsResponseLive, and each
        // failure goes through handleFailed to become an Event.
        fetchCollectionPointsSuccess = Transformations.switchMap(fetchCollectionPointsHandler.isSuccessful()) { selectCollectionPointsResponse(this, it) }
        fetchCollectionPointsFailed = Transformations.switchMap(fetchCollectionPointsHandler.isFailed()) { selectFailure(this, it) }
    }

    /**
     * The getter builds a new watcher object each time it is read.
     */
    val citySearchTextWatcher: TextWatcher
        get() = object : TextWatcher
        {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Every edit sets the search text, which makes the switch map re-run the filter.
                // Setting a LiveData value directly means this must run on the main thread, as
                // text callbacks do.
                filteredCityText.value = s.toString()
            }

            override fun afterTextChanged(s: Editable) {}
        }

    val collectionPointWatcher: TextWatcher
        get() = object : TextWatcher
        {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Works the same way for collection points, whose filter matches on name or
                // address.
                filteredCollectionPointText.value = s.toString()
            }

            override fun afterTextChanged(s: Editable) {}
        }

    fun isCollectionPointDetailsVisible(isCollectionPointDetailsVisible: Boolean)
    {
        // The panel visibility setters all post, so a value set here is seen after a later
        // main-thread pass rather than immediately.
        detailsVisibleData.postValue(isCollectionPointDetailsVisible)
    }

    fun isCollectionPointNewDetailsVisible(isCollectionPointNewDetailsVisible: Boolean)
    {
        newDetailsVisibleData.postValue(isCollectionPointNewDetailsVisible)
    }

    fun isMapVisible(isMapVisible: Boolean)
    {
        mapVisibleData.postValue(isMapVisible)
    }

    fun isNotAvailableTextVisible(isNotAvailableTextVisible: Boolean)
    {
        notAvailableTextData.postValue(isNotAvailableTextVisible)
    }

    fun isWorkingHoursVisible(isWorkingHoursVisible: Boolean)
    {
        workingHoursVisibleData.postValue(isWorkingHoursVisible)
    }

    fun setGeoLocationCity(city: String?) {
        // A null city means the lookup produced nothing.
        geoLocationCityData.postValue(city)
    }

    fun setSelectedCollectionPoint(mSelectedPoint: CollectionPoints?)
    {
        selectedCollectionPointData.postValue(mSelectedPoint)
    }

    /**
     * The no-argument Handler constructor binds to the Looper of the thread that creates it. A
     * message with what equal to 1 carries the city name under the "city" key. Any other what
     * value clears the city to null.
     */
    inner class GeoLocationHandler : Handler()
    {
        override fun handleMessage(msg: Message)
        {
            val result: String?
            if (msg.what == 1)
            {
                val bundle = msg.data
                result = bundle.getString("city")
                setGeoLocationCity(result)
            }
            else
            {
                setGeoLocationCity(null)
            }
        }
    }
}
