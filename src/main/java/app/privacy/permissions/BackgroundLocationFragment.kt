/*
 * Shows a message and a continue button and handles the result of the request made with code 4. A
 * granted background location permission records a "permissions" analytics event and asks the host
 * to start the main screen or close. A denied entry whose rationale the system would no longer
 * show asks the host for the privacy dialog instead. The host is captured in onAttach, and the
 * view binding lives only between onCreateView and onDestroyView.
 */
package app.privacy.permissions

import analytics2.AnalyticsHelper
import analytics2.DefaultAnalyticsParams
import analytics2.ScreenTrackingModel
import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.binding.ScrollButtonBinding
import at.galvevio.android.meina1.app.MeinA1Screen
import at.galvevio.android.meina1.ui.core.BaseOverlayFragment
import extensions.bind

class BackgroundLocationFragment : BaseOverlayFragment() {

    companion object {
        /**
         * Request code that identifies the callback of the background location permission request
         */
        const val REQUEST_CODE = 4
    }

    private var _binding: ScrollButtonBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, so it may only be used while the
     * view exists.
     */
    private val binding get() = _binding!!
    /**
     * Stays null when the attaching context does not implement PermissionsHost, which turns every
     * host call below into a no-op.
     */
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
        _binding = ScrollButtonBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references once the view is destroyed; the fragment itself may outlive
        // its view.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.message.bind(BackgroundLocationClickListener(this))
        binding.button.bind(ContinueClickListener(this))
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == REQUEST_CODE) {
            // Each index pairs a result with the permission name at the same position in the
            // permissions array.
            grantResults.forEachIndexed { index, granted ->
                if (granted == PackageManager.PERMISSION_GRANTED
                    && permissions[index] == Manifest.permission.ACCESS_BACKGROUND_LOCATION
                ) {
                    AnalyticsHelper.trackEvent(analytics, "permissions")
                    listener?.startMainOrClose()
                } else if (permissions.isEmpty() || !shouldShowRequestPermissionRationale(permissions[index])) {
                    // When Permissions is denied permanently,
                    // user needs to enable it manually from the settings.
                    listener?.showPrivacyDialog()
                }
            }
        }
    }
}
