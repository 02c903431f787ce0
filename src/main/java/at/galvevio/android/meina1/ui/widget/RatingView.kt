/*
 * Shows a rating row whose positive and negative icons, wired by bindCallbacks, either collapse a
 * visible button panel or take an action. The positive action opens the app's store entry through
 * AppController, and the negative one opens a feedback web view through the supplied callback.
 * Both actions log the same analytics event. Dependencies are injected lazily through Koin.
 */
package at.galvevio.android.meina1.ui.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import analytics2.AnalyticsHelper
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.app.controller.AppController
import at.galvevio.android.meina1.ui.core.A1WebviewFragment
import at.galvevio.android.meina1.util.UrlUtility
import at.galvevio.android.meina1.util.show2
import app.ui.binding.RatingBinding
import extensions.onClick
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class RatingView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr),
    KoinComponent {

    /**
     * Inflated without attaching, then added by hand, so the binding wraps the inflated root.
     */
    private val binding = RatingBinding.bind(LayoutInflater.from(context).inflate(R.layout.rating_layout, this, false).also {
        addView(it)
    })

    /**
     * Resolved from Koin on first access, not at construction.
     */
    private val storeController: AppController by inject()
    private val urlUtility: UrlUtility by inject()
    private val analytics: AnalyticsHelper by inject()

    fun bindCallbacks(callback: WebviewCallback, isTabletOrLandscape: Boolean) {
        if (isTabletOrLandscape) {
            val context = binding.ratingRow.text
            context.setTextColor(Color.WHITE)
        }
        // While the button panel is visible, a tap only hides it and calls show2 on the root; it
        // does not open the store.
        binding.ratingRow.positiveIcon.onClick {
            if (binding.ratingButtons.root.isVisible) {
                binding.rootView.show2()
                binding.ratingButtons.root.isVisible = false
            } else {
                openStore()
            }
        }

        binding.ratingRow.negativeIcon.onClick {
            if (binding.ratingButtons.root.isVisible) {
                binding.rootView.show2()
                binding.ratingButtons.root.isVisible = false
            } else {
                openFeedbackScreen(callback)
            }
        }

        binding.rootView.show2()
    }

    fun openStore() {
        // The package name is passed for both arguments.
        storeController.openUrlOrStore(context.packageName, context.packageName)
        analytics.trackEvent("click_nav")
    }

    fun openFeedbackScreen(callback: WebviewCallback) {
        // Failures while opening the feedback page are ignored
        runCatching {
            callback.showWebview(
                A1WebviewFragment().apply {
                    // The bundle carries the feedback URL, a localized title, the page tracking
                    // tag and a support flag set to false.
                    arguments = bundleOf(
                        "WEBVIEW_URL_ARG" to urlUtility.buildFeedbackUrl(this@RatingView.context),
                        "WEBVIEW_TITLE_ARG" to this@RatingView.context?.getString(R.string.feedback_title),
                        "PAGE_TRACK_ARG" to "FEEDBACK",
                        "WEBVIEW_SHOW_SUPPORT_ARG" to false
                    )
                }
            )
            analytics.trackEvent("click_nav")
            callback.close()
        }
    }
}
