/*
 * Base map fragment for the shop finder: it loads shops from MapsProvider and, when a location is
 * known, computes the nearby shops. It also reacts to location permission results and passes
 * search results on to abstract hooks that subclasses implement. When permission is first granted,
 * a rationale dialog is shown and permissionResultCallback is queued in pendingActions. Otherwise
 * setupMap and requestLocationIfAllowed run at once. Tapping the search title starts
 * ShopFinderListActivity with request code 123, and onActivityResult sends the chosen place or
 * shop id back to onPlaceIdSelected or onShopIdSelected. The permission flags are shared with
 * other classes, such as ShopMapTouchListener, which reads permissionDeniedPermanently.
 */
package at.galvevio.android.meina1.ui.shop

import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Criteria
import android.location.Location
import android.location.LocationManager
import android.os.Bundle
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.app.MeinA1Screen
import at.galvevio.android.meina1.providers.mobile.MapsProvider
import at.galvevio.android.meina1.providers.mobile.model.maps.ShopsModel
import at.galvevio.android.meina1.ui.core.DetailPageServiceFragment
import at.galvevio.android.meina1.util.getFragmentDimensionPixelSize
import at.galvevio.android.meina1.util.getSerializableExtraCompat
import app.ui.binding.MapCardBinding
import com.huawei.hms.maps.MapsInitializer
import androidx.core.content.ContextCompat

@SuppressLint("SetTextI18n")
abstract class ShopFinderAbstractFragment : DetailPageServiceFragment<ShopsModel>() {

    /**
     * Nullable backing field; the binding getter throws whenever this is null, so binding is only
     * usable while _binding is assigned.
     */
    var _binding: MapCardBinding? = null
    val binding: MapCardBinding get() = _binding!!
    var mapZoomLevel: Int = 0
    var mapTopPadding: Int = 0
    var mapBottomPadding: Int = 0
    var locationRequestCount = 0
    /**
     * Together with permissionRationaleShown, this decides in onRequestPermissionsResult whether
     * the rationale dialog appears; the dialog shows only when both are false.
     */
    var permissionDeniedPermanently = false
    var permissionRationaleShown = false
    var locationEnabled = true
    var permissionDenied = false
    /**
     * Holds the last loaded model; onMapReadyBody reuses it instead of loading again.
     */
    @JvmField var shops: ShopsModel? = null
    @JvmField var currentLocation: Location? = null
    /**
     * Only assigned when currentLocation was non-null during loadModel; otherwise it keeps its
     * earlier value.
     */
    @JvmField var nearbyShops: ShopsModel? = null
    var locationManager: LocationManager? = null
    var mapFragment: ShopFinderAbstractFragment? = null
    @JvmField var searchLaunched = false
    /**
     * Restored from saved state in onCreate; requestLocationIfAllowed skips requestLocationUpdates
     * while this is true.
     */
    var requestingLocationUpdates = false

    /**
     * The provider is built by the ShopLocationFragmentModelProvider initializer on first access,
     * under a lock, and then reused.
     */
    @JvmField val mapsProvider: Lazy<MapsProvider> = lazy(LazyThreadSafetyMode.SYNCHRONIZED, ShopLocationFragmentModelProvider(this))
    @JvmField val pendingActions = ArrayList<PendingAction>()
    val permissionResultCallback: PendingAction = PermissionRequestAction(this)
    val locationSettingsCallback: PendingAction = LocationSettingsAction(this)

    override fun getScreenIdentifier() = MeinA1Screen.SHOPFINDER
    override fun getAnalyticsPage() = "SHOPFINDER_MAP"
    override fun getTitle(context: Context?) = context?.getString(R.string.shop_finder_title)

    /**
     * Delegates to loadModel so the base page loading also refreshes shops and nearbyShops.
     */
    override suspend fun getModel() = loadModel()

    /**
     * Fetches all shops, then derives nearbyShops when a location is known. The `!!` on return
     * throws if the provider gave back null.
     */
    suspend fun loadModel(): ShopsModel {
        shops = mapsProvider.value.getShops()
        currentLocation?.let { location ->
            val lat = location.latitude
            val lng = currentLocation?.longitude ?: 0.0
            // The count comes from R.integer.shop_closest_count; for example, with 5 the helper is
            // asked for five shops relative to the current point.
            nearbyShops = MapsProvider.nearestShops(
                shops,
                LatLng(lat, lng),
                resources.getInteger(R.integer.shop_closest_count)
            )
        }
        return shops!!
    }

    /**
     * Wires the search bar after the activity exists; binding must already be assigned here or the
     * getter throws.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Search bar ClickListener
        binding!!.title.setOnClickListener(ShopSearchClickListener(this@ShopFinderAbstractFragment))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 123 is the request code ShopSearchClickListener uses. Any result code other than
        // RESULT_OK, such as a cancel, is ignored.
        if (requestCode == 123) {
            when (resultCode) {
                Activity.RESULT_OK -> {
                    val shopId = data?.getStringExtra("SHOP_FINDER_SHOP_ID_ARG")
                    val place = data?.getSerializableExtraCompat("SHOP_FINDER_PLACE_ARG", PlaceModel::class.java)
                    // A place with a placeId wins and its name (or "" if null) becomes the search
                    // text. Otherwise the shop id goes on, and it may be null when the intent
                    // carried neither extra.
                    if (place?.placeId != null) {
                        binding!!.title.text = place.name ?: ""
                        onPlaceIdSelected(place.placeId!!)
                    } else {
                        onShopIdSelected(shopId)
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Initializes the HMS maps SDK before any map view of this fragment is used.
        MapsInitializer.initialize(context)
        // The containsKey check leaves the field at its current value when the key was never
        // saved.
        if (savedInstanceState != null && savedInstanceState.keySet().contains("REQUESTING_LOCATION_UPDATES_KEY")) {
            requestingLocationUpdates = savedInstanceState.getBoolean(
                "REQUESTING_LOCATION_UPDATES_KEY"
            )
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        // Computed before any branch runs, so the rationale dialog is offered only when it was
        // never shown and permission was not denied permanently.
        val showAlert = !permissionRationaleShown && !permissionDeniedPermanently
        when (requestCode) {
            // Only request code 1 is handled; results for other codes are ignored.
            1 -> {
                // An empty grantResults array counts as a denial, and only the first entry is
                // checked. Queued actions are dropped so nothing runs after the denial.
                if (grantResults.isEmpty() || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    permissionDenied = true
                    pendingActions.clear()
                    return
                }

                locationEnabled = true

                // On the first grant, permissionResultCallback is queued before the dialog
                // appears; on later grants the map is set up and location requested directly.
                if (showAlert) {
                    pendingActions.add(permissionResultCallback)
                    showAlertDialog(
                        getString(R.string.location_permission_rationale_text),
                        getString(android.R.string.ok)
                    )
                } else {
                    setupMap()
                    requestLocationIfAllowed()
                }
            }
        }
    }

    /**
     * Either fine or coarse permission is enough. onPermissionGranted runs on every call with
     * permission, but updates are only started when none are already requested.
     */
    fun requestLocationIfAllowed() {
        val criteria = Criteria().apply { accuracy = Criteria.ACCURACY_COARSE }
        if (ContextCompat.checkSelfPermission(requireActivity(), ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
            ContextCompat.checkSelfPermission(requireActivity(), ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
        ) {
            onPermissionGranted()
            if (!requestingLocationUpdates) {
                requestLocationUpdates()
            }
        }
    }

    abstract fun onShopIdSelected(shopId: String?)

    abstract fun onPlaceIdSelected(placeId: String)

    abstract fun onPermissionGranted()

    /**
     * Does nothing while detached from an activity. The top padding is the sum of two dimensions,
     * so a 48px search_height and a 16px map_overlay_offset_y give 64px. onLocationReady runs only
     * when location permission is held.
     */
    fun setupMap() {
        if (activity != null) {
            val hostActivity = activity
            setMapPadding(
                left = getFragmentDimensionPixelSize(R.dimen.margin_large),
                top = getFragmentDimensionPixelSize(R.dimen.search_height) + getFragmentDimensionPixelSize(
                    R.dimen.map_overlay_offset_y),
                right = getFragmentDimensionPixelSize(R.dimen.tab_layout_offset_y),
                bottom = getFragmentDimensionPixelSize(R.dimen.margin_large)
            )
            val permissionGranted = ContextCompat.checkSelfPermission(hostActivity!!, ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(hostActivity, ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED

            if (permissionGranted) {
                if (permissionRationaleShown || permissionDeniedPermanently) {
                    val enabled = locationEnabled
                }
                onLocationReady()
            }
        }
    }

    abstract fun setMapPadding(left: Int, top: Int, right: Int, bottom: Int)

    abstract fun onLocationReady()

    /**
     * Both buttons get listeners bound to this fragment, so the dialog's outcome is handled by
     * those listener classes rather than here.
     */
    fun showAlertDialog(message: String, buttonText: String) {
        AlertDialog.Builder(activity)
            .create().run {
                setMessage(message)
                setButton(AlertDialog.BUTTON_POSITIVE, buttonText, ShopDialogConfirmListener(this@ShopFinderAbstractFragment))
                setButton(AlertDialog.BUTTON_NEGATIVE, getString(R.string.alert_dialog_cancel), ShopDialogDismissListener(this@ShopFinderAbstractFragment))
                show()
            }
    }

    abstract fun requestLocationUpdates()

    companion object {
        // Fixed points for subclasses; southEastCorner and northWestCorner lie diagonally opposite
        // each other.
        val defaultLocation = LatLng(47.6965, 13.3457)
        val southEastCorner = LatLng(46.365246, 17.187787)
        val northWestCorner = LatLng(49.022856, 9.508344)
    }
}
