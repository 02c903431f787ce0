/*
 * Shows a single NotificationView screen on top of ErrorScreenFragment and holds the
 * PdfDownloadUtil used for the Deezer PDF download. Every screen and analytics identifier it
 * reports is null, and the keyboard utility is off. onCreateView binds the layout by hand and
 * throws if the notification view is missing, and onDestroyView drops the binding. The download
 * itself runs in the downloadDeezerPdf extension, which reads deezerServiceLazy.
 */
package at.galvevio.android.meina1.ui.core.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import analytics2.DefaultAnalyticsParams
import analytics2.ScreenTrackingModel
import app.ui.binding.LinearNotificationBinding
import app.beacon.ViewFinder
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.app.MeinA1Screen
import at.galvevio.android.meina1.ui.core.ErrorScreenFragment
import at.galvevio.android.meina1.ui.widget.NotificationView
import at.galvevio.android.meina1.util.PdfDownloadUtil
import android.widget.RelativeLayout
import org.koin.android.ext.android.inject

class DeezerFragment :  ErrorScreenFragment() {

    var binding: LinearNotificationBinding? = null

    override fun getScreenIdentifier(): MeinA1Screen? = null

    override fun getAnalyticsPage(): String? = null

    override fun getGA4Screen(): ScreenTrackingModel? {
        return null
    }

    override fun getGA4DefaultParameters(): DefaultAnalyticsParams? {
        return null
    }

    override fun usesKeyboardUtility(): Boolean {
        return false
    }

    /**
     * Resolved through Koin on first access; SYNCHRONIZED makes concurrent first reads share a
     * single instance.
     */
    val deezerServiceLazy: Lazy<PdfDownloadUtil> =
        inject(mode = LazyThreadSafetyMode.SYNCHRONIZED)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val root = inflater.inflate(R.layout.fragment_deezer, container, false)
        val view = ViewFinder.findChildViewById(root, R.id.notification) as NotificationView?
        if (view != null) {
            val rootView = root as LinearLayout
            binding = LinearNotificationBinding(rootView, view)
            return rootView
        }
        val missingId = root.resources.getResourceName(R.id.notification)
        throw NullPointerException("Missing required view with ID: ${missingId}")
    }

    /**
     * The full-screen overlay shown while the PDF downloads; null before the view exists.
     */
    val downloadOverlay: RelativeLayout?
        get() = fullScreenOverlay

    override fun onDestroyView() {
        super.onDestroyView()

        // Dropped after super.onDestroyView, so the fragment holds no views while it has no view.
        binding = null
    }

    companion object {
        const val INITIAL_STATE = 0
    }
}
