/*
 * Gathers location tasks for screens: it checks and requests the fine-location permission, picks a
 * last known fix, and prompts through a dialog. It also checks the GPS provider, looks up a city
 * off the main thread, and asks the user to turn on location settings. Finally, it matches a
 * position to the nearest configured district. The one piece of shared state is a single Google
 * API client, kept for the life of the process and used by the settings check and by the reconnect
 * callback.
 */
package app.binding.errors

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.DialogInterface
import android.content.IntentSender
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.os.Bundle
import android.os.Handler
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.garvatro.data.model.NearestLocation
import com.garvatro.ui.base.CheckoutBaseActivity
import com.garvatro.utils.CheckoutUtils
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.common.api.ResultCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsResult
import com.google.android.gms.location.LocationSettingsStatusCodes
import com.selravik.base.util.CameraUtil
import com.selravik.checkout.Areas
import com.tortalio.api.base.BaseActivity
import com.tortalio.api.base.BaseDialogFragment
import timber.log.Timber
import com.selravik.ksa.tortalio.R

object LocationHelper {

    /**
     * This is created lazily by enableLocationFromApplication and never cleared, so the settings
     * check runs at most once per process.
     */
    private var apiClient: GoogleApiClient? = null

    fun requestLocationPermission(fragment: Fragment) {
        if (!isLocationPermissionGranted(fragment)) {
            // The fragment's onRequestPermissionsResult receives this request code, 345. Nothing
            // is requested when the permission is already held.
            fragment.requestPermissions(
                arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
                345
            )
        }
    }

    fun isLocationPermissionGranted(fragment: Fragment): Boolean {
        return ContextCompat.checkSelfPermission(
            fragment.context!!,
            Manifest.permission.ACCESS_FINE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * This returns null when the permission is missing or when no enabled provider has a cached
     * fix. fragment.context!! throws if the fragment is detached.
     */
    fun getUserCurrentLocation(fragment: Fragment): Location? {
        val locationManager = fragment.context!!.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        var location: Location? = null
        if (isLocationPermissionGranted(fragment)) {
            val locationProviders = locationManager.getProviders(true)
            for (provider in locationProviders) {
                @SuppressLint("MissingPermission")
                val lastKnownLoc: Location? = locationManager.getLastKnownLocation(provider)
                // A smaller accuracy is a tighter radius, so it wins. For example, a fix at 12 m
                // beats one at 40 m, whatever the order of the providers.
                if (lastKnownLoc != null && (location == null || lastKnownLoc.accuracy < location.accuracy)) location =
                    lastKnownLoc
            }
        }
        return location
    }

    /**
     * The positive button hands the fragment's activity to CameraUtil.showInstalledAppDetails. The
     * negative button only dismisses the dialog. A null activity throws at the !!.
     */
    fun showLocationPermissionDialog(activity: CheckoutBaseActivity<*, *>?, fragment: Fragment) {
        BaseDialogFragment.Builder(activity!!)
            .setTitle(fragment.getString(R.string.permission_location_title))
            .setMessage(fragment.getString(R.string.permission_location_body))
            .setPositiveButtonText(fragment.getString(R.string.ok))
            .setNegativeButtonText(fragment.getString(R.string.cancel))
            .setPositiveButtonCallback { dialog, which ->
                onPermissionDialogConfirm(
                    fragment, dialog, which
                )
            }
            .setDialogTag("permissionDialog")
            .build()
            .show()
    }

    private fun onPermissionDialogConfirm(fragment: Fragment, dialog: DialogInterface, which: Int) {
        CameraUtil.showInstalledAppDetails(fragment.activity)
    }

    fun isLocationServiceEnabled(context: Context): Boolean {
        val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // Only GPS is checked, so a device with just network location enabled reports false.
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
    }

    fun getCityFromLocation(
        latitude: Double,
        longitude: Double,
        context: Context,
        handler: Handler
    ) {
        // A new thread is started on each call, and this method returns at once. The result
        // arrives later on the handler as described in LocationGeocodeThread.
        val thread = LocationGeocodeThread(context, latitude, longitude, handler)
        thread.start()
    }

    fun enableLocationFromApplication(activity: BaseActivity<*, *>?) {
        // Once the client exists, later calls do nothing at all, even when they pass a different
        // activity.
        if (apiClient == null) {
            apiClient = GoogleApiClient.Builder(activity!!)
                .addApi(LocationServices.API)
                .addConnectionCallbacks(LocationConnectionCallback())
                .addOnConnectionFailedListener { connectionResult ->
                    logLocationError(
                        connectionResult
                    )
                }
                .build()
            if (apiClient != null) {
                apiClient!!.connect()
            }

            // This asks for high accuracy with updates every 30 s, and no faster than every 5 s.
            // The settings check compares the device against these values.
            val locationRequest: LocationRequest = LocationRequest.create()
            locationRequest.priority = LocationRequest.PRIORITY_HIGH_ACCURACY
            locationRequest.interval = 30000L
            locationRequest.fastestInterval =
                5000L

            val builder = LocationSettingsRequest.Builder()
.addLocationRequest(locationRequest)
            // This shows the enable-location prompt without the option to never ask again.
            builder.setAlwaysShow(true)

            val result =
                LocationServices.SettingsApi.checkLocationSettings(
                    apiClient!!,
                    builder.build()
                )

            // The activity from the first call is held by the callback and used to start the
            // resolution.
            result.setResultCallback(LocationSettingsResultCallback(activity))
        }
    }

    /**
     * This is the same dialog as the CheckoutBaseActivity overload, built for a BaseActivity host.
     */
    fun showLocationPermissionDialog(activity: BaseActivity<*, *>?, fragment: Fragment) {
        BaseDialogFragment.Builder(activity!!)
            .setTitle(fragment.getString(R.string.permission_location_title))
            .setMessage(fragment.getString(R.string.permission_location_body))
            .setPositiveButtonText(fragment.getString(R.string.ok))
            .setNegativeButtonText(fragment.getString(R.string.cancel))
            .setPositiveButtonCallback { dialog, which ->
                onPermissionDialogConfirmFromActivity(
                    fragment, dialog, which
                )
            }
            .setDialogTag("permissionDialog")
            .build()
            .show()
    }

    private fun onPermissionDialogConfirmFromActivity(
        fragment: Fragment,
        dialog: DialogInterface,
        which: Int
    ) {
        CameraUtil.showInstalledAppDetails(fragment.activity)
    }

    @SuppressLint("CheckResult")
    private fun logLocationError(connectionResult: ConnectionResult) {
        // Only the numeric error code is logged, at debug level. No retry follows a failed
        // connection.
        Timber.d("Location error => Error code %s", connectionResult.errorCode)
    }

    private class LocationConnectionCallback : GoogleApiClient.ConnectionCallbacks {
        override fun onConnected(bundle: Bundle?) {

        }

        override fun onConnectionSuspended(i: Int) {
            // After a suspension, the shared client is reconnected.
            if (apiClient != null) {
                apiClient!!.connect()
            }
        }
    }

    /**
     * Walks every district under every area and city, skipping null entries and null lists. It
     * returns the district judged nearest, or null if none qualifies. The last argument of
     * NearestLocation is false when the position is inside the district's minBorderDistance. It is
     * true when the position is only inside maxBorderDistance, or when the district ties the
     * nearest distance outside its min border.
     */
    fun getNearestLocation(areaList: List<Areas?>, currentLocation: Location): NearestLocation? {
        val listResults: MutableList<NearestLocation> = java.util.ArrayList<NearestLocation>()
        var nearestDistance: Double = Double.MAX_VALUE
        var minDividerHit = false
        var minBorderHit = false
        var currentDistance: Double
        for (area in areaList) {
            if (area == null || area.cities == null) {
                continue
            }
            for (city in area.cities) {
                if (city == null || city.districts == null) {
                    continue
                }
                for (district in city.districts) {
                    if (district == null) {
                        continue
                    }
                    // distanceTo gives metres, so the border distances are compared in metres.
                    currentDistance = currentLocation.distanceTo(district.location).toDouble()
                    // First check if we have a hit for the minimum border
                    if (currentDistance < CheckoutUtils.getDouble(district.minBorderDistance)) {
                        // Inside the min border, no max check is needed. A new strict minimum
                        // clears earlier hits, so listResults only ever holds districts tied at
                        // nearestDistance.
                        if (currentDistance < nearestDistance) {
                            listResults.clear()
                            nearestDistance = currentDistance
                            minDividerHit = true
                            minBorderHit = false
                        } else if (currentDistance == nearestDistance) {
                            minDividerHit = true
                            minBorderHit = false
                        } else {
                            minDividerHit = false
                            minBorderHit = false
                        }
                    } else {
                        // Check that we have a hit for the maximum border
                        if (currentDistance < CheckoutUtils.getDouble(district.maxBorderDistance) &&
                            currentDistance < nearestDistance
                        ) {
                            listResults.clear()
                            nearestDistance = currentDistance
                            minDividerHit = true
                            minBorderHit = true
                        } else if (currentDistance == nearestDistance) {
                            minDividerHit = true
                            minBorderHit = true
                        } else {
                            // Both flags are reset for every district that misses, so a hit from
                            // an earlier district is never added again.
                            minDividerHit = false
                            minBorderHit = false
                        }
                    }
                    if (minDividerHit) {
                        // We have a hit: Store the result
                        listResults.add(NearestLocation(district, area, city, minBorderHit))
                    }
                }
            }
        }
        // All entries share the smallest distance, and the last one added wins. For the 300 m tie
        // above, that means the second district.
        if (!listResults.isEmpty()) {
            // Return the last hit
            return listResults[listResults.size - 1]
        }
        return null
    }

    private class LocationSettingsResultCallback(private val baseActivity: BaseActivity<*, *>) :
        ResultCallback<LocationSettingsResult> {

        override fun onResult(locationSettingsResult: LocationSettingsResult) {
            val status = locationSettingsResult.status
            // Only RESOLUTION_REQUIRED is acted on. The system dialog reports back to the
            // activity's onActivityResult with request code 123. A SendIntentException is
            // swallowed, and every other status is ignored.
            if (status.statusCode == LocationSettingsStatusCodes.RESOLUTION_REQUIRED) try {
                status.startResolutionForResult(
                    baseActivity,
                    123
                )
            } catch (e: IntentSender.SendIntentException) {
                // Ignored
            }
        }
    }
}
