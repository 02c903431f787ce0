/*
 * Shows a dashboard promotion as an overlay built from a DashboardPromotionModel passed in the
 * fragment arguments. onViewCreated reads the model, reports a display event and fills in the
 * image, title, text and button. Each part is hidden when its field is blank or, for the button,
 * absent. The view binding exists only between onCreateView and onDestroyView. The promotion
 * button hands off to PromotionButtonClickListener, the close button dismisses the overlay, and
 * onDismiss reports a click_nav event to the dashboard tracker.
 */
package at.galvevio.android.meina1.ui.main

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import analytics.AnalyticsTrackerContract
import analytics.TrackerContext
import analytics.TrackingLocation
import analytics2.AnalyticsHelper
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.app.controller.CardActionController
import at.galvevio.android.meina1.providers.common.model.dashboard.DashboardPromotionModel
import at.galvevio.android.meina1.util.getSerializableCompat
import at.galvevio.android.meina1.util.gone
import at.galvevio.android.meina1.util.show2
import com.bumptech.glide.Glide
import base.BaseFragment
import app.ui.binding.PromotionOverlayBinding
import extensions.setClickListener
import org.koin.android.ext.android.inject

class DashboardPromotionOverlayFragment : BaseFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView, so the non-null asserts below hold only
     * while the view exists.
     */
    internal var binding: PromotionOverlayBinding? = null
    internal val analyticsHelper: AnalyticsHelper by inject()
    internal val actionController: CardActionController by inject()
    /**
     * Built on first use, this tracker reports under the dashboard location, and the synchronized
     * lazy creates it only once.
     */
    private val analyticsTracker by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        analyticsHelper.trackerFactory.createTracker<AnalyticsTrackerContract>(
            TrackerContext(
                TrackingLocation.Dashboard,
                null
            )
        )
    }
    private val secondaryTracker by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        analyticsHelper.trackerFactory.createTracker<AnalyticsTrackerContract>(
            TrackerContext(
                TrackingLocation.MeinX,
                null
            )
        )
    }
    /**
     * Assigned only in onViewCreated, from the fragment arguments.
     */
    internal lateinit var model: DashboardPromotionModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupOverlay()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = PromotionOverlayBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        val tracker = analyticsTracker
        // Touches the lateinit model, which throws if it was never set
        model.id
        // Every dismissal is reported as click_nav, whether it comes from the close button, the
        // promotion button or elsewhere.
        tracker.trackEvent("click_nav")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The !! throws when the arguments hold no model under this key, so whoever opens the
        // overlay must always supply one.
        model = requireArguments().getSerializableCompat(
            "DASHBOARD_PROMOTION_MODEL_ARG",
            DashboardPromotionModel::class.java
        )!!

        val tracker = analyticsTracker
        model.id
        tracker.trackEvent("display")

        val binding = binding!!

        // Whitespace-only values count as missing, here and in the title and text checks below.
        if (model.imageUrl.isNotBlank()) {
            Glide.with(requireContext())
                .load(model.imageUrl)
                .into(binding.promotionOverlayImage)

            // Only the top two corners are rounded, by the margin_m dimension in pixels; the
            // bottom corners keep their existing shape.
            val radius = binding.promotionOverlayImage.resources.getDimension(R.dimen.margin_m)
            val shapeAppearanceModel = binding.promotionOverlayImage.shapeAppearanceModel
                .toBuilder()
                .setTopLeftCornerSize(radius)
                .setTopRightCornerSize(radius)
                .build()

            binding.promotionOverlayImage.shapeAppearanceModel = shapeAppearanceModel

            binding.promotionOverlayImage.show2()
        } else {
            binding.promotionOverlayImage.gone()
        }

        if (model.headline.isNotBlank()) {
            binding.promotionOverlayTitle.text = model.headline
            binding.promotionOverlayTitle.show2()
        } else {
            binding.promotionOverlayTitle.gone()
        }

        if (model.text.isNotBlank()) {
            binding.promotionOverlayText.text = model.text
            binding.promotionOverlayText.show2()
        } else {
            binding.promotionOverlayText.gone()
        }

        // With no button in the model the button is hidden; when present, it opens the button's
        // target and dismisses the overlay.
        model.button?.let {
            binding.promotionOverlayButton.text = it.title
            // The listener receives the fragment itself, so it can run the fragment's button
            // handling and then dismiss it.
            binding.promotionOverlayButton.setClickListener(PromotionButtonClickListener(this))
            binding.promotionOverlayButton.show2()
        } ?: run {
            binding.promotionOverlayButton.gone()
        }

        binding.closeButton.setClickListener {
            dismiss()
        }
    }
}
