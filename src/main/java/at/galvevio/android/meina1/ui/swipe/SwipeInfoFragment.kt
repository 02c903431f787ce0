/*
 * Overlay screen that explains swiping and offers one close action. onCreateView inflates the
 * layout and checks the required child views in order, throwing for the first one missing.
 * setupViews hides the secondary area, shows the primary one and reads the deeplink flag. onStart
 * stores in shared preferences that the info was shown. Closing goes through closeScreen: with the
 * deeplink flag set, onScreenShown starts the scheme activity and then finishes; otherwise it only
 * finishes the activity.
 */
package at.galvevio.android.meina1.ui.swipe

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import analytics2.DefaultAnalyticsParams
import analytics2.ScreenTrackingModel

import app.ui.binding.RelativeBinding

import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.app.MeinA1Screen
import at.galvevio.android.meina1.app.controller.TransitionController
import at.galvevio.android.meina1.ui.core.BaseOverlayFragment
import at.galvevio.android.meina1.ui.widget.toolbar.OverlayToolbar
import at.galvevio.android.meina1.util.gone
import at.galvevio.android.meina1.util.show

import app.beacon.ViewFinder

class SwipeInfoFragment : BaseOverlayFragment() {

    /**
     * Written in setupViews and read by closeScreen and onScreenShown; it stays false until
     * setupViews has run.
     */
    private var openedFromDeeplink = false

    // base
    override fun getAnalyticsPage() = "SWIPE_INFO"

    override fun getGA4DefaultParameters(): DefaultAnalyticsParams? = null

    override fun getGA4Screen(): ScreenTrackingModel? = null

    override fun getScreenIdentifier(): MeinA1Screen? = null

    override fun getTitle(context: Context?) = context?.getString(R.string.swipe_info_title)

    /** The toolbar's button shown in setupViews runs closeScreen (performPrimaryAction's default). */
    override fun getPrimaryLabel(context: Context?): String? = context?.getString(R.string.general_close)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        // Inflated with attachToRoot false, so the container only supplies layout parameters.
        val rootView = inflater.inflate(R.layout.fragment_base_right_button, container, false)
        // the id of the first missing required view is reported
        var missingId = R.id.swipe_info_button
        // Each lookup runs only if the previous view was found, and missingId is advanced just
        // before it, so on failure missingId names the first view not found. For example, a
        // missing text view leaves swipe_info_text.
        if ((ViewFinder.findChildView(rootView, R.id.swipe_info_button) as Button?) != null) {
            missingId = R.id.swipe_info_content
            if ((ViewFinder.findChildView(rootView, R.id.swipe_info_content) as LinearLayout?) != null) {
                missingId = R.id.swipe_info_text
                if ((ViewFinder.findChildView(rootView, R.id.swipe_info_text) as TextView?) != null) {
                    missingId = R.id.swipe_info_image
                    if ((ViewFinder.findChildView(rootView, R.id.swipe_info_image) as ImageView?) != null) {
                        missingId = R.id.swipe_info_headline
                        if ((ViewFinder.findChildView(rootView, R.id.swipe_info_headline) as TextView?) != null) {
                            missingId = R.id.swipe_info_description
                            if ((ViewFinder.findChildView(rootView, R.id.swipe_info_description) as TextView?) != null) {
                                missingId = R.id.overlay_toolbar
                                if ((ViewFinder.findChildView(rootView, R.id.overlay_toolbar) as OverlayToolbar?) != null) {
                                    // The root must be a RelativeLayout, or this cast throws
                                    // ClassCastException.
                                    val binding = RelativeBinding(rootView as RelativeLayout)
                                    return binding.root
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = rootView.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onStart() {
        super.onStart()
        // Sets swipeInfoShown to true on every start; apply() writes the change asynchronously.
        requireContext().getSharedPreferences("at.galvevio.android.meina1_preferences", Context.MODE_PRIVATE).edit()
            .putBoolean("swipeInfoShown", true).apply()
        analytics.javaClass
    }

    override fun onStop() {
        super.onStop()
        analytics.javaClass
    }

    /**
     * From any other entry, closing just finishes the activity.
     */
    override fun closeScreen() {
        // deeplink -> forwarded through onScreenShown
        if(openedFromDeeplink) {
            onScreenShown()
        } else {
            activity?.finish()
        }
    }

    // overlay fragment
    override fun getScreenTitle(context: Context?): String? = context?.getString(R.string.swipe_overview_title)

    override fun setupViews() {
        super.setupViews()
        secondaryArea?.gone()
        primaryArea?.show()

        // A missing argument counts as not from a deeplink, so closing then only finishes the
        // activity, as does onScreenShown.
        openedFromDeeplink = arguments?.getBoolean("OPENED_FROM_DEEPLINK_ARG") ?: false
    }

    override fun onScreenShown() {
        analytics.javaClass

        // deeplink -> open the scheme uri
        // start activity before finishing fragment's activity
        if(openedFromDeeplink) {
            val data = Uri.parse("${getString(R.string.activity_scheme)}://${getString(R.string.activity_plantarif)}")
            val intent = Intent(Intent.ACTION_VIEW, data).apply {
                // NO_HISTORY keeps the started activity out of the history stack once the user
                // leaves it, and REORDER_TO_FRONT brings an existing instance forward instead of
                // creating a new one.
                addFlags(
                    Intent.FLAG_ACTIVITY_NO_HISTORY or
                            Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
            }
            appController.startActivityWithTransition(requireContext(), intent, TransitionController.Transition.CLOSE_TO_BOTTOM)

            activity?.finish()
        } else {
            activity?.finish()
        }
    }
}
