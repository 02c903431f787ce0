/*
 * Shows the permission screen, revealing the location, phone and notification sections only for
 * what the arguments request and the dispatcher still reports as missing.
 * PermissionRequestClickListener reads the public flags and dispatcher to request permissions with
 * code 3, and the result is routed here. A denied permission other than background location ends
 * handling, possibly with the privacy dialog. On API 30 and above, a granted coarse or fine
 * location leads to the background location screen; otherwise completePermissionStep decides
 * between that screen and finishing. onStart can skip the screen entirely based on the
 * dispatcher's state.
 */
package app.privacy.permissions

import analytics2.AnalyticsHelper
import analytics2.DefaultAnalyticsParams
import analytics2.ScreenTrackingModel
import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.binding.NetPerformPermissionsBinding
import at.galvevio.android.meina1.app.MeinA1Screen
import at.galvevio.android.meina1.netperform.NetPerformStatusDispatcher
import at.galvevio.android.meina1.ui.core.BaseOverlayFragment
import at.galvevio.android.meina1.util.show
import extensions.bind
import org.koin.android.ext.android.get

class NetPerformPermissionsFragment : BaseOverlayFragment() {

    companion object {
        /**
         * Request code that identifies the callback of the NetPerform and notification permission request
         */
        const val REQUEST_CODE = 3
    }

    private var _binding: NetPerformPermissionsBinding? = null
    private val binding get() = _binding!!
    /**
     * Resolved from Koin on first access; SYNCHRONIZED means concurrent first accesses share one
     * instance. Public because the click listener reads it.
     */
    val netPerformManager: Lazy<NetPerformStatusDispatcher> =
        lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<NetPerformStatusDispatcher>() }
    /**
     * Both flags are public and stay false until onViewCreated reads them; the click listener
     * relies on the same values.
     */
    var requestNetPerformPermissions: Boolean = false
    var requestOneSignalPermission: Boolean = false
    private var listener: PermissionsHost? = null

    override fun getAnalyticsPage(): String {
        return "PRIVACY_PERMISSIONS"
    }

    override fun getGA4DefaultParameters(): DefaultAnalyticsParams? = null

    override fun getGA4Screen(): ScreenTrackingModel? = null

    override fun getScreenIdentifier(): MeinA1Screen? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is PermissionsHost) {
            listener = context
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        _binding = NetPerformPermissionsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing arguments bundle and a missing key both give false.
        requestNetPerformPermissions = arguments?.getBoolean("REQUEST_NETPERFORM_PERMISSIONS_ARG") ?: false
        requestOneSignalPermission = arguments?.getBoolean("REQUEST_ONESIGNAL_PERMISSION_ARG") ?: false
        if (requestNetPerformPermissions) {
            // Inside this block, contains checks the list of permissions the dispatcher reports as
            // not yet granted; any one of the three location permissions is enough to show the
            // location section.
            with(netPerformManager.value.requiredPermissionsNotGranted) {
                if (contains(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
                    || contains(Manifest.permission.ACCESS_FINE_LOCATION)
                    || contains(Manifest.permission.ACCESS_COARSE_LOCATION)
                ) {
                    binding.locationPermissionIcon.show()
                    binding.locationPermissionTitle.show()
                    binding.locationPermissionText.show()
                }
                if (contains(Manifest.permission.READ_PHONE_STATE)) {
                    binding.phonePermissionIcon.show()
                    binding.phonePermissionTitle.show()
                    binding.phonePermissionText.show()
                }
            }
        }
        if (requestOneSignalPermission) {
            binding.notificationPermissionIcon.show()
            binding.notificationPermissionTitle.show()
            binding.notificationPermissionText.show()
        }

        binding.notificationButton.bind(NotificationClickListener(this))
        binding.button.bind(PermissionRequestClickListener(this))
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        if (requestCode == REQUEST_CODE && grantResults.isNotEmpty()) {
            /**
             * According to documentation of onRequestPermissionsResult
             * If user interaction was interrupted, the permissions request is cancelled and you receive empty arrays.
             */
            var hasLocationBackgroundPermission = false
            // Granted entries are skipped. A denied background location sets the flag and the loop
            // moves on, while any other denial ends the whole method. For example, [fine granted,
            // background denied, phone denied] sets the flag and then returns at the phone entry,
            // so no step is completed and the screen stays.
            grantResults.forEachIndexed { index, granted ->
                when (granted) {
                    PackageManager.PERMISSION_GRANTED -> {}
                    else -> {
                        /**
                         *  When Permissions are denied permanently,
                         *  user needs to manually enable them from the settings.
                         */
                        val denyForeverPermanent = permissions.isEmpty() || !shouldShowRequestPermissionRationale(permissions[index])
                        if (permissions[index] == Manifest.permission.ACCESS_BACKGROUND_LOCATION) {
                            hasLocationBackgroundPermission = true
                            return@forEachIndexed
                        } else if (denyForeverPermanent) {
                            listener?.showPrivacyDialog()
                        }
                        // Because forEachIndexed is inline, this returns from
                        // onRequestPermissionsResult itself, not only from the lambda.
                        return
                    }
                }
            }
            // Example on API 31: permissions [fine location, phone state] with both granted map to
            // two granted entries, so the background location screen is shown without an analytics
            // event. Below API 30, or with neither location permission granted, the flow falls
            // through to completePermissionStep.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                // On API 30 and above, continue with the background location step
                // once coarse or fine location was granted
                with(permissions.zip(grantResults.toTypedArray()).toMap()) {
                    if ((this[Manifest.permission.ACCESS_COARSE_LOCATION] == PackageManager.PERMISSION_GRANTED
                                || this[Manifest.permission.ACCESS_FINE_LOCATION] == PackageManager.PERMISSION_GRANTED)
                    ) {
                        listener?.showFragment(BackgroundLocationFragment())
                        return
                    }
                }
            }
            // Handling all normal permissions
            completePermissionStep(hasLocationBackgroundPermission)
        }
    }

    override fun onStart() {
        super.onStart()
        // Runs every time the fragment starts, so the step can finish without a tap; when neither
        // check holds, the screen stays visible.
        if (netPerformManager.value.hasLocationPermission()) {
            completePermissionStep(false)
        } else if (netPerformManager.value.needsBackgroundLocation()) {
            completePermissionStep(true)
        }
    }

    /**
     * @param shouldRequestBackgroundLocation whether the background location step is shown next
     * instead of finishing the permission step.
     */
    fun completePermissionStep(shouldRequestBackgroundLocation: Boolean) {
        // Recorded before routing, so both branches log the same event.
        AnalyticsHelper.trackEvent(analytics, "permissions")
        if (shouldRequestBackgroundLocation) {
            listener?.showFragment(BackgroundLocationFragment())
        } else {
            listener?.startMainOrClose()
        }
    }
}
