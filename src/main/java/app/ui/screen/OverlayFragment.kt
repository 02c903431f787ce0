/*
 * A fragment that inflates an empty overlay layout, checks that its required child views exist,
 * and keeps a binding to the root until the view is destroyed. setupViews shows the primary area
 * and hides the secondary one. As soon as the screen is shown, it reports RESULT_OK to the host
 * activity and finishes it. The title, screen identifier and analytics hooks all return null.
 */
package app.ui.screen

import analytics2.DefaultAnalyticsParams
import analytics2.ScreenTrackingModel
import app.ui.binding.EmptyConstraintBinding
import app.beacon.ViewFinder
import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.app.MeinA1Screen
import at.galvevio.android.meina1.ui.core.BaseOverlayFragment
import at.galvevio.android.meina1.ui.widget.OverlayActionView
import at.galvevio.android.meina1.ui.widget.toolbar.OverlayToolbar
import at.galvevio.android.meina1.util.gone
import at.galvevio.android.meina1.util.show

class OverlayFragment : BaseOverlayFragment() {
    /**
     * Non-null only between a successful onCreateView and onDestroyView.
     */
    private var binding: EmptyConstraintBinding? = null

    override fun getTitle(context: Context?): String? = null

    override fun getScreenIdentifier(): MeinA1Screen? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        val view = inflater.inflate(R.layout.fragment_overlay_empty, container, false)
        // Every required child must be present; the first missing one is reported by name.
        var missingId = R.id.overlay_empty_image
        if (ViewFinder.findChildViewById<ImageView>(view, R.id.overlay_empty_image) != null) {
            missingId = R.id.overlay_empty_headline
            if (ViewFinder.findChildViewById<TextView>(view, R.id.overlay_empty_headline) != null) {
                missingId = R.id.overlay_empty_text
                if (ViewFinder.findChildViewById<TextView>(view, R.id.overlay_empty_text) != null) {
                    missingId = R.id.overlay_body
                    if (ViewFinder.findChildViewById<ConstraintLayout>(view, R.id.overlay_body) != null) {
                        missingId = R.id.overlay_notification
                        if (ViewFinder.findChildViewById<OverlayActionView>(view, R.id.overlay_notification) != null) {
                            missingId = R.id.toolbar
                            if (ViewFinder.findChildViewById<OverlayToolbar>(view, R.id.toolbar) != null) {
                                // The cast requires the layout's root to be a ConstraintLayout;
                                // any other root throws ClassCastException.
                                val layout = view as ConstraintLayout
                                binding = EmptyConstraintBinding(layout)
                                return layout
                            }
                        }
                    }
                }
            }
        }
        // getResourceName yields the full "package:type/entry" form of the missing ID.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding keeps no reference to the destroyed view hierarchy.
        binding = null
    }

    override fun getGA4Screen(): ScreenTrackingModel? = null

    override fun getAnalyticsPage(): String? = null

    override fun getGA4DefaultParameters(): DefaultAnalyticsParams? = null

    override fun setupViews() {
        super.setupViews()
        // The !! requires onCreateView to have run and onDestroyView not yet, or it throws.
        binding!!.let { binding ->
            primaryArea?.show()
            secondaryArea?.gone()
        }
    }

    override fun onScreenShown() {
        // The result is set before finish so the caller receives RESULT_OK. With no attached
        // activity, both calls do nothing.
        activity?.setResult(Activity.RESULT_OK)
        activity?.finish()
    }
}
