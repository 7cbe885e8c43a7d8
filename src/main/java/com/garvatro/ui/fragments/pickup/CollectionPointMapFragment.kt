/*
 * Lets the user pick a pickup collection point, either on a clustered map or through the city and
 * point selection sheets. Collection points are fetched once, or taken from the response the view
 * model already holds. Unavailable OCP points are dropped, and the unique city areas are
 * collected. Choosing a city filters the points, and choosing a point shows its details and fee.
 * Confirming stores the point in CheckoutManager and navigates up. The shared PickupViewModel
 * carries state between these steps through LiveData observers, and viewModel.showGoogleMap
 * decides whether the MapView is created and receives lifecycle calls.
 */
package com.garvatro.ui.fragments.pickup

import android.Manifest
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import com.google.maps.android.clustering.Cluster
import com.google.maps.android.clustering.ClusterManager
import com.google.maps.android.clustering.ClusterManager.OnClusterClickListener
import com.google.maps.android.clustering.ClusterManager.OnClusterItemClickListener
import com.garvatro.data.model.DeliveryPointClusterItem
import com.garvatro.data.model.DeliveryPointClusterRenderer
import com.garvatro.data.model.NearestLocation
import com.garvatro.ui.base.CheckoutBaseFragment
import com.garvatro.utils.CheckoutUtils
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MapStyleOptions
import com.selravik.checkout.Areas
import com.selravik.checkout.CollectionBaseAddress
import com.selravik.checkout.CollectionPoints
import com.selravik.checkout.CollectionPointsResponse
import com.selravik.checkout.phase2.model.BaseResponse
import com.selravik.network.util.NetworkUtil
import com.tortalio.api.base.BaseDialogFragment
import com.tortalio.api.data.remote.NotOkException
import com.tortalio.api.managers.CheckoutManager
import com.mivenix.mcommerce.MCommManager
import app.checkout.util.CheckoutTracker
import app.checkout.util.Event
import app.databinding2.PickupBinding
import app.di.LoadingView
import javax.inject.Inject
import logging.Logger
import com.selravik.ksa.tortalio.BR
import com.selravik.ksa.tortalio.R
import app.binding.errors.LocationHelper
import app.binding.errors.MiscUtils

/**
 * Acts as both the cluster click listener and the cluster item click listener; onMapReady
 * registers it with the view model's ClusterManager, so neither callback fires before the map is
 * ready.
 */
class CollectionPointMapFragment :
  CheckoutBaseFragment<PickupBinding, PickupViewModel>(), LoadingView,
  OnClusterClickListener<DeliveryPointClusterItem>,
  OnClusterItemClickListener<DeliveryPointClusterItem> {
  /**
   * Stays null until the getMapAsync callback reaches onMapReady. The camera helpers dereference
   * it with !! inside try blocks, so an early call is logged instead of crashing.
   */
  private var googleMap: GoogleMap? = null
  /**
   * Set in onAttach and read with !! in onCollectionPointsLoaded, onMapReady and
   * enableLocationFeatures, so those must run while the fragment is attached.
   */
  private var context: Context? = null
  private val checkoutManager: CheckoutManager
  /**
   * Resolved through getInstance on first read of mCommManager; in this class only
   * resolveGeoLocationCity reads it this way.
   */
  private val mCommManagerLazy: Lazy<MCommManager>
  private val mCommManager: MCommManager
    private get() = mCommManagerLazy.value

  override val bindingVariable: Int get() {
    return BR.viewModel
  }

  override val layoutId: Int get() {
    return R.layout.fragment_collection_point_map
  }

  /**
   * Scoped to navGraph, the map's own graph, so the same instance serves its city and
   * collection-point sheets. The factory lambda runs on first access, so viewModelProviderFactory
   * must already be injected by then.
   */
  @get:JvmName("viewModelInstance")
  private val viewModel: PickupViewModel by navGraphViewModels(R.id.navGraph){viewModelProviderFactory}
  override fun getViewModel() = viewModel
  @Inject
  lateinit var viewModelProviderFactory: ViewModelProvider.Factory

  /**
   * Handles only request code 123. If location services are now enabled, it enables location
   * features when permission is already granted and asks for permission otherwise. If services are
   * still off, nothing happens.
   */
  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    if (requestCode == 123) {
      if (LocationHelper.isLocationServiceEnabled(getContext()!!)) {
        if (LocationHelper.isLocationPermissionGranted(this)) {
          enableLocationFeatures()
        } else {
          LocationHelper.requestLocationPermission(this)
        }
      }
    }
  }

  override fun onAttach(context: Context) {
    super.onAttach(context)
    this.context = context
  }

  /**
   * Fits the camera to the bounds of every item in the tapped cluster, with 100 px padding.
   * Returning true tells the ClusterManager the click is consumed.
   */
  override fun onClusterClick(cluster: Cluster<DeliveryPointClusterItem>): Boolean {
    val builder = LatLngBounds.builder()
    for (item in cluster.items) {
      builder.include(item.position)
    }
    val bounds = builder.build()
    try {
      googleMap!!.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 100))
    } catch (e: java.lang.Exception) {
      Logger.e(e)
    }
    return true
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    // The binding root is returned rather than the super result. The toolbar hides the price and
    // right icon and shows the pickup title while this screen is visible.
    super.onCreateView(inflater, container, savedInstanceState)
    checkoutVM.setToolbarPriceViewVisibility(false)
    checkoutVM.setToolbarTitle(getString(R.string.pickup_location))
    checkoutVM.setToolbarRightIconVisibility(false)
    return viewDataBinding?.root
  }

  /**
   * Every MapView lifecycle forward checks the same showGoogleMap flag as onViewCreated, because
   * the MapView only receives onCreate when that flag is true.
   */
  override fun onDestroyView() {
    //Do map cleanup
    if (viewDataBinding!!.mapView != null && viewModel.showGoogleMap) {
      viewDataBinding!!.mapView.onDestroy()
    }
    super.onDestroyView()
  }

  /**
   * Clears the shared loading flag so a spinner set by a fetch that is still running does not
   * outlive this screen.
   */
  override fun onDetach() {
    super.onDetach()
    checkoutVM.isLoading.set(false)
  }

  override fun onLowMemory() {
    super.onLowMemory()
    if (viewDataBinding!!.mapView != null && viewModel.showGoogleMap) {
      viewDataBinding!!.mapView.onLowMemory()
    }
  }

  override fun onPause() {
    super.onPause()
    if (viewDataBinding!!.mapView != null && viewModel.showGoogleMap) {
      viewDataBinding!!.mapView.onPause()
    }
  }

  /**
   * Handles only request code 345, and looks only at the first permission, which must be
   * ACCESS_FINE_LOCATION. A grant enables location features; a denial shows the explanatory
   * dialog.
   */
  override fun onRequestPermissionsResult(
    requestCode: Int, permissions: Array<String>,
    grantResults: IntArray
  ) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    if (requestCode == 345) {
      if (permissions.isNotEmpty() && grantResults.isNotEmpty() &&
        permissions[0] == Manifest.permission.ACCESS_FINE_LOCATION) {
        if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
          enableLocationFeatures()
        } else {
          LocationHelper.showLocationPermissionDialog(checkoutBaseActivity, this)
        }
      }
    }
  }

  override fun onResume() {
    super.onResume()
    // Hides the keyboard left open by another screen. Both getContext() and baseActivity are
    // dereferenced with !!.
    MiscUtils.hideKeyBoard(getContext()!!, baseActivity!!.getCurrentFocus())
    if (viewDataBinding!!.mapView != null && viewModel.showGoogleMap) {
      viewDataBinding!!.mapView.onResume()
    }
  }

  /**
   * Saves MapView state into a nested bundle under "MapViewBundle", the key onViewCreated reads
   * back. The bundle is created and attached first if outState has none yet.
   */
  override fun onSaveInstanceState(outState: Bundle) {
    super.onSaveInstanceState(outState)
    if (viewModel.showGoogleMap) {
      var mapViewBundle = outState.getBundle("MapViewBundle")
      if (mapViewBundle == null) {
        mapViewBundle = Bundle()
        outState.putBundle("MapViewBundle", mapViewBundle)
      }
      if (viewDataBinding!!.mapView != null) {
        viewDataBinding!!.mapView.onSaveInstanceState(mapViewBundle)
      }
    }
  }

  override fun onStart() {
    super.onStart()
    if (viewDataBinding!!.mapView != null && viewModel.showGoogleMap) {
      viewDataBinding!!.mapView.onStart()
    }
  }

  override fun onStop() {
    super.onStop()
    if (viewDataBinding!!.mapView != null && viewModel.showGoogleMap) {
      viewDataBinding!!.mapView.onStop()
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    if (viewModel.showGoogleMap) {
      // Passing null on a first launch gives the MapView a fresh state; on recreation, the bundle
      // saved in onSaveInstanceState restores it.
      val mapViewBundle = savedInstanceState?.getBundle("MapViewBundle")
      viewDataBinding!!.mapView.onCreate(mapViewBundle)
      viewDataBinding!!.mapView.getMapAsync { googleMap -> onMapReady(this@CollectionPointMapFragment, googleMap) }
    }
    // All observers are bound to viewLifecycleOwner, so they are removed with the view and added
    // again each time the view is recreated.
    viewModel.fetchCollectionPointsSuccess.observe(viewLifecycleOwner) {
      onFetchCollectionPointsSuccess(this@CollectionPointMapFragment, it)
    }
    viewModel.fetchCollectionPointsFailed.observe(
      viewLifecycleOwner
    ) { onFetchCollectionPointsFailed(this@CollectionPointMapFragment, it) }
    viewModel.mCityList.observe(viewLifecycleOwner) { onCityListChanged(it) }
    viewModel.mCollectionPointList.observe(viewLifecycleOwner) { onCollectionPointListChanged(it) }
    viewModel.mSelectedCity.observe(viewLifecycleOwner) {
      onSelectedCityChanged(this@CollectionPointMapFragment, it) }
    viewModel.mSelectedCollectionPoint.observe(viewLifecycleOwner) {
      onCollectionPointSelected(this@CollectionPointMapFragment, it) }
    viewModel.mGeoLocationCity.observe(
      viewLifecycleOwner
    ) { onGeoLocationCityChanged(this@CollectionPointMapFragment, it) }
    // Calls the API only when the view model holds no response yet. Returning from the selection
    // sheets therefore reuses the same response through onCollectionPointsLoaded without a new
    // request.
    if (viewModel.collectionPointsResponse == null) {
      if (NetworkUtil.isConnectionAvailable(getContext())) {
        viewModel.fetchCollectionPointsHandler.callApi()
        checkoutVM.isLoading.set(true)
      } else {
        // When offline with no data, the dialog's OK button leaves the screen through
        // onOfflineDialogOkClicked.
        BaseDialogFragment.Builder(checkoutBaseActivity!!)
          .setMessage(getString(R.string.offline_overlay_msg_out_store))
          .setPositiveButtonText(getString(R.string.ok))
          .setPositiveButtonCallback { dialog, which -> onOfflineDialogOkClicked(this@CollectionPointMapFragment, dialog, which) }
          .build().show()
      }
    } else {
      onCollectionPointsLoaded(viewModel.collectionPointsResponse!!)
    }
    // A click on nameInput opens the city selection; a click on phoneInput opens the point
    // selection, which onContinueClicked allows only after a city is chosen.
    viewDataBinding!!.nameInput.setOnClickListener { view ->
      onConfirmButtonClicked(
        this@CollectionPointMapFragment,
        view
      ) }
    viewDataBinding!!.phoneInput.setOnClickListener { view ->
      onContinueClicked(
        this@CollectionPointMapFragment,
        view
      ) }
  }

  /**
   * Both manager singletons are looked up at construction, before any lifecycle callback, but
   * MCommManager is fetched only on first use.
   */
  init {
    checkoutManager = CheckoutManager.getInstance()
    mCommManagerLazy = lazy { MCommManager.getInstance() }
  }

  /**
   * The marker icon is updated only for available points. Details, selection and camera move
   * happen for every tapped item. Returning true consumes the click.
   */
  override fun onClusterItemClick(deliveryPointClusterItem: DeliveryPointClusterItem): Boolean {
    checkNotNull(deliveryPointClusterItem)
    if (deliveryPointClusterItem.collectionPoints.isAvailable) {
      viewModel.updateMarkerIcon(deliveryPointClusterItem.collectionPoints)
    }
    showCollectionPointDetails(deliveryPointClusterItem.collectionPoints.id)
    viewModel.setSelectedCollectionPoint(deliveryPointClusterItem.collectionPoints)
    animateCameraToCollectionPoint(deliveryPointClusterItem.collectionPoints)
    return true
  }

  /**
   * Does nothing when the id matches no point in the view model. Working hours are shown only when
   * non-empty.
   */
  private fun showCollectionPointDetails(id: Int) {
    val collectionPoints = viewModel.getSelectedCollectionPoint(id)
    if (collectionPoints != null) {
      viewModel.isWorkingHoursVisible(!TextUtils.isEmpty(collectionPoints.workingHours))
      // The not-available text appears only for lockers that are unavailable. For example,
      // isLocker=true and isAvailable=false shows it, while a non-locker that is unavailable does
      // not.
      if (collectionPoints.isLocker && !collectionPoints.isAvailable) {
        viewModel.isNotAvailableTextVisible(true)
      } else {
        viewModel.isNotAvailableTextVisible(false)
      }
      // In map mode, the details panel's cancelButton confirms the point; otherwise the new
      // details panel's confirmButton does. Both handlers store the point and navigate up.
      if (viewModel.showGoogleMap) {
        viewModel.isCollectionPointDetailsVisible(true)
        viewDataBinding!!.cancelButton.setOnClickListener { view ->
          onSelectCollectionPointClicked(
            this@CollectionPointMapFragment,
            collectionPoints,
            view
          )
        }
      } else {
        viewModel.isCollectionPointNewDetailsVisible(true)
        viewDataBinding!!.confirmButton.setOnClickListener { view ->
          onSelectCollectionPointNewClicked(
            this@CollectionPointMapFragment,
            collectionPoints,
            view
          ) }
      }
      // The fee goes to checkoutVM first, and productDeliveryCharge is read afterwards, so the
      // view model shows the charge computed for this point.
      val serviceFee = collectionPoints.getserviceFees()
      checkoutVM.handleDeliveryFeeForCP(serviceFee)
      viewModel.updateDeliveryFee(checkoutVM.productDeliveryCharge)
    }
  }

  /**
   * Zooms to level 15 on one point. A failed coordinate conversion or a map that is not ready is
   * logged, not thrown.
   */
  private fun animateCameraToCollectionPoint(collectionPoints: CollectionPoints?) {
    try {
      val latLng = LatLng(
        collectionPoints!!.storeLocationLat.toDouble(),
        collectionPoints.storeLocationLong.toDouble()
      )
      googleMap!!.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15.0f))
    } catch (e: java.lang.Exception) {
      Logger.e(e)
    }
  }

  /**
   * Same as animateCameraToCollectionPoint, but zoom level 10 frames the point's wider area when a
   * city is chosen.
   */
  private fun animateCameraToCollectionPointArea(collectionPoints: CollectionPoints?) {
    try {
      val latLng = LatLng(
        collectionPoints!!.storeLocationLat.toDouble(),
        collectionPoints.storeLocationLong.toDouble()
      )
      googleMap!!.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 10.0f))
    } catch (e: java.lang.Exception) {
      Logger.e(e)
    }
  }

  /**
   * Stamps the response with the current time in milliseconds and hands it to MCommManager before
   * the shared loading path runs.
   */
  private fun onFetchCollectionPointsSuccess(
    fragment: CollectionPointMapFragment,
    response: CollectionPointsResponse
  ) {
    fragment.checkoutVM.isLoading.set(false)
    response.lastUpdatedTime = System.currentTimeMillis()
    MCommManager.getInstance().updateCollectionPoint(response)
    fragment.onCollectionPointsLoaded(response)
  }

  /**
   * Rebuilds mDeliveryPointsList from the response. If deliveryPoints is null, nothing changes.
   */
  private fun onCollectionPointsLoaded(collectionPointsResponse: CollectionPointsResponse?) {
    if (collectionPointsResponse!!.deliveryPoints != null) {
      viewModel.mDeliveryPointsList?.clear()
      for (collectionPoints in collectionPointsResponse.deliveryPoints) {
        // Drops only points that are both OCP and unavailable. An unavailable locker stays, and
        // showCollectionPointDetails flags it.
        if (collectionPoints.isOCP && !collectionPoints.isAvailable) {
          continue
        }
        viewModel.mDeliveryPointsList?.add(collectionPoints)
      }
      // citiesList is not cleared here, and contains() uses CollectionBaseAddress equality. A city
      // area is therefore added only once, even across reloads.
      for (collectionPoints in viewModel.mDeliveryPointsList!!) {
        if (!viewModel.citiesList!!.contains(collectionPoints.address.cityArea)) {
          viewModel.citiesList!!.add(collectionPoints.address.cityArea)
        }
      }
      viewModel.setCityList(viewModel.citiesList!!)
      // Preselects the city of a point already stored in CheckoutManager, so reopening the screen
      // starts where the user left off.
      if (checkoutManager.getCollectionPoints() != null) {
        val cityArea = checkoutManager.getCollectionPoints()!!.address.cityArea
        viewModel.setSelectedCity(cityArea)
      }
      checkoutVM.isLoading.set(false)
      // Enables location features only when services and permission are both present; the
      // prompting paths live in onMapReady and the result callbacks.
      if (LocationHelper.isLocationServiceEnabled(context!!)) {
        if (LocationHelper.isLocationPermissionGranted(this)) {
          enableLocationFeatures()
        }
      }
    }
  }

  /**
   * peekContent reads the error without consuming the event. Tracking is sent only for a
   * NotOkException whose business code equals COLLECTION_POINT_NOT_FOUND. The server error dialog
   * is shown for every failure.
   */
  private fun onFetchCollectionPointsFailed(
    fragment: CollectionPointMapFragment,
    event: Event<Throwable>
  ) {
    val throwable = event.peekContent()
    if (throwable is NotOkException) {
      val exception = throwable
      val businessCode = exception.error!!.businessCode
      if (businessCode != null &&
        businessCode == BaseResponse.ResponseCode.COLLECTION_POINT_NOT_FOUND.responseCode
      ) {
        CheckoutTracker.trackCheckoutErrorReporting(
          exception.error!!.businessCode.toString(),
          getString(R.string.error_please_try_later), viewModel.orderType, "checkout", "pick up"
        )
      }
    }
    checkoutBaseActivity!!
      .commonServerErrorDialog(DialogInterface.OnClickListener { dialog, which ->
        onServerErrorRetry(
          this@CollectionPointMapFragment,
          dialog,
          which
        ) })
    fragment.checkoutVM.isLoading.set(false)
  }

  /**
   * Tells MCommManager to reset its collection point response, then leaves the screen.
   */
  private fun onServerErrorRetry(
    fragment: CollectionPointMapFragment,
    dialog: DialogInterface?,
    which: Int
  ) {
    MCommManager.getInstance().resetCollectionPointsResponse()
    fragment.findNavController().navigateUp()
  }

  /**
   * Stores the map before anything reads it. If location services are off, the activity is asked
   * to enable them; otherwise permission is checked or requested.
   */
  private fun onMapReady(fragment: CollectionPointMapFragment, googleMap: GoogleMap) {
    fragment.googleMap = googleMap
    googleMap.mapType = GoogleMap.MAP_TYPE_NORMAL
    if (LocationHelper.isLocationServiceEnabled(fragment.context!!)) {
      if (LocationHelper.isLocationPermissionGranted(fragment)) {
        fragment.enableLocationFeatures()
      } else {
        LocationHelper.requestLocationPermission(fragment)
      }
    } else {
      LocationHelper.enableLocationFromApplication(fragment.checkoutBaseActivity)
    }
    // Applies the raw map_style resource and turns off rotate gestures.
    fragment.googleMap?.setMapStyle(MapStyleOptions.loadRawResourceStyle(
      requireContext(),
      R.raw.map_style
    ))
    fragment.googleMap?.uiSettings?.isRotateGesturesEnabled = false
    // The ClusterManager lives in the view model, and this fragment's map is passed to both it and
    // the renderer. Camera idle, marker clicks and info window clicks are routed to it so clusters
    // re-render on camera moves and taps reach onClusterClick and onClusterItemClick.
    fragment.viewModel.mClusterManager =
      ClusterManager<DeliveryPointClusterItem>(fragment.context, fragment.googleMap)
    fragment.viewModel.mClusterManager!!
      .renderer = DeliveryPointClusterRenderer(
      fragment.context,
      fragment.googleMap,
      fragment.viewModel.mClusterManager
    )
    fragment.googleMap!!.setOnCameraIdleListener(fragment.viewModel.mClusterManager)
    fragment.googleMap!!.setOnMarkerClickListener(fragment.viewModel.mClusterManager)
    fragment.googleMap!!.setOnInfoWindowClickListener(fragment.viewModel.mClusterManager)
    fragment.viewModel.mClusterManager!!.setOnClusterClickListener(fragment)
    fragment.viewModel.mClusterManager!!.setOnClusterItemClickListener(fragment)
  }

  /**
   * Shows the my-location layer but hides its built-in button. In list mode, only the location
   * lookup runs.
   */
  private fun enableLocationFeatures() {
    if (viewModel.showGoogleMap) {
      googleMap?.isMyLocationEnabled = true
      googleMap?.uiSettings?.isMyLocationButtonEnabled = false
    }
    viewModel.location = LocationHelper.getUserCurrentLocation(this)
    if (viewModel.location != null) {
      // Looks up the nearest city only when CheckoutManager holds no chosen point, so a stored
      // choice is never overridden by location.
      if (checkoutManager.getCollectionPoints() == null) {
        // The geocoder result goes to the view model's GeoLocationHandler. The other branch waits
        // 400 ms, then matches the location against cached area data in resolveGeoLocationCity.
        if (viewModel.useGeoCodingForNearestCity) {
          LocationHelper.getCityFromLocation(
            viewModel.location!!.latitude,
            viewModel.location!!.longitude,
            context!!,
            viewModel.GeoLocationHandler()
          )
        } else {
          val fragment = this
          Handler().postDelayed({ resolveGeoLocationCity(fragment) }, 400)
        }
      }
    }
  }

  /**
   * Does nothing when MCommManager has no cached location data. Null areas or no nearest match set
   * the geo city to null, which onGeoLocationCityChanged ignores.
   */
  private fun resolveGeoLocationCity(fragment: CollectionPointMapFragment) {
    val cachedLocationDataResponse = mCommManager.cachedLocationDataResponse
    if (cachedLocationDataResponse != null) {
      val areas: List<Areas>? = CheckoutUtils.getPublishedLocationData(cachedLocationDataResponse.areas)
      var nearestLocation: NearestLocation? = null
      if (areas != null) {
        nearestLocation = LocationHelper.getNearestLocation(areas, fragment.viewModel.location!!)
      }
      if (nearestLocation != null) {
        fragment.viewModel.setGeoLocationCity(nearestLocation.city?.displayName)
      } else {
        fragment.viewModel.setGeoLocationCity(null)
      }
    }
  }

  private fun onCityListChanged(cityList: ArrayList<CollectionBaseAddress>?) {}
  private fun onCollectionPointListChanged(collectionPointList: ArrayList<CollectionPoints>?) {}
  /**
   * A null city is ignored. Otherwise, points whose cityArea equals the chosen address are copied
   * into a new list for the point sheet, and phoneInput is enabled with the enabled background
   * colour.
   */
  private fun onSelectedCityChanged(
    fragment: CollectionPointMapFragment,
    address: CollectionBaseAddress?
  ) {
    if (address != null) {
      if (fragment.viewModel.showGoogleMap) {
        fragment.viewModel.isMapVisible(true)
      }
      val collectionPoints = ArrayList<CollectionPoints>()
      if (fragment.viewDataBinding != null) {
        fragment.viewDataBinding!!.invalidateAll()
      }
      for (point in fragment.viewModel.mDeliveryPointsList!!) {
        if (point.address.cityArea == address) {
          collectionPoints.add(point)
        }
      }
      fragment.viewModel.setCollectionPointList(collectionPoints)
      // Restoring the selection is posted 200 ms later, after the filtered list has been set.
      Handler().postDelayed({ restoreSelectedCollectionPoint(this@CollectionPointMapFragment,
          address) }
        , 200)
      viewDataBinding!!.phoneInput.isEnabled = true
      viewDataBinding!!.phoneLayout.setBoxBackgroundColor(
        ContextCompat.getColor(
          baseActivity!!, R.color.enabled_input_background
        )
      )
    }
  }

  /**
   * With no stored point, or a stored point in another city, the selection is cleared and the
   * camera frames the first point of the filtered list. For example, a point stored in city A with
   * city B chosen clears the selection and moves to B's first point. A stored point in the same
   * city is selected again.
   */
  private fun restoreSelectedCollectionPoint(
    fragment: CollectionPointMapFragment,
    address: CollectionBaseAddress?
  ) {
    if (fragment.checkoutManager.getCollectionPoints() == null) {
      fragment.viewModel.cancelSelectedCollectionPoint()
      if (fragment.viewModel.showGoogleMap) {
        val firstPoint: CollectionPoints = fragment.viewModel.mCollectionPointList.value!![0]
        fragment.animateCameraToCollectionPointArea(firstPoint)
      }
    } else if (fragment.checkoutManager.getCollectionPoints() != null) {
      if (fragment.checkoutManager.getCollectionPoints()!!.address.cityArea != address) {
        fragment.viewModel.cancelSelectedCollectionPoint()
        if (fragment.viewModel.showGoogleMap) {
          val firstPoint: CollectionPoints = fragment.viewModel.mCollectionPointList.value!![0]
          fragment.animateCameraToCollectionPointArea(firstPoint)
        }
      } else {
        fragment.viewModel.setSelectedCollectionPoint(fragment.checkoutManager.getCollectionPoints()!!)
      }
    }
  }

  /**
   * The bindings are redrawn even when the selection is null. The marker icon and camera change
   * only in map mode, while details are shown in both modes.
   */
  private fun onCollectionPointSelected(
    fragment: CollectionPointMapFragment,
    collectionPoints: CollectionPoints?
  ) {
    if (fragment.viewDataBinding != null) {
      fragment.viewDataBinding!!.invalidateAll()
    }
    if (collectionPoints != null) {
      if (fragment.viewModel.showGoogleMap) {
        if (collectionPoints.isAvailable) {
          fragment.viewModel.updateMarkerIcon(collectionPoints)
        }
        fragment.animateCameraToCollectionPoint(collectionPoints)
      }
      fragment.showCollectionPointDetails(collectionPoints.id)
    }
  }

  /**
   * Compares display names ignoring case, so a name that differs only in letter case still
   * matches. Every match calls setSelectedCity, so the last matching entry wins.
   */
  private fun onGeoLocationCityChanged(fragment: CollectionPointMapFragment, cityName: String?) {
    if (cityName != null) {
      for (address in fragment.viewModel.citiesList!!) {
        if (address.displayName.equals(cityName, ignoreCase = true)) {
          fragment.viewModel.setSelectedCity(address)
        }
      }
    }
  }

  /**
   * Navigates only while the current destination is still this fragment, so a second tap after
   * navigation has started does not run the action from another destination.
   */
  private fun onConfirmButtonClicked(fragment: CollectionPointMapFragment, view: View?) {
    val destination = findNavController().currentDestination
    if (destination != null) {
      if (destination.id == R.id.collection_point_map_fragment) {
        findNavController().navigate(R.id.action_select_city)
      }
    }
  }

  /**
   * Without a selected city, the error is shown on nameInput and no navigation happens.
   */
  private fun onContinueClicked(fragment: CollectionPointMapFragment, view: View?) {
    val city = fragment.viewModel.mSelectedCity.value
    if (city != null) {
      val destination = findNavController().currentDestination
      if (destination != null) {
        if (destination.id == R.id.collection_point_map_fragment) {
          findNavController().navigate(R.id.action_select_collection_point)
        }
      }
    } else {
      fragment.viewDataBinding!!.nameInput.error = fragment.resources.getString(R.string.select_city_error)
    }
  }

  /**
   * Used by the map details panel: it stores the point as the checkout choice, then returns to the
   * previous screen.
   */
  private fun onSelectCollectionPointClicked(
    fragment: CollectionPointMapFragment,
    collectionPoint: CollectionPoints,
    view: View
  ) {
    fragment.checkoutManager.setCollectionPoints(collectionPoint)
    fragment.findNavController().navigateUp()
  }

  /**
   * Used by the list-mode details panel, with the same effect as onSelectCollectionPointClicked.
   */
  private fun onSelectCollectionPointNewClicked(
    fragment: CollectionPointMapFragment,
    collectionPoint: CollectionPoints,
    view: View
  ) {
    fragment.checkoutManager.setCollectionPoints(collectionPoint)
    fragment.findNavController().navigateUp()
  }

  /**
   * The offline dialog offers no retry; OK simply leaves the screen.
   */
  private fun onOfflineDialogOkClicked(
    fragment: CollectionPointMapFragment,
    dialog: DialogInterface,
    which: Int
  ) {
    fragment.findNavController().navigateUp()
  }

  companion object
}
