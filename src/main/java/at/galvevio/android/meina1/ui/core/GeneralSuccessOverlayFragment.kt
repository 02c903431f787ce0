/*
 * Shows a success overlay that is configured entirely by argument keys: title, headline, HTML
 * subheadline, hint, product header flag, rating flag, action titles and secondary-as-link flag.
 * The layout is held in a view binding that exists only between onCreateView and onDestroyView.
 * The rating flag chooses between the rating box with its action button and the overlay action
 * bar. Back press, the action button, the finish action and a resume with closeOnResume set all
 * end in finishing the host activity. GA4 parameters and the screen model are reported only when
 * the title argument equals the purchased-add-on headline.
 */
package at.galvevio.android.meina1.ui.core

import android.content.Context
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.analytics.GA4ContentCategory
import at.galvevio.android.meina1.analytics.GA4PageCategory
import at.galvevio.android.meina1.analytics.GA4PageProductSubcategory
import at.galvevio.android.meina1.analytics.GA4PageType
import at.galvevio.android.meina1.app.MeinA1Screen
import at.galvevio.android.meina1.ui.options.OptionKeyHolder
import at.galvevio.android.meina1.ui.widget.WebviewCallback
import at.galvevio.android.meina1.util.gone
import at.galvevio.android.meina1.util.isNotNullOrEmpty
import at.galvevio.android.meina1.util.show
import bindings.GeneralSuccessOverlayBinding
import click.ViewClickBinder
import analytics2.DefaultAnalyticsParams
import analytics2.ScreenTrackingModel
import android.transition.TransitionManager

/**
 * Shows a general success message with optional actions.
 */
class GeneralSuccessOverlayFragment : BaseOverlayFragment(), WebviewCallback {
    /**
     * Non-null only between onCreateView and onDestroyView; each binding!! call relies on that
     * window.
     */
    var binding: GeneralSuccessOverlayBinding? = null
    var options: OptionKeyHolder? = null
    /**
     * When true, onResume finishes the host activity right away.
     */
    var closeOnResume = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        return inflater.inflate(R.layout.general_success_overlay, container, false).let { view ->
            binding = GeneralSuccessOverlayBinding.bind(view)
            // The layout is inflated without attaching it to the container, so the returned root
            // is what the fragment system adds.
            binding!!.root
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Show the primary area, hide the secondary one
        primaryArea?.show()
        secondaryArea?.gone()
        // getBoolean with a default never yields null, so the elvis branch runs only when the
        // fragment has no arguments, which also hides the header.
        arguments?.getBoolean("GENERAL_SUCCESS_PRODUCT_HEADER_ARG", false)?.let {
            if (it) binding!!.productHeader.show() else binding!!.productHeader.gone()
        } ?: binding!!.productHeader.gone()

        val headline = arguments?.getString("GENERAL_SUCCESS_HEADLINE_ARG")
        // A null or empty headline argument keeps the text set in the layout.
        if (headline.isNotNullOrEmpty()) binding!!.headline.text = headline

        val subHeadline = arguments?.getString("GENERAL_SUCCESS_SUBHEADLINE_ARG")
        if (subHeadline.isNotNullOrEmpty()) {
            binding!!.subheadline.show()
            // The subheadline is parsed as HTML, so it may carry markup; the hint below is set as
            // plain text.
            binding!!.subheadline.text = Html.fromHtml(subHeadline)
        } else {
            binding!!.subheadline.gone()
        }
        val hint = arguments?.getString("GENERAL_SUCCESS_HINT_ARG")
        if (hint.isNotNullOrEmpty()) {
            binding!!.hint.show()
            binding!!.hint.text = hint
        } else {
            binding!!.hint.gone()
            binding!!.hint.gone()
        }

        // Close on action button click
        ViewClickBinder.setClickListener(binding!!.actionButton, GeneralSuccessClickListener(this))

        // Show rating widget
        if (arguments?.getBoolean("GENERAL_SUCCESS_SHOW_RATING_ARG", false) == true) {
            // With rating on, the standalone action button is shown and the overlay action bar is
            // hidden; without rating, the reverse applies.
            binding!!.ratingBox.bindCallbacks(this, false)
            // Show the rating and the action button, hide the overlay actions
            binding!!.ratingBox.show()
            binding!!.actionButton.show()
            binding!!.overlayAction.gone()
        } else {
            binding!!.ratingBox.gone()
            binding!!.actionButton.gone()
            binding!!.overlayAction.show()
        }

        // Show actions
        val primaryAction = arguments?.getString("GENERAL_SUCCESS_PRIMARY_ACTION_TITLE_ARG")
        val secondaryAction = arguments?.getString("GENERAL_SUCCESS_SECONDARY_ACTION_TITLE_ARG")
        if (primaryAction.isNotNullOrEmpty() || secondaryAction.isNotNullOrEmpty()) {
            // Bound only when at least one title is non-empty; FragmentInvokeAction is paired with
            // the primary title and GeneralSuccessUnitAction with the secondary one.
            binding!!.overlayAction.bindActions(
                FragmentInvokeAction(this),
                primaryAction,
                GeneralSuccessUnitAction(this),
                secondaryAction
            )
        }

        // Secondary action as a link?
        arguments?.getBoolean("GENERAL_SUCCESS_SECONDARY_ACTION_AS_LINK_ARG", false)?.let {
            // This can only switch the secondary action to a link; false leaves the bar's default.
            if (it) binding!!.overlayAction.setSecondaryAsLink(true)
        }
    }

    /**
     * A title argument wins over the default string; with no argument and no context the result is
     * null.
     */
    override fun getTitle(context: Context?) = arguments?.getString("GENERAL_SUCCESS_TITLE_ARG") ?: context?.getString(R.string.general_success_title)

    override fun getScreenTitle(context: Context?): String? = context?.getString(R.string.button_understood)

    /**
     * Reports the back press as handled after finishing the host activity.
     */
    override fun onBackPressed(): Boolean = true.also {
        onScreenShown()
    }

    override fun setLoading(isLoading: Boolean) {
        analytics.trackEvent("click_send")
        // Whatever isLoading is, this tracks "click_send" and starts a delayed transition on the
        // root, so the next layout changes animate.
        TransitionManager.beginDelayedTransition(binding!!.root, null)
    }

    override fun onResume() {
        super.onResume()
        if (closeOnResume) {
            onScreenShown()
        }
    }

    override fun getAnalyticsPage(): String? {
        return null
    }

    override fun getGA4DefaultParameters(): DefaultAnalyticsParams? {
        val generalSuccessTitle = arguments?.getString("GENERAL_SUCCESS_TITLE_ARG")
        // getString needs an attached fragment. Only the purchased-add-on headline produces
        // parameters; productAssociation comes from whether the subscriber context has a contract.
        if ( generalSuccessTitle == getString(R.string.checkout_general_success_purchased_headline)) {
            return DefaultAnalyticsParams(
                GA4ContentCategory.SALES,
                GA4PageCategory.PRIVATE,
                pageType = GA4PageType.CHECKOUT_PAGE,
                pageProductSubcategory = GA4PageProductSubcategory.ADD_ON,
                productAssociation = subscriberContext.hasContract()
            )
        } else return null
    }

    override fun getGA4Screen(): ScreenTrackingModel? {
        val generalSuccessTitle = arguments?.getString("GENERAL_SUCCESS_TITLE_ARG")
        return when {
            // Uses the same title check as getGA4DefaultParameters, so the screen model and the
            // parameters appear together.
            generalSuccessTitle == getString(R.string.checkout_general_success_purchased_headline) -> ScreenTrackingModel("purchase add-on completed", "checkout page")
            else -> null
        }
    }

    override fun getScreenIdentifier(): MeinA1Screen? = null

    override fun onScreenShown() {
        // The safe call does nothing when the fragment is detached, because activity is then null.
        activity?.finish()
    }

    override fun onScreenHidden() {
        activity?.finish()
    }

    /**
     * The action button below the rating closes the screen.
     */
    fun onActionButtonClick() {
        onScreenShown()
    }

    /**
     * The secondary overlay action closes the screen.
     */
    fun onFinishAction() {
        onScreenHidden()
    }

    /**
     * Nothing happens here; this screen closes only by finishing its activity.
     */
    override fun close() {
        // NOP
    }

    override fun showWebview(fragment: A1WebviewFragment) {
        // Does nothing when contentManager is null.
        contentManager?.showFragment(fragment)
    }

}
