/*
 * Shows the privacy policy screen. onCreateView inflates the layout, checks that each required
 * view exists and wraps the ones it keeps in a PrivacyPolicyBinding. onViewCreated then fills the
 * section layouts by splitting string resources on newlines and handing the lines to one shared
 * SnippetRenderer. The binding is non-null only from the end of onCreateView until onDestroyView,
 * and onViewCreated dereferences it with !!, so onCreateView must have returned normally first.
 * When the screen is opened from onboarding, the overlay toolbar replaces the detail toolbar and
 * its spacer.
 */
package app.privacy

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.Space
import android.widget.TextView
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import app.beacon.ViewFinder
import app.ui.binding.PrivacyPolicyBinding
import analytics2.DefaultAnalyticsParams
import analytics2.ScreenTrackingModel
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.app.MeinA1Screen
import at.galvevio.android.meina1.ui.core.ErrorScreenFragment
import at.galvevio.android.meina1.ui.widget.ErrorScreenView
import at.galvevio.android.meina1.ui.widget.toolbar.DetailPageToolbar
import at.galvevio.android.meina1.ui.widget.toolbar.OverlayToolbar
import at.galvevio.android.meina1.util.SnippetRenderer
import at.galvevio.android.meina1.util.gone
import at.galvevio.android.meina1.util.show
import kotlin.LazyThreadSafetyMode

/**
 * Screen showing the sections of the privacy policy
 */
class PrivacyPolicyFragment : ErrorScreenFragment() {
    /**
     * Set at the end of onCreateView and cleared in onDestroyView, so it only holds views of the
     * current view hierarchy.
     */
    var binding: PrivacyPolicyBinding? = null

    override fun getAnalyticsPage(): String {
        return "PRIVACY_SETTINGS"
    }

    override fun getScreenIdentifier(): MeinA1Screen? {
        return null
    }

    /**
     * Returns null when no context is given; this same value becomes the detail toolbar title.
     */
    override fun getTitle(context: Context?): String? {
        return context?.getString(R.string.privacy_policy_title)
    }

    override fun getGA4DefaultParameters(): DefaultAnalyticsParams? {
        return null
    }

    override fun getGA4Screen(): ScreenTrackingModel? {
        return null
    }

    /**
     * Created on first use and then reused for every section this fragment instance renders.
     */
    val bulletFormatter by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        SnippetRenderer()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        val rootView = inflater.inflate(R.layout.fragment_privacy_policy, container, false)
        // every view of the layout is required; the first missing one is reported below
        var missingId = R.id.privacy_sdk_scroll_view
        // Each return@bind leaves this block and falls through to the throw below, with missingId
        // already naming the view whose lookup failed; e.g. if error_view is absent, missingId was
        // set to R.id.error_view just before that lookup, so the message names error_view.
        run bind@{
            // The scroll view, error view, loading layout and barrier are only checked for
            // presence and are not kept in the binding.
            if ((ViewFinder.findChildViewById(rootView, R.id.privacy_sdk_scroll_view) as ScrollView?) == null) return@bind
            missingId = R.id.detail_toolbar
            val detailToolbar = ViewFinder.findChildViewById(rootView, R.id.detail_toolbar) as DetailPageToolbar?
                ?: return@bind
            missingId = R.id.error_view
            if ((ViewFinder.findChildViewById(rootView, R.id.error_view) as ErrorScreenView?) == null) return@bind
            missingId = R.id.loading_layout
            ViewFinder.findChildViewById(rootView, R.id.loading_layout) as RelativeLayout? ?: return@bind
            missingId = R.id.margin_spacer
            val marginSpacer = ViewFinder.findChildViewById(rootView, R.id.margin_spacer) as Space?
                ?: return@bind
            missingId = R.id.overlay_toolbar
            val overlayToolbar = ViewFinder.findChildViewById(rootView, R.id.overlay_toolbar) as OverlayToolbar?
                ?: return@bind
            missingId = R.id.privacy_policy_first_section
            val firstSection = ViewFinder.findChildViewById(rootView, R.id.privacy_policy_first_section) as LinearLayout?
                ?: return@bind
            missingId = R.id.privacy_policy_second_section
            val secondSection = ViewFinder.findChildViewById(rootView, R.id.privacy_policy_second_section) as LinearLayout?
                ?: return@bind
            missingId = R.id.privacy_policy_third_section
            val thirdSection = ViewFinder.findChildViewById(rootView, R.id.privacy_policy_third_section) as LinearLayout?
                ?: return@bind
            missingId = R.id.privacy_sdk_barrier
            if ((ViewFinder.findChildViewById(rootView, R.id.privacy_sdk_barrier) as Barrier?) == null) return@bind

            // rootView is cast to ConstraintLayout here, so the layout's root must be of that type
            // or the cast throws.
            binding = PrivacyPolicyBinding(
                rootView as ConstraintLayout, detailToolbar, marginSpacer, overlayToolbar,
                firstSection, secondSection, thirdSection
            )

            // The arguments bundle may be null, and getBoolean yields false for a missing key, so
            // only an explicit true selects the onboarding toolbars.
            if (arguments?.getBoolean("PRIVACY_SETTINGS_FROM_ONBOARDING_ARG") == true) {
                binding!!.detailToolbar.gone()
                binding!!.marginSpacer.gone()

                binding!!.overlayToolbar.show()
                // The safe calls skip these two toggles if the overlay toolbar has no such child.
                binding!!.overlayToolbar.findViewById<View>(R.id.onboarding_toolbar_title)
                    ?.gone()
                binding!!.overlayToolbar.findViewById<View>(R.id.onboarding_toolbar_leading_icon)
                    ?.show()
            } else {
                binding!!.detailToolbar.setTitle(getTitle(context))
            }
            // Returning from inside run exits onCreateView itself, so the throw is reached only
            // after a failed lookup.
            return binding!!.root
        }
        throw NullPointerException(
            "Missing required view with ID: " + rootView.resources.getResourceName(missingId)
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references once the view is destroyed; any binding!! use after this point
        // throws.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each string is split on "\n", so a resource like "a\nb" becomes the two lines ["a", "b"]
        // that the renderer lays out in the given section; every call here passes false as the
        // last argument.
        var p1Text = getString(R.string.privacy_policy_first_paragraph)
        bulletFormatter.render(
            context,
            binding!!.thirdSection, p1Text.split("\n"), false
        )

        p1Text = getString(R.string.privacy_policy_first_paragraph2)
        bulletFormatter.render(
            context,
            binding!!.firstSection, p1Text.split("\n"), false
        )

        p1Text = getString(R.string.privacy_policy_second_paragraph)
        bulletFormatter.render(
            context,
            binding!!.secondSection, p1Text.split("\n"), false
        )
    }
}
