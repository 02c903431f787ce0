/*
 * Shows the permission explanations for privacy onboarding and routes the outcome of the
 * permission request to the host activity. Boolean arguments say whether NetPerform or OneSignal
 * permissions are being requested. For NetPerform, the location and phone sections are hidden when
 * NetPerform requests those permissions. For OneSignal, the notification section is hidden. The
 * host kept in onAttach receives every result. onStart finishes early when permissions are already
 * held, onRequestPermissionsResult evaluates request code 3, and completePermissions logs an
 * analytics event before either adding a HuntingGroupSwitchListener fragment or reporting
 * acceptance.
 */
package at.galvevio.android.meina1.ui.privacy.permission

import databinding.PrivacyPermissionBinding

import app.beacon.ViewFinder

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import at.galvevio.android.meina1.R
import analytics2.DefaultAnalyticsParams
import analytics2.ScreenTrackingModel
import at.galvevio.android.meina1.app.MeinA1Screen
import at.galvevio.android.meina1.netperform.NetPerformService
import at.galvevio.android.meina1.ui.core.BaseOverlayFragment
import at.galvevio.android.meina1.ui.login.LinkClickListener
import at.galvevio.android.meina1.ui.privacy.settings.PrivacySettingsOnboardingActivity
import at.galvevio.android.meina1.util.ViewUtils

import org.koin.android.ext.android.inject

/**
 * This fragment shows for which features the user allows permissions.
 *
 * The sections of the permissions requested for NetPerform or OneSignal are hidden.
 */
class PrivacyPermissionFragment : BaseOverlayFragment() {

    /** The auto-generated binding containing the layout elements. */
    private var binding: PrivacyPermissionBinding? = null

    /**
     * Stays null when the host is not a PermissionHost, and every host callback is then skipped.
     * Each call casts it to PrivacySettingsOnboardingActivity, so a PermissionHost of any other
     * type makes those calls throw.
     */
    private var listener: PermissionHost? = null

    /**
     * Both flags are read from the arguments in onViewCreated. Until then they are false, which
     * also applies when a key is missing.
     */
    private var requestNetPerformPermissions: Boolean = false
    private var requestOneSignalPermission: Boolean = false

    private val netPerformHelper: NetPerformService by inject()

    /**
     * Keeps the context as listener if it is a [PermissionHost].
     *
     * @param context Is used to find that listener context.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is PermissionHost) {
            listener = context
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // The layout is inflated directly and then bound to the existing view, instead of being
        // inflated through the binding class.
        return inflater.inflate(R.layout.privacy_permission, container, false)
            .also {
                binding = PrivacyPermissionBinding.bind(it)
            }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requestNetPerformPermissions = arguments?.getBoolean("REQUEST_NETPERFORM_PERMISSIONS_ARG") ?: false
        requestOneSignalPermission = arguments?.getBoolean("REQUEST_ONESIGNAL_PERMISSION_ARG") ?: false
        if (requestNetPerformPermissions) {
            // Remove unneeded sections
            val requestedPermissions = netPerformHelper.requestedPermissions
            // If any one of the three location permissions is requested, the whole location
            // section is hidden.
            if (
                requestedPermissions.contains(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
                ||
                requestedPermissions.contains(Manifest.permission.ACCESS_FINE_LOCATION)
                ||
                requestedPermissions.contains(Manifest.permission.ACCESS_COARSE_LOCATION)
            ) {
                binding!!.run {
                    ViewUtils.hide(locationPermissionIcon)
                    ViewUtils.hide(locationPermissionTitle)
                    ViewUtils.hide(locationPermissionText)
                }
            }
            // The phone section is hidden only if NetPerform requests READ_PHONE_STATE.
            if (requestedPermissions.contains(Manifest.permission.READ_PHONE_STATE)) {
                binding!!.run {
                    ViewUtils.hide(phonePermissionIcon)
                    ViewUtils.hide(phonePermissionTitle)
                    ViewUtils.hide(phonePermissionText)
                }
            }
        }
        // The notification section depends only on the OneSignal flag, not on the list of
        // requested permissions.
        if (requestOneSignalPermission) {
            binding!!.run {
                ViewUtils.hide(notificationPermissionIcon)
                ViewUtils.hide(notificationPermissionTitle)
                ViewUtils.hide(notificationPermissionText)
            }
        }
        binding!!.run {
            ViewFinder.setOnClickListener(
                LinkClickListener(this@PrivacyPermissionFragment, 1),
                linkText
            )

            // The accept button only acts when the NetPerform flag is set, forwarding defaultCode
            // to the helper; otherwise a click does nothing here.
            ViewFinder.setOnClickListener({
                if (requestNetPerformPermissions) {
                    netPerformHelper.onPermissionsResult(defaultCode)
                }
            }, acceptButton)
        }
    }

    /**
     * Completes the flow if the permissions are already granted when the fragment starts.
     */
    override fun onStart() {
        super.onStart()
        // If every permission is held, the flow completes through onPermissionsAccepted. If only
        // the background-test permissions are held, it continues to the HuntingGroupSwitchListener
        // fragment. Otherwise the screen stays open.
        if (netPerformHelper.hasAllPermissions()) {
            completePermissions(false)
        } else if (netPerformHelper.hasAllPermissionsForBackgoundTests()) {
            completePermissions(true)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

        this.binding = null
    }

    override fun getAnalyticsPage(): String? =
        "PRIVACY_PERMISSIONS"

    override fun getScreenIdentifier(): MeinA1Screen? =
        null

    override fun getGA4Screen(): ScreenTrackingModel? =
        null

    override fun getGA4DefaultParameters(): DefaultAnalyticsParams? =
        null

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // Only request code 3 is evaluated; results for any other code are ignored.
        when (requestCode) {
            3 -> {
                // Android delivers an empty result when the request is cancelled, and that case
                // leaves the screen unchanged.
                if (grantResults.isEmpty())
                    return

                // A denied permission other than background location ends the flow.
                // A denied background location permission is remembered for the completion.
                var backgroundLocationPermissionDenied = false
                // The loop stops at the first denied permission other than background location, so
                // later entries are never checked.
                for (index in grantResults.indices) {
                    if (grantResults[index] != PackageManager.PERMISSION_GRANTED) {
                        // For user repeatedly denying in one rationale-flow
                        val neverAskAgain =
                            permissions.isNotEmpty()
                                &&
                                !shouldShowRequestPermissionRationale(permissions[index])

                        // A denied permission counts as never-ask-again when no rationale should
                        // be shown for it.
                        when (permissions[index]) {
                            Manifest.permission.ACCESS_BACKGROUND_LOCATION -> {
                                backgroundLocationPermissionDenied = true
                            }

                            else -> {
                                // Only such a permanent denial notifies the host; an ordinary
                                // denial returns without any callback and leaves the screen open.
                                if (neverAskAgain) {
                                    listener?.let {
                                        (it as PrivacySettingsOnboardingActivity).onPermissionDenied()
                                    }
                                }
                                return
                            }
                        }
                    }
                }

                // On API 29 and lower, the outcome depends only on whether background location was
                // denied.
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
                    completePermissions(backgroundLocationPermissionDenied)
                } else {
                    // From API 30 on, a granted coarse or fine location opens the next screen.
                    val result = permissions.zip(grantResults.toTypedArray()).toMap()
                    val coarseLocationGranted =
                        result[Manifest.permission.ACCESS_COARSE_LOCATION] == PackageManager.PERMISSION_GRANTED
                    val fineLocationGranted =
                        result[Manifest.permission.ACCESS_FINE_LOCATION] == PackageManager.PERMISSION_GRANTED

                    // In this branch, a granted coarse or fine location opens the next fragment
                    // whatever the background location result was.
                    if (coarseLocationGranted || fineLocationGranted) {
                        listener?.let {
                            (it as PrivacySettingsOnboardingActivity).addFragment(HuntingGroupSwitchListener(), false)
                        }
                    } else {
                        completePermissions(backgroundLocationPermissionDenied)
                    }
                }
            }
            else -> {
            }
        }
    }

    /**
     * Logs the same accept event on both paths. True adds HuntingGroupSwitchListener without
     * replacing the current fragment's flow, and false reports acceptance to the host.
     */
    private fun completePermissions(isBackgroundLocationPermissionDenied: Boolean) {

        analytics.logEvent(
            eventName = "permissions",
            boolNo = false,
            stringSelectedOption1 = "accept",
            stringContentCategory = "netperform_general",
        )
        if (isBackgroundLocationPermissionDenied) {
            listener?.let {
                (it as PrivacySettingsOnboardingActivity).addFragment(HuntingGroupSwitchListener(), false)
            }
        } else {
            listener?.let {
                (it as PrivacySettingsOnboardingActivity).onPermissionsAccepted()
            }
        }
    }

    companion object {
        /**
         * The value passed to NetPerformService.onPermissionsResult when the accept button is
         * clicked.
         */
        const val defaultCode = 0
    }
}
