/*
 * Shows click-and-collect points on a Google map with marker clustering and lets the user pick a
 * city, then a collection point in that city. On view creation the fragment either calls the
 * collection points API or reuses the view model's cached response. handleCollectionPointsResponse
 * filters the points and builds the distinct city list. A city is then preselected, either from
 * the point chosen before in ProductAvailabilityVM or from the user's location. The selected-city
 * observer fills the point list for that city, and selecting a point zooms the map, shows its
 * details and passes its service fees on. State lives in a ClickNCollectVM scoped to the
 * mapFragmentNavigation graph, so the city and point bottom sheets in that graph can share it, and
 * MapView lifecycle calls are forwarded only when showGoogleMap is true.
 */
package com.selravik.tortalio.shopping.productavaibility.clickncollect

import android.Manifest
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import app.binding.errors.LocationHelper
import app.binding.errors.MiscUtils
import app.checkout.util.Event
import app.checkout.util.EventObserver
import app.di.LoadingView
import app.databinding.ClickNCollectBinding
import com.google.maps.android.clustering.Cluster
import com.google.maps.android.clustering.ClusterManager
import com.garvatro.data.model.DeliveryPointClusterItem
import com.garvatro.data.model.DeliveryPointClusterRenderer
import com.garvatro.utils.CheckoutUtils
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MapStyleOptions
import com.selravik.checkout.CollectionBaseAddress
import com.selravik.checkout.CollectionPoints
import com.selravik.checkout.CollectionPointsResponse
import com.selravik.checkout.phase2.model.BaseResponse
import com.selravik.ksa.tortalio.BR
import com.selravik.ksa.tortalio.R
import com.selravik.tortalio.shopping.productavaibility.ProductAvailabilityVM
import com.selravik.network.util.NetworkUtil
import com.selravik.shared.cart.ProductAvailabilityManager
import com.tortalio.api.base.BaseDialogFragment
import com.tortalio.api.base.BaseFragment
import com.tortalio.api.data.remote.NotOkException
import com.mivenix.mcommerce.MCommManager
import logging.Logger

class ClickNCollectFragment : BaseFragment<ClickNCollectBinding, ClickNCollectVM>(), LoadingView,
    ClusterManager.OnClusterClickListener<DeliveryPointClusterItem>,
    ClusterManager.OnClusterItemClickListener<DeliveryPointClusterItem> {

    //Mark:- Variables
    private var googleMap: GoogleMap? = null
    /**
     * Set in onAttach and read with !! by the location helpers, so those calls assume the fragment
     * is attached; other places call getContext() directly.
     */
    private var context: Context? = null

    //Mark:- Lazy Variables
    private val viewModelLazy by navGraphViewModels<ClickNCollectVM>(R.id.mapFragmentNavigation) { viewModelProviderFactory }
    /**
     * Activity-scoped model holding the loading flag and any collection point chosen earlier
     * (cpCollectionPoint), which takes priority over geolocation when a city is preselected.
     */
    private val productAvailabilityVMLazy by activityViewModels<ProductAvailabilityVM>()
    private val mCommManagerLazy by lazy { MCommManager.getInstance() }

    //Mark:- Override Variables
    lateinit var viewModelProviderFactory: ViewModelProvider.Factory
    internal val viewModel: ClickNCollectVM
        get() = viewModelLazy
    override fun getViewModel() = viewModel
    // data binding variable id
    override val bindingVariable: Int
        get() = BR.viewModel
    override val layoutId: Int
        get() = R.layout.fragment_click_and_collect

    //Mark:- private methods
    private val commManager
        get() = mCommManagerLazy

    private val productAvailabilityVM
        get() = productAvailabilityVMLazy

    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.context = context
    }

    override fun hideLoading() {
    }

    /**
     * Looks the point up by id and does nothing if it is not found. The details panel is shown
     * only when the map is enabled and currently visible. isMapVisible.value!! throws if that
     * LiveData has no value yet.
     */
    private fun onCollectionPointSelected(cpId: Int) {
        val selectedCollectionPoints = viewModel.getSelectedCollectionPoint(cpId)
        selectedCollectionPoints?.let {
            if (viewModel.showGoogleMap) {
                if (viewModel.isMapVisible.value!!) {
                    viewModel.isCollectionPointDetailsVisible(true)
                } else {
                    viewModel.isCollectionPointDetailsVisible(false)
                }
            } else
                viewModel.isCollectionPointDetailsVisible(false)
            // Passes the selected point's service fees to the view model on every selection,
            // whether or not the details panel is shown.
            viewModel.handleDeliveryFeeForCP(it.getserviceFees())
        }
    }

    /**
     * Rebuilds both view model lists in place from the response and leaves them untouched when
     * deliveryPoints is null; both lists must already be non-null because of the !! calls.
     */
    private fun handleCollectionPointsResponse(response: CollectionPointsResponse) {
        response.deliveryPoints?.let {
            viewModel.mDeliveryPointsList!!.clear()
            viewModel.citiesList!!.clear()
            for (deliveryPoint in it) {
                // Only points that are OCP and unavailable are dropped. A point with isOCP=true
                // and isAvailable=false is skipped, while one with isOCP=false and
                // isAvailable=false is kept.
                if (deliveryPoint.isOCP && !deliveryPoint.isAvailable) {
                    continue
                }
                viewModel.mDeliveryPointsList?.add(deliveryPoint)
            }
            // Collects distinct cities in first-seen order using equals. For example, points in
            // cities A, B, A give the list [A, B].
            for (deliveryPoint in viewModel.mDeliveryPointsList!!) {
                if (!viewModel.citiesList!!.contains(deliveryPoint.address.cityArea)) {
                    viewModel.citiesList!!.add(deliveryPoint.address.cityArea)
                }
            }
            viewModel.setCityList(viewModel.citiesList!!)

            // Preselecting the city of the earlier chosen point fires the mSelectedCity observer,
            // which fills that city's points and later restores the selection in
            // onSelectedCityChanged.
            if (productAvailabilityVMLazy.getProductAvailablityData()?.cpCollectionPoint != null) {
                viewModel.setSelectedCity(productAvailabilityVM.getProductAvailablityData()?.cpCollectionPoint!!.address.cityArea)
            }
            // Unlike onMapReady, this path never requests permission or asks to enable location;
            // it only uses location when both are already available.
            if (LocationHelper.isLocationServiceEnabled(context!!)) {
                if (LocationHelper.isLocationPermissionGranted(this)) {
                    updateUserLocation()
                }
            }
        }
    }

    /**
     * Shows the my-location dot but hides its button. The nearest-city lookup runs only when a
     * location was obtained and no earlier collection point exists, so an earlier choice always
     * wins over geolocation. The city comes either from geocoding through GeoCityCallback or from
     * the cached location data after a delay.
     */
    private fun updateUserLocation() {
        if (viewModel.showGoogleMap) {
            googleMap?.isMyLocationEnabled = true
            googleMap?.uiSettings?.isMyLocationButtonEnabled = false
        }
        viewModel.setLocation(LocationHelper.getUserCurrentLocation(this))
        if (viewModel.location != null && productAvailabilityVMLazy.getProductAvailablityData()?.cpCollectionPoint == null) {
            if (viewModel.useGeoCodingForNearestCity)
                LocationHelper.getCityFromLocation(
                    viewModel.location!!.latitude, viewModel.location!!.longitude,
                    context!!, viewModel.GeoCityCallback()
                )
            else {
                // Posts to the current thread's looper; resolveNearestCity runs 400 ms later and
                // reads viewModel.location again then.
                Handler().postDelayed({ resolveNearestCity() }, 400)
            }
        }
    }

    /**
     * Does nothing when no cached location data exists. Otherwise it finds the published location
     * nearest to viewModel.location and sends its city display name, or null, to
     * setGeoLocationCity. The mGeoLocationCity observer then matches that name against citiesList,
     * and a null value is ignored there.
     */
    private fun resolveNearestCity() {
        val locationResponse = commManager.cachedLocationDataResponse
        locationResponse?.let {
            val geoTargetLocation = CheckoutUtils
                .getPublishedLocationData(it.areas)
            val nearestLocation = geoTargetLocation?.let { locations ->
                LocationHelper
                    .getNearestLocation(locations, viewModel.location!!)
            }
            if (nearestLocation != null) {
                viewModel.setGeoLocationCity(nearestLocation.city?.displayName)
            } else {
                viewModel.setGeoLocationCity(null)
            }
        }
    }


    /**
     * Stores the map, handles location service and permission state, then styles the map and wires
     * clustering. The map's camera-idle, marker and info-window listeners are routed to the
     * cluster manager, so it re-clusters on camera idle and receives marker taps. The manager then
     * calls back this fragment's onClusterClick and onClusterItemClick. The manager is created
     * here, so mClusterManager is null until the map is ready.
     */
    private fun onMapReady(googleMap: GoogleMap) {
        this.googleMap = googleMap
        this.googleMap?.mapType = GoogleMap.MAP_TYPE_NORMAL
        if (LocationHelper.isLocationServiceEnabled(context!!)) {
            if (LocationHelper.isLocationPermissionGranted(this)) {
                updateUserLocation()
            } else {
                // The answer arrives in onRequestPermissionsResult, which only acts on request
                // code 345 with fine location as the first permission.
                LocationHelper.requestLocationPermission(this)
            }

        } else {
            //Location service is disabled. so  show enable dialog
            LocationHelper.enableLocationFromApplication(baseActivity!!)
        }
        this.googleMap?.setMapStyle(
            MapStyleOptions.loadRawResourceStyle(
                requireContext(),
                R.raw.map_style
            )
        )
        this.googleMap?.uiSettings?.isRotateGesturesEnabled = false
        viewModel.setMClusterManager(ClusterManager(context, this.googleMap))
        viewModel.mClusterManager!!.setRenderer(DeliveryPointClusterRenderer(context, this.googleMap, viewModel.mClusterManager))
        this.googleMap!!.setOnCameraIdleListener(viewModel.mClusterManager)
        this.googleMap!!.setOnMarkerClickListener(viewModel.mClusterManager)
        this.googleMap!!.setOnInfoWindowClickListener(viewModel.mClusterManager)
        viewModel.mClusterManager!!.setOnClusterClickListener(this)
        viewModel.mClusterManager!!.setOnClusterItemClickListener(this)

    }

    private fun onOfflineDialogOk(dialog: DialogInterface, which: Int) {
        findNavController().navigateUp()
    }

    /**
     * Navigates only while the map fragment is the current destination, so a tap made while a
     * bottom sheet is already showing does nothing.
     */
    private fun onSelectCityClick(v: View) {
        if (findNavController().currentDestination?.id == R.id.collectionPointMapFragment) {
            findNavController().navigate(R.id.action_selectCityBottomSheet)
        }
    }

    /**
     * The point picker opens only after a city is chosen; otherwise the error is shown on
     * mStreetLayout, whose input opens the city picker.
     */
    private fun onCollectionPointClick(v: View) {
        if (viewModel.mSelectedCity.value != null) {
            if (findNavController().currentDestination?.id == R.id.collectionPointMapFragment) {
                findNavController().navigate(R.id.action_selectCollectionPointBottomSheet)
            }
        } else {
            viewDataBinding?.mStreetLayout?.error = resources.getString(R.string.select_city)
        }
    }

    /**
     * Zoom 10 frames the city around the point. If a coordinate fails to convert or googleMap is
     * null, the exception is caught and logged and the camera stays where it is.
     */
    private fun moveCameraToCollectionPoint(collectionPoints: CollectionPoints) {
        try {
            val bmp = LatLng(collectionPoints.storeLocationLat.toDouble(), collectionPoints.storeLocationLong.toDouble())
            googleMap!!.animateCamera(CameraUpdateFactory.newLatLngZoom(bmp, 10f))
        } catch (e: Exception) {
            Logger.e(e)
        }
    }

    /**
     * Same as moveCameraToCollectionPoint but at zoom 15, used when a single point is selected.
     */
    private fun zoomCameraToCollectionPoint(collectionPoints: CollectionPoints) {
        try {
            val bmp = LatLng(collectionPoints.storeLocationLat.toDouble(), collectionPoints.storeLocationLong.toDouble())
            googleMap!!.animateCamera(CameraUpdateFactory.newLatLngZoom(bmp, 15f))
        } catch (e: Exception) {
            Logger.e(e)
        }
    }

    /**
     * Handles three cases. With no earlier point, or an earlier point in another city, the
     * selection is cleared and the camera moves to the first point of the new city. If the earlier
     * point is in this city, it is selected again. Example: the earlier point is in city A;
     * picking B centres on B's first point, while picking A restores the earlier point.
     */
    private fun onSelectedCityChanged(city: CollectionBaseAddress) {
        if (productAvailabilityVMLazy.getProductAvailablityData()?.cpCollectionPoint == null) {
            viewModel.cancelSelectedCollectionPoint()
            if (viewModel.showGoogleMap)
                // Assumes the city's point list was already set by the mSelectedCity observer and
                // is not empty.
                moveCameraToCollectionPoint(viewModel.mCollectionPointList.value!![0])
        } else if (productAvailabilityVMLazy.getProductAvailablityData()?.cpCollectionPoint != null) {
            if (productAvailabilityVMLazy.getProductAvailablityData()?.cpCollectionPoint!!.address.cityArea != city) {
                viewModel.cancelSelectedCollectionPoint()
                if (viewModel.showGoogleMap)
                    moveCameraToCollectionPoint(viewModel.mCollectionPointList.value!![0])
            } else {
                viewModel.setSelectedCollectionPoint(productAvailabilityVMLazy.getProductAvailablityData()?.cpCollectionPoint!!)
            }
        }
    }

    /**
     * Clears the cached collection-points response and the product availability data, then lets
     * ProductAvailabilityVM handle the back press to close the availability screen.
     */
    private fun onServerErrorRetry(dialog: DialogInterface?, which: Int) {
        MCommManager.getInstance().resetCollectionPointsResponse()
        ProductAvailabilityManager.getInstance()?.resetProductAvailabilityData()
        productAvailabilityVM.handleBackPress()
    }

    //Mark:- override methods
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 123 triggers a fresh check: if location is now on, the user location is
        // updated or permission is requested.
        if (requestCode == 123) {
            if (LocationHelper.isLocationServiceEnabled(getContext()!!)) {
                if (LocationHelper.isLocationPermissionGranted(this)) {
                    updateUserLocation()
                } else {
                    LocationHelper.requestLocationPermission(this)
                }
            }
        }
    }

    /**
     * Fits the camera to the bounds of every item in the cluster with 100 px padding. The failure
     * of newLatLngBounds before the map is laid out is caught and logged. Returning true consumes
     * the click, so the cluster manager does no default handling.
     */
    override fun onClusterClick(cluster: Cluster<DeliveryPointClusterItem>): Boolean {
        val builder = LatLngBounds.builder()
        for (item in cluster.items) {
            builder.include(item.position)
        }
        val bounds = builder.build()
        try {
            googleMap!!.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 100))
        } catch (e: Exception) {
            Logger.e(e)
        }
        return true
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // The base class inflates and stores viewDataBinding, which must happen before its root is
        // returned here.
        super.onCreateView(inflater, container, savedInstanceState)
        return viewDataBinding?.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Lifecycle calls reach the MapView only when showGoogleMap is true, matching
        // onViewCreated, which calls MapView.onCreate only in that case.
        if (viewDataBinding?.mMapView != null && viewModel.showGoogleMap) {
            viewDataBinding?.mMapView?.onDestroy()
        }
    }

    override fun onDetach() {
        super.onDetach()

    }

    override fun onLowMemory() {
        super.onLowMemory()
        if (viewDataBinding?.mMapView != null && viewModel.showGoogleMap) {
            viewDataBinding?.mMapView?.onLowMemory()
        }
    }

    override fun onPause() {
        super.onPause()
        if (viewDataBinding?.mMapView != null && viewModel.showGoogleMap) {
            viewDataBinding?.mMapView?.onPause()
        }
    }

    override fun onRequestPermissionsResult(
            requestCode: Int, permissions: Array<String>,
            grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Reacts only to request code 345 whose first permission is fine location. If it is
        // granted, the location is updated; otherwise the explanation dialog is shown.
        if (requestCode == 345 &&
            permissions.firstOrNull() == Manifest.permission.ACCESS_FINE_LOCATION
        ) {
            if (grantResults.firstOrNull() == PackageManager.PERMISSION_GRANTED) {
                updateUserLocation()
            } else {
                LocationHelper.showLocationPermissionDialog(baseActivity!!, this)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Hides the soft keyboard whenever the screen returns to the foreground; requires the
        // fragment to be attached and an activity present.
        MiscUtils.hideKeyBoard(getContext()!!, baseActivity!!.currentFocus)
        if (viewDataBinding?.mMapView != null && viewModel.showGoogleMap) {
            viewDataBinding?.mMapView?.onResume()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        if (viewModel.showGoogleMap) {
            // Map state is kept in a nested bundle under MAP_VIEW_BUNDLE_KEY and reused if already
            // present; onViewCreated reads the same key back.
            var mapViewBundle: Bundle? = outState.getBundle(MAP_VIEW_BUNDLE_KEY)
            if (mapViewBundle == null) {
                mapViewBundle = Bundle()
                outState.putBundle(MAP_VIEW_BUNDLE_KEY, mapViewBundle)
            }

            if (viewDataBinding?.mMapView != null) {
                viewDataBinding?.mMapView?.onSaveInstanceState(mapViewBundle)
            }
        }

    }

    override fun onStart() {
        super.onStart()
        if (viewDataBinding?.mMapView != null && viewModel.showGoogleMap) {
            viewDataBinding?.mMapView?.onStart()
        }
    }

    override fun onStop() {
        super.onStop()
        if (viewDataBinding?.mMapView != null && viewModel.showGoogleMap) {
            viewDataBinding?.mMapView?.onStop()
        }
    }

    override fun onViewCreated(
            view: View, savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // MapView.onCreate must receive the saved nested bundle before getMapAsync; onMapReady
        // then runs once the map is available.
        if (viewModel.showGoogleMap) {
            var googleMapBundle: Bundle? = null
            if (savedInstanceState != null) {
                googleMapBundle = savedInstanceState.getBundle(MAP_VIEW_BUNDLE_KEY)
            }
            viewDataBinding?.mMapView?.onCreate(googleMapBundle)
            viewDataBinding?.mMapView?.getMapAsync { onMapReady(it) }
        }

        // When the not-supported event carries true, loading is shown and the collection points
        // are fetched again after 400 ms.
        viewModel.isCpNotSupported.observe(viewLifecycleOwner,
            EventObserver { cpNotSupported ->
                if (cpNotSupported) {
                    Handler().postDelayed({
                        productAvailabilityVMLazy.setIsLoading(true)
                        viewModel.fetchCollectionPointsHandler.callApi()
                    }, 400)
                }
            })

        // On success the current selection is cancelled and loading stops. The response is stamped
        // with the current time in milliseconds and cached in MCommManager before the lists are
        // rebuilt.
        viewModel.fetchCollectionPointsSuccess.observe(viewLifecycleOwner, object :
            Observer<CollectionPointsResponse> {
            override fun onChanged(response: CollectionPointsResponse) {
                viewModel.cancelSelectedCollectionPoint()
                productAvailabilityVMLazy.setIsLoading(false)
                response.lastUpdatedTime = System.currentTimeMillis()
                MCommManager.getInstance().updateCollectionPoint(response)
                handleCollectionPointsResponse(response)
            }
        })

        // Any failure stops loading and cancels the selection. A common server error dialog is
        // then shown whatever the error, and its button runs onServerErrorRetry, which closes the
        // availability screen.
        viewModel.fetchCollectionPointsFailed.observe(viewLifecycleOwner, object : Observer<Event<Throwable>> {
            override fun onChanged(event: Event<Throwable>) {
                productAvailabilityVMLazy.setIsLoading(false)
                viewModel.cancelSelectedCollectionPoint()
                val serverError = event.peekContent()
                if (serverError is NotOkException) {
                    val businessCode: Int? = serverError.error!!.businessCode
                    when (businessCode) {
                        BaseResponse.ResponseCode.COLLECTION_POINT_NOT_FOUND.responseCode -> {

                        }
                        else -> {
                        }
                    }
                }
                //Close Product Availability Screen
                baseActivity!!.commonServerErrorDialog(DialogInterface.OnClickListener{ dialog: DialogInterface?, which: Int ->  onServerErrorRetry(dialog, which) })
            }
        })

        // Both observers are shared singletons, registered here with the view lifecycle owner.
        viewModel.mCityList.observe(viewLifecycleOwner, CityListObserver)
        viewModel.mCollectionPointList.observe(viewLifecycleOwner, CollectionPointListObserver)
        // Null cities are ignored. For a city, the points whose cityArea equals it are copied into
        // the collection point list. Example: points P1 in A, P2 in B and P3 in A with city A give
        // [P1, P3]. The selection step runs 200 ms later, and the point picker input is then
        // enabled.
        viewModel.mSelectedCity.observe(viewLifecycleOwner, object : Observer<CollectionBaseAddress?> {
            override fun onChanged(city: CollectionBaseAddress?) {
                if (city != null) {
                    viewModel.setCPNotSupported(false)
                    viewModel.showMap()
                    val collectionPoints = ArrayList<CollectionPoints>()
                    viewDataBinding?.invalidateAll()
                    for (deliveryPoint in viewModel.mDeliveryPointsList!!) {
                        if (deliveryPoint.address.cityArea == city) {
                            collectionPoints.add(deliveryPoint)
                        }
                    }
                    viewModel.setCollectionPointList(collectionPoints)
                    Handler().postDelayed({ onSelectedCityChanged(city) }, 200)
                    viewDataBinding?.mCityInput?.isEnabled = true
                    viewDataBinding?.mCityLayout?.setBoxBackgroundColor(ContextCompat.getColor(baseActivity!!, R.color.white))
                }
            }
        })
        // Every change redraws the bindings; a null point stops there. Otherwise, on the map,
        // available points get an updated marker icon and the camera zooms to 15, and then the
        // details panel and fee are handled by id.
        viewModel.mSelectedCollectionPoint.observe(
                viewLifecycleOwner,
                object : Observer<CollectionPoints?> {
                    override fun onChanged(collectionPoints: CollectionPoints?) {
                        viewDataBinding?.invalidateAll()
                        collectionPoints?.let {
                            if (viewModel.showGoogleMap) {
                                if (it.isAvailable)
                                    viewModel.updateMarkerIcon(it)
                                zoomCameraToCollectionPoint(it)
                            }
                            onCollectionPointSelected(it.id)
                        }
                    }
                })
        // Matches the resolved name against citiesList ignoring case, so "riyadh" selects a city
        // shown as "Riyadh". Each match calls setSelectedCity, so with duplicate names the last
        // match is the one left selected.
        viewModel.mGeoLocationCity.observe(viewLifecycleOwner, object : Observer<String?> {
            override fun onChanged(s: String?) {
                if (s != null) {
                    for (city in viewModel.citiesList!!) {
                        if (city.displayName.equals(s, ignoreCase = true)) {
                            viewModel.setSelectedCity(city)
                        }
                    }
                }
            }
        })

        // A cached response in the view model skips the network call. Without one and with no
        // connection, the offline dialog is shown and its OK button leaves the screen.
        if (viewModel.collectionPointsResponse == null) {
            if (NetworkUtil.isConnectionAvailable(getContext())) {
                productAvailabilityVMLazy.setIsLoading(true)
                viewModel.fetchCollectionPointsHandler.callApi()
            } else {
                BaseDialogFragment.Builder(baseActivity!!)
                        .setMessage(getString(R.string.offline_overlay_msg_out_store))
                        .setPositiveButtonText(getString(R.string.ok))
                        .setPositiveButtonCallback { dialog, which -> onOfflineDialogOk(dialog, which) }
                        .build().show()
            }
        } else
            handleCollectionPointsResponse(viewModel.collectionPointsResponse!!)

        // The street input opens the city picker, and the city input opens the collection point
        // picker.
        viewDataBinding?.mStreetInput?.setOnClickListener { v -> onSelectCityClick(v) }
        viewDataBinding?.mCityInput?.setOnClickListener { v -> onCollectionPointClick(v) }
    }

    /**
     * Handles a tap on a single marker; the !! means a null item throws. Setting the selected
     * point also fires the mSelectedCollectionPoint observer, so the zoom and
     * onCollectionPointSelected run both here and there. Returning true consumes the tap.
     */
    override fun onClusterItemClick(deliveryPointClusterItem: DeliveryPointClusterItem?): Boolean {
        if (deliveryPointClusterItem!!.collectionPoints.isAvailable)
            viewModel.updateMarkerIcon(deliveryPointClusterItem.collectionPoints)
        onCollectionPointSelected(deliveryPointClusterItem.collectionPoints.id)
        viewModel.setSelectedCollectionPoint(deliveryPointClusterItem.collectionPoints)
        zoomCameraToCollectionPoint(deliveryPointClusterItem.collectionPoints)
        return true
    }

    companion object {
        /**
         * Key of the nested bundle that holds MapView state across instance saves.
         */
        private const val MAP_VIEW_BUNDLE_KEY = "MapViewBundle"
    }
}
