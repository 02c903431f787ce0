/*
 * Shows the current subscriber's active options in an expandable list, with a header, a footer
 * giving the option count and monthly total, and per-option actions. getModel picks an options
 * source for the subscriber type, records whether cancelling is allowed, and returns the options,
 * which updateUI then draws. The chosen provider and the eligible flag are shared with the later
 * steps: action-link clicks send activation links through that provider, and eligible decides
 * cancel support when the list adapter is first built. Data is loaded through the inherited
 * loadData when the view is created, and again after a cancel result comes back.
 */
package at.galvevio.android.meina1.ui.options

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.analytics.GA4ContentCategory
import at.galvevio.android.meina1.analytics.GA4PageCategory
import at.galvevio.android.meina1.analytics.GA4PageProductCategory
import at.galvevio.android.meina1.analytics.GA4PageProductSubcategory
import at.galvevio.android.meina1.analytics.GA4PageType
import at.galvevio.android.meina1.app.MeinA1Screen
import at.galvevio.android.meina1.app.controller.TransitionController
import at.galvevio.android.meina1.mwc.core.exception.MiddlewareException
import at.galvevio.android.meina1.mwc.service.common.DurationUnit
import at.galvevio.android.meina1.providers.mobile.PrepaidOptionsSource
import at.galvevio.android.meina1.providers.mobile.model.my.options.ActiveOptionViewModel
import at.galvevio.android.meina1.providers.mobile.model.my.options.ActiveOptionsViewModel
import at.galvevio.android.meina1.ui.core.A1WebviewFragment
import at.galvevio.android.meina1.ui.core.DetailPageServiceFragment
import at.galvevio.android.meina1.ui.core.GeneralSuccessOverlayActivity
import at.galvevio.android.meina1.ui.core.views.TextCallback
import at.galvevio.android.meina1.util.PhoneNumbers
import at.galvevio.android.meina1.util.getFragmentThemeColor
import at.galvevio.android.meina1.util.gone
import at.galvevio.android.meina1.util.show
import app.tariff.BundleUtils
import app.ui.binding.ErrorBinding
import app.format.PriceFormatter
import app.format.DurationFormatter
import kotlinx.coroutines.launch
import logging.Logger
import org.koin.android.ext.android.inject
import analytics2.DefaultAnalyticsParams
import analytics2.ScreenTrackingModel

class ActiveOptionsFragment : DetailPageServiceFragment<ActiveOptionsViewModel>(), TextCallback {

    /**
     * Non-null only between onCreateView and onDestroyView; every binding!! access assumes the
     * view exists.
     */
    var binding: ErrorBinding? = null
    /**
     * The header and footer views are inflated once by updateUI and reused on every later refresh.
     */
    private lateinit var headerView: View
    private lateinit var footerView: View
    private var model: ActiveOptionsViewModel? = null
    /**
     * True only if the provider's fetchDeleteOptionInfo returned true; it reaches the adapter only
     * when the adapter is created.
     */
    private var eligible = false
    /**
     * Set in getModel; later activation-link requests go through this same instance.
     */
    private var provider: PrepaidOptionsSource? = null
    private var adapter: MobileActiveOptionsAdapter? = null
    private val providerFactory: SubscriberProviderRouter by inject()
    private val amountFormatter: PriceFormatter by inject()
    private val durationFormatter: DurationFormatter by inject()

    override fun getGA4Screen(): ScreenTrackingModel {
        return ScreenTrackingModel("active add-ons", "service page")
    }

    override fun getAnalyticsPage(): String {
        return "MOBILE_OPTIONS"
    }

    override fun getGA4DefaultParameters(): DefaultAnalyticsParams {
        return DefaultAnalyticsParams(
                GA4ContentCategory.SERVICE,
                GA4PageCategory.PRIVATE,
                GA4PageProductCategory.SERVICE,
                GA4PageProductSubcategory.ADD_ON,
                GA4PageType.SERVICE_PAGE,
                null,
                "add-ons",
                subscriberContext.isCurrentEligible()
        )
    }

    override fun getScreenIdentifier(): MeinA1Screen {
        return MeinA1Screen.OPTIONS
    }

    override fun getTitle(context: Context?): String? {
        return context?.getString(R.string.manage_options_title)
    }

    /**
     * The base result is discarded and this fragment's own binding root becomes the view.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        val newBinding = ErrorBinding.inflate(inflater, container)
        binding = newBinding
        return newBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding keeps the destroyed view from being held until the fragment itself
        // goes away.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The load runs in the view lifecycle scope, so it is cancelled if the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            loadData()
        }
    }

    @Throws(MiddlewareException::class)
    override suspend fun getModel(): ActiveOptionsViewModel {
        // Steps run in order: subscriber type, then provider, then eligibility, then the options.
        // With no provider, eligible is false and an empty model is returned; a
        // MiddlewareException propagates to the caller.
        val type = subscriberContext.getCurrentSubscriber().subscriberType()
        provider = providerFactory.getProviderForType(type)
        eligible = provider?.fetchDeleteOptionInfo() == true

        return provider?.getActiveOptions() ?: ActiveOptionsViewModel()
    }

    suspend fun sendActivationLink(option: ActiveOptionViewModel) {
        // The top layout is made visible before the request starts.
        binding!!.layoutTop.root.show()
        try {
            provider?.sendActivationLink(option.optionId)
            subscriberContext.trackingType()
            option.name
            showSuccessOverlay()
        } catch (e: MiddlewareException) {
            Logger.error(e.errorMessage)
            e.errorCode
            subscriberContext.trackingType()
            showErrorScreen(
                    "MOBILE_OPTIONS",
                    e,
                    getString(R.string.options_activation_link_error_title),
                    getString(R.string.options_activation_link_error_text),
                    null,
                    RetryActivationLinkHandler(this, option)
            )
        }
    }

    /**
     * The action link of an option (DNS protection or Deezer setup) sends its activation link.
     */
    fun onActionLinkClicked(option: ActiveOptionViewModel) {
        // The suspend send call needs a coroutine; the view lifecycle scope ends it when the view
        // is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            sendActivationLink(option)
        }
    }

    fun showSuccessOverlay() {
        // The number is formatted in national form, and is null when the subscriber has none.
        val phoneNumber = subscriberContext.getCurrentSubscriber().phoneNumber()?.let { PhoneNumbers.formatNational(it) }
        // The full-screen overlay is hidden before the success activity starts.
        fullScreenOverlay?.gone()
        val requiredContext = requireContext()
        appController.startActivityWithTransition(
                requiredContext,
                Intent(getContext(), GeneralSuccessOverlayActivity::class.java).apply {
                    putExtra("GENERAL_SUCCESS_PRODUCT_HEADER_ARG", true)
                    putExtra("GENERAL_SUCCESS_TITLE_ARG", getString(R.string.options_activation_link_success_title))
                    putExtra("GENERAL_SUCCESS_HEADLINE_ARG", getString(R.string.options_activation_link_success_headline, phoneNumber))
                },
                TransitionController.Transition.ENTER_FROM_BOTTOM
        )
    }

    override fun updateUI(viewModel: ActiveOptionsViewModel) {
        model = viewModel

        // The views are inflated against the list for layout params, but attaching is left to
        // setHeaderView and setFooterView.
        if (!this::headerView.isInitialized) {
            headerView = layoutInflater.inflate(R.layout.view_my_options_xplore_tv_header, binding!!.expandableListView, false)
        }
        if (!this::footerView.isInitialized) {
            footerView = layoutInflater.inflate(R.layout.view_my_options_xplore_tv_footer, binding!!.expandableListView, false)
        }

        val options: List<ActiveOptionViewModel>? = model?.options
        // This is 0 when the model or its list is null, so the plural lookup always gets a number.
        val optionsCount = model?.options?.size ?: 0

        // The count picks the plural form and fills it; for example, 3 options with a total add "
        // zu ", the formatted amount and the monthly duration suffix.
        var footerText = resources.getQuantityString(R.plurals.active_options_count, optionsCount, optionsCount)
        if (model?.totalAmount != null) {
            footerText += " zu " + amountFormatter.format(model?.totalAmount) + durationFormatter.format(DurationUnit.MONTHLY)
        }
        // Safe calls skip the text or colour if the footer layout lacks that id.
        footerView.findViewById<TextView>(R.id.note_text)?.text = footerText
        footerView.findViewById<View>(R.id.note_container)?.setBackgroundColor(getFragmentThemeColor(R.color.grey_light))

        // The header is cleared first so repeated updateUI calls do not stack headers.
        binding!!.expandableListView.clearHeaderView()
        binding!!.expandableListView.setHeaderView(headerView)
        // An empty list shows the footer as the empty view plus the empty-state title; otherwise
        // the footer is replaced as a normal footer.
        if (options.isNullOrEmpty()) {
            binding!!.expandableListView.setEmptyView(footerView)
            binding!!.title.text = getString(R.string.options_empty)
            binding!!.title.visibility = View.VISIBLE
        } else {
            binding!!.expandableListView.clearFooterView()
            binding!!.expandableListView.setFooterView(footerView)
        }
        // An existing adapter only gets new items (and redraws), and the expand/collapse listener is
        // renewed with them. hasCancelButton keeps what the first call set.
        val existingAdapter = binding!!.expandableListView.adapter as MobileActiveOptionsAdapter?
        adapter = existingAdapter
        // Only a new adapter gets the option listener and cancelEnabled, so eligible changes after
        // the first build have no effect.
        if (existingAdapter == null) {
            val newAdapter = MobileActiveOptionsAdapter(requireContext())
            newAdapter.optionActionListener = this
            adapter = newAdapter
            newAdapter.cancelEnabled = eligible
            newAdapter.secondaryActionListener = this
            newAdapter.items = options ?: emptyList()
            binding!!.expandableListView.setAdapter(newAdapter)
            binding!!.expandableListView.setOnExpandCollapseListener(ActiveOptionsExpandCollapseListener(options, this))
        } else {
            existingAdapter.secondaryActionListener = this
            existingAdapter.items = options ?: emptyList()
            binding!!.expandableListView.setOnExpandCollapseListener(ActiveOptionsExpandCollapseListener(options, this))
            // The items were replaced in place on an adapter already attached, so the list must be
            // told to redraw.
            existingAdapter.notifyDataSetChanged()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the cancel request code triggers a reload, whatever the resultCode; other codes are
        // ignored.
        viewLifecycleOwner.lifecycleScope.launch {
            when (requestCode) {
                CancelOptionActivity.REQUEST_CANCEl_OPTION -> {
                    loadData()
                }
            }
        }
    }

    /**
     * The selected URL opens in a webview fragment titled with this screen's title.
     */
    override fun onValueSelected(url: String) {
        val fragment = A1WebviewFragment()
        fragment.arguments = BundleUtils.bundleOf(
                Pair("WEBVIEW_URL_ARG", url),
                Pair("WEBVIEW_TITLE_ARG", getTitle(requireContext()))
        )
        contentManager.openFragment(fragment)
    }
}
