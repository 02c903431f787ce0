/*
 * Shows shops as markers on an HMS map and moves the camera between the user, the nearest shops,
 * chosen shops and chosen places. The map view is created in onCreateView, receives the fragment's
 * lifecycle calls, and reports back through onMapReady. onResume checks location permission and
 * providers, then either queues a dialog action or sets up the map and requests location. Location
 * results come back through callback classes that call into this fragment. updateUI fills
 * shopMarkers and shopsById from shops, and the selection, highlight and zoom methods read those
 * collections along with highlightedShop.
 */
package at.galvevio.android.meina1.ui.shop

import analytics2.AnalyticsHelper
import analytics2.DefaultAnalyticsParams
import analytics2.ScreenTrackingModel
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.location.LocationManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.analytics.GA4ContentCategory
import at.galvevio.android.meina1.analytics.GA4PageCategory
import at.galvevio.android.meina1.analytics.GA4PageProductCategory
import at.galvevio.android.meina1.analytics.GA4PageProductSubcategory
import at.galvevio.android.meina1.analytics.GA4PageType
import at.galvevio.android.meina1.mwc.service.maps.ShopType
import at.galvevio.android.meina1.providers.mobile.MapsProvider
import at.galvevio.android.meina1.providers.mobile.model.maps.ShopModel
import at.galvevio.android.meina1.providers.mobile.model.maps.ShopsModel
import at.galvevio.android.meina1.ui.core.MeinA1Application
import at.galvevio.android.meina1.util.getFragmentDimensionPixelSize
import at.galvevio.android.meina1.util.isNotNullOrEmpty
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.api.net.FetchPlaceRequest
import com.huawei.hms.location.FusedLocationProviderClient
import com.huawei.hms.location.LocationRequest
import com.huawei.hms.location.LocationServices
import com.huawei.hms.maps.CameraUpdateFactory
import com.huawei.hms.maps.HuaweiMap
import com.huawei.hms.maps.OnMapReadyCallback
import com.huawei.hms.maps.model.BitmapDescriptor
import com.huawei.hms.maps.model.BitmapDescriptorFactory
import com.huawei.hms.maps.model.Marker
import com.huawei.hms.maps.model.MarkerOptions
import app.ui.binding.MapCardBinding
import logging.ErrorLogger
import kotlinx.coroutines.launch

class ShopFinderFragment: ShopFinderAbstractFragment(), OnMapReadyCallback {

    val DEFAULT_CENTER = LatLng(47.6965, 13.3457)
    /**
     * Key of the nested bundle holding the map view's own state, written in onSaveInstanceState
     * and read in onCreateView.
     */
    val mapViewBundleKey = "MapViewBundleKey"
    /**
     * Every use here goes through ?., so map calls made while it is null are skipped.
     */
    @JvmField var huaweiMap: HuaweiMap? = null
    @JvmField val defaultCenter = DEFAULT_CENTER
    @JvmField var detailsDialog: ShopFinderDetailsFragment? = null
    /**
     * Set in onResume to whether the GPS provider is enabled, so true means enabled.
     */
    var _isGPSDisabled = false
    /**
     * Set in onResume to whether the network provider is enabled, so true means enabled.
     */
    var _isNetworkDisabled = false
    /**
     * True when fine or coarse permission was held at the last onResume; read by onLocationReady.
     */
    var _hasPermissionGranted = false
    /**
     * Lets onShopIdSelected find a shop by id; a null id is a valid HashMap key.
     */
    val shopsById: HashMap<String?, ShopModel> = HashMap()
    /**
     * Each marker stored here carries its ShopModel as tag, which the casts in highlightShop and
     * clearHighlight rely on.
     */
    val shopMarkers: ArrayList<Marker> = arrayListOf()

    /**
     * updateUI assigns an empty ShopModel, and highlightShop and clearHighlight read this
     * property, so calling them before updateUI throws because it is lateinit.
     */
    lateinit var highlightedShop: ShopModel
    val iconCache = hashMapOf<Int, BitmapDescriptor?>()
    @JvmField var userLocationMarker: Marker? = null
    /**
     * This client and the callback below are created in requestLocationUpdates; the callback is
     * removed from the client in onPause and onDestroyView.
     */
    var _locationClient: FusedLocationProviderClient? = null
    var _locationCallback: ShopLocationCallback? = null

    //region Map Helper Functions
    fun highlightShop(shop: ShopModel) {
        // Together the two branches replace the stored shop in every case except when its shopId
        // equals shop.shopId and its name is null or empty. Each replacement first restores the
        // old marker through clearHighlight.
        if (highlightedShop?.shopId != shop.shopId && !highlightedShop?.name.isNotNullOrEmpty()) {
            clearHighlight()
            highlightedShop = shop
        } else if(highlightedShop?.name.isNotNullOrEmpty()) {
            clearHighlight()
            highlightedShop = shop
        }

        // firstOrNull yields null when no marker carries this shopId, so the ?.let is skipped.
        shopMarkers.firstOrNull { m -> (m.tag as ShopModel).shopId == shop.shopId }?.let { marker ->
            marker.setIcon(createMarkerIcon(shop.type ?: ShopType.SHOP, mapBottomPadding, locationRequestCount, isSelected = false))
        }
    }

    /**
     * Restores the highlighted shop's marker to the icon size used in updateUI and forgets that
     * shop. Nothing happens when its shopId is null or empty.
     */
    fun clearHighlight() {
        if (highlightedShop?.shopId.isNotNullOrEmpty()) {
            // Same lookup as in highlightShop: it is skipped when the highlighted shop has no marker.
            shopMarkers.firstOrNull { m -> (m.tag as ShopModel).shopId == highlightedShop.shopId }?.let { marker ->
                marker.setIcon(createMarkerIcon(highlightedShop?.type ?: ShopType.SHOP, mapZoomLevel, mapTopPadding, isSelected = false))
                // Reset only when a marker was found, so a highlighted shop without a marker stays
                // stored.
                highlightedShop = ShopModel()
            }
        }
    }
    //endregion

    //region Base Method Override
    override fun updateUI(model: ShopsModel) {
        // Resets the highlight before the markers are rebuilt, which also makes highlightShop and
        // clearHighlight usable.
        highlightedShop = ShopModel()
        // All four sizes are pixel sizes from dimension resources. mapZoomLevel and mapTopPadding
        // become marker width and height here and in clearHighlight; mapBottomPadding and
        // locationRequestCount do so in highlightShop.
        mapZoomLevel = getFragmentDimensionPixelSize(R.dimen.zoom)
        mapTopPadding = getFragmentDimensionPixelSize(R.dimen.map_top_padding)
        mapBottomPadding = getFragmentDimensionPixelSize(R.dimen.bottom_sheet_peek_height)
        locationRequestCount = getFragmentDimensionPixelSize(R.dimen.point_size)
        // If huaweiMap is null, no marker is added or stored, but the shop still goes into shopsById.
        shops?.shops?.forEach {

            // Passing isSelected = true lets createMarkerIcon reuse one cached icon per shop type,
            // so ten shops of one type decode the bitmap once.
            var icon: BitmapDescriptor? = createMarkerIcon(it.type, mapZoomLevel, mapTopPadding, isSelected = true)

            val marker = huaweiMap?.addMarker(
                MarkerOptions()
                    .position(LatLng(it.latLng.latitude, it.latLng.longitude))
                    .title("")
                    .clusterable(true)
                    .icon(icon)
            )
            // The tag links each marker back to its shop for the highlight lookups.
            marker?.tag = it
            marker?.also {
                shopMarkers.add(it)
            }
            shopsById[it.shopId] = it
        }

        // Set only after the markers exist; the listener receives this fragment.
        huaweiMap?.setOnMarkerClickListener(ShopMarkerClickListener(this))

        // This zooms only when currentLocation is known.
        centerOnUserLocation()
        huaweiMap?.uiSettings?.setAllGesturesEnabled(true)

        AnalyticsHelper.trackEvent(analytics, "display")
    }

    /**
     * Without a currentLocation nothing happens. Otherwise the camera is fitted to the user and
     * the nearby shops, and any userLocationMarker is removed and cleared.
     */
    fun centerOnUserLocation() {
        val location = currentLocation
        location?.let {
            val center = LatLng(location.latitude, location.longitude)
            zoomToShops(center)
            userLocationMarker?.remove()
            userLocationMarker = null
        }
    }

    /** The same for a point of the maps type (PlaceFetchResponseHandler's). */
    fun zoomToShops(center: com.huawei.hms.maps.model.LatLng) = zoomToShops(LatLng(center.latitude, center.longitude))

    /**
     * Fits the camera to a box around center and the nearest shops, returning early when detached.
     * When shops is null, the previous nearbyShops are kept. With points_to_show set to 5, the
     * bounds cover center plus each shop nearestShops returns for a count of 5.
     */
    fun zoomToShops(center: LatLng) {

        if(activity == null ) { return }

        if (shops != null) {
            nearbyShops = MapsProvider.nearestShops(shops, center, resources.getInteger(R.integer.points_to_show))
        }

        // The bounds always include center, so they can be built even when there are no nearby
        // shops.
        val boundsBuilder = com.huawei.hms.maps.model.LatLngBounds.Builder().include(center)
        nearbyShops?.shops?.forEach {
            boundsBuilder.include(LatLng(it.latLng.latitude, it.latLng.longitude))
        }
        val latLngBounds = boundsBuilder.build()
        // Handler() binds to the calling thread's Looper. CameraBoundsRunnable moves the camera
        // after location_delay milliseconds and receives this fragment.
        Handler().postDelayed(
            CameraBoundsRunnable(latLngBounds, this),
            resources.getInteger(R.integer.location_delay).toLong()
        )
    }

    /**
     * Animates the camera to the shop at zoomLevel over shop_zoom_duration milliseconds.
     * ShopDetailsCameraCallback receives this fragment and the shop.
     */
    fun animateToShop(shop: ShopModel, zoomLevel: Float) {
        val newLocation = LatLng(shop.latLng.latitude, shop.latLng.longitude)
        val duration = resources.getInteger(R.integer.shop_zoom_duration)

        if(activity == null ) { return }

        // Any Throwable from building or starting the animation is logged and swallowed, and the
        // camera stays where it was.
        try {
            val cameraUpdate = CameraUpdateFactory.newLatLngZoom(newLocation, zoomLevel)
            huaweiMap?.apply {
                animateCamera(
                    cameraUpdate,
                    duration,
                    ShopDetailsCameraCallback(this@ShopFinderFragment, shop)
                )
            }
        } catch (e: Throwable) {
            e.message
            ErrorLogger.d(e)
        }
    }


    override fun getGA4DefaultParameters(): DefaultAnalyticsParams {
        return DefaultAnalyticsParams(
            contentCategory = GA4ContentCategory.SERVICE,
            pageCategory = GA4PageCategory.PRIVATE,
            pageProductCategory = GA4PageProductCategory.SERVICE,
            pageProductSubcategory = GA4PageProductSubcategory.SERVICE,
            pageType = GA4PageType.SERVICE_PAGE
        )
    }

    override fun getGA4Screen(): ScreenTrackingModel? {
        return ScreenTrackingModel("shopfinder", "service page")
    }

    /**
     * _binding is set here and cleared in onDestroyView; the lifecycle overrides below use binding
     * between those two points.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        _binding = MapCardBinding.inflate(inflater, container, false)

        // Map view state lives in its own nested bundle, so only that bundle is passed to the map
        // view.
        var mapViewBundle: Bundle? = null
        if (savedInstanceState != null) mapViewBundle =
            savedInstanceState.getBundle(mapViewBundleKey)
        binding.mapBinding.mapView.onCreate(mapViewBundle)
        // The map view's onCreate must run before getMapAsync, and the map arrives later through
        // onMapReady.
        binding.mapBinding.mapView.getMapAsync(this)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // This call reaches the map view through binding, so it must run before _binding is
        // cleared.
        binding.mapBinding.mapView.onDestroy()
        _binding = null

        // Stops location callbacks once the view is gone.
        _locationCallback?.also {
            _locationClient?.removeLocationUpdates(it)
        }
    }

    override fun onLowMemory() {
        super.onLowMemory()
        binding.mapBinding.mapView.onLowMemory()
    }

    override fun onMapReady(hMap: HuaweiMap) {
        // Runs onMapReadyBody in the view's lifecycleScope, so the coroutine is cancelled when the
        // view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            onMapReadyBody(hMap)
        }
    }


    override fun onPause() {
        super.onPause()
        binding.mapBinding.mapView.onPause()

        // Location updates are removed on every pause.
        _locationCallback?.also {
            _locationClient?.removeLocationUpdates(it)
        }
    }

    override fun onResume() {
        super.onResume()

        // Initialize location manager
        if (locationManager == null) {
            locationManager =
                activity?.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        }

        // On failure the previous provider state is kept
        try {
            // This stores isProviderEnabled, so true means the provider is on; a null manager
            // gives false.
            _isGPSDisabled = locationManager?.isProviderEnabled(LocationManager.GPS_PROVIDER) ?: false
        } catch (e: Exception) {
        }
        try {
            _isNetworkDisabled = locationManager?.isProviderEnabled(LocationManager.NETWORK_PROVIDER) ?: false
        } catch (e: Exception) {
        }

        // Check location permission
        val locationPermissionGranted =
            ContextCompat.checkSelfPermission(requireActivity(), android.Manifest.permission.ACCESS_FINE_LOCATION) ==
                    PackageManager.PERMISSION_GRANTED ||
                    ContextCompat.checkSelfPermission(requireActivity(), android.Manifest.permission.ACCESS_COARSE_LOCATION) ==
                    PackageManager.PERMISSION_GRANTED
        _hasPermissionGranted = locationPermissionGranted

        // The user is asked only when permission is missing and permissionDenied is false; when
        // permissionDenied is true, nothing is requested.
        if (!locationPermissionGranted && !permissionDenied) {
            val reasonForRequestingCoarseLocation: Boolean = ActivityCompat.shouldShowRequestPermissionRationale(
                requireActivity(),
                android.Manifest.permission.ACCESS_FINE_LOCATION
            )
            val reasonForRequestingFineLocation: Boolean = ActivityCompat.shouldShowRequestPermissionRationale(
                requireActivity(),
                android.Manifest.permission.ACCESS_COARSE_LOCATION
            )
            // If neither rationale is needed, permissionResultCallback runs at once. Otherwise it
            // is queued in pendingActions and a dialog is shown first.
            if (!reasonForRequestingFineLocation && !reasonForRequestingCoarseLocation) {
                permissionResultCallback.perform()
            } else {
                pendingActions.add(permissionResultCallback)
                showAlertDialog(getString(R.string.fine_location_request), getString(R.string.coarse_location_request))
            }
        } else if (locationPermissionGranted) {
            // Both flags false means both providers are off, so locationSettingsCallback is queued
            // behind a dialog asking to turn GPS on. If at least one provider is on, the map is
            // set up and location is requested.
            if (!_isGPSDisabled && !_isNetworkDisabled) {
                pendingActions.apply {
                    add(locationSettingsCallback)
                }
                showAlertDialog(getString(R.string.usergps_not_on), getString(R.string.usergps_turnon))
            } else {
                setupMap()
                requestLocationIfAllowed()
            }
        }
        // Runs last in every branch, so the map view resumes whatever the permission outcome.
        binding.mapBinding.mapView.onResume()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Saves the flag that requestLocationUpdates sets to true.
        outState.putBoolean("REQUESTING_LOCATION_UPDATES_KEY", requestingLocationUpdates)
        super.onSaveInstanceState(outState)
        // Reuses or creates the nested bundle under mapViewBundleKey so onCreateView finds it.
        var mapViewBundle = outState.getBundle(mapViewBundleKey)
        if (mapViewBundle == null) {
            mapViewBundle = Bundle()
            outState.putBundle(mapViewBundleKey, mapViewBundle)
        }

        // _binding?. lets state be saved after onDestroyView has cleared the view.
        _binding?.mapBinding?.mapView?.onSaveInstanceState(mapViewBundle)
    }

    override fun onStart() {
        super.onStart()
        binding.mapBinding.mapView.onStart()
    }

    override fun onStop() {
        super.onStop()
        binding.mapBinding.mapView.onStop()
    }

    /**
     * An id that is absent from shopsById does nothing. Otherwise the camera zooms to 16, the
     * shop's marker icon is replaced, and the title shows the shop name.
     */
    override fun onShopIdSelected(shopId: String?) {
        shopsById[shopId]?.let { shop ->
            animateToShop(shop, 16f)
            highlightShop(shop)
            binding.title.text = shop.name
        }
    }

    /**
     * Fetches the ID, name, coordinates and address for a Places id. Success goes to
     * PlaceFetchResponseHandler wrapped in ShopFinderSuccessCallback, and failure goes to
     * PlaceFetchFailureListener. Without a placesClient, nothing is fetched.
     */
    override fun onPlaceIdSelected(placeId: String) {

        val placeFields = listOf(
            Place.Field.ID,
            Place.Field.NAME,
            Place.Field.LAT_LNG,
            Place.Field.ADDRESS
        )

        // Construct a FetchPlaceRequest.
        val request = FetchPlaceRequest.builder(placeId, placeFields).build()

        (application as MeinA1Application).apply {
            placesClient?.apply {
                var pr = this.fetchPlace(request)
                pr?.addOnSuccessListener(ShopFinderSuccessCallback(PlaceFetchResponseHandler(this@ShopFinderFragment)))
                pr?.addOnFailureListener(PlaceFetchFailureListener())
            }
        }
    }
    //endregion

    //region Location Listener

    override fun onPermissionGranted() {
        // Does nothing until requestLocationUpdates has created _locationClient. After that, the
        // last known location is handed to LocationSuccessCallback on success.
        _locationClient?.apply {
            lastLocation?.apply {
                addOnSuccessListener(LocationSuccessCallback(this@ShopFinderFragment))
            }
        }
    }
    //endregion

    override fun setMapPadding(leftPadding: Int, topPadding: Int, rightPadding: Int, bottomPadding: Int) {
        // Has no effect until huaweiMap is set.
        huaweiMap?.setPadding(leftPadding, topPadding, rightPadding, bottomPadding)
    }

    override fun onLocationReady() {
        // Both flags hold isProviderEnabled results, so the my-location layer is on only with
        // permission and at least one enabled provider.
        huaweiMap?.isMyLocationEnabled = (_isGPSDisabled || _isNetworkDisabled) && _hasPermissionGranted
    }

    override fun requestLocationUpdates() {
        // Balanced-power updates, with both intervals in milliseconds.
        val locationRequest: LocationRequest = LocationRequest.create().apply {
            interval = 20000 //in mili second
            fastestInterval = 50000
            priority = LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY
        }

        // Returns without a context, or when neither fine nor coarse permission is held;
        // requestingLocationUpdates is then left unchanged.
        if (context == null || (ContextCompat.checkSelfPermission(requireContext(), android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(requireContext(), android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED)) {
            return
        }
        // A new client and callback are stored on each call, and updates are delivered on the main
        // thread.
        _locationClient = LocationServices.getFusedLocationProviderClient(requireContext())
        _locationCallback = ShopLocationCallback(this)
        // The !! holds because _locationCallback was assigned on the line above.
        _locationClient?.requestLocationUpdates(locationRequest, _locationCallback!!, Looper.getMainLooper())
        requestingLocationUpdates = true
    }

    /**
     * Decodes the type's marker drawable, scales it to width by height pixels and wraps it for the
     * map. Only selected icons are cached, keyed by resource id alone. The first selected call for
     * a type decodes and stores the icon; later selected calls for that type return the stored
     * icon whatever width and height they pass. Unselected calls decode every time.
     */
    fun createMarkerIcon(type: ShopType, width: Int, height: Int, isSelected: Boolean): BitmapDescriptor? {
        try {
            val id = type.markerResource
            if (isSelected && iconCache.containsKey(id)) {
                return iconCache[id]
            }

            val icon =
                Bitmap.createScaledBitmap(BitmapFactory.decodeResource(resources, id), width, height, true)
            val descriptor = BitmapDescriptorFactory.fromBitmap(icon)

            if (isSelected) {
                iconCache[id] = descriptor
            }
            return descriptor
        } catch (e: Throwable) {
            e.message
            ErrorLogger.d(e)
            return null
        }
    }
}
