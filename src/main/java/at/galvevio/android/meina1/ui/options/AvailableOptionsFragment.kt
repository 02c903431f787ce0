/*
 * Shows the add-on options the current subscriber can order, as groups in an expandable list, and
 * opens an option's order screen or a linked web page from it. Once the view exists, a coroutine
 * reads the caller's KKW and runs loadData. loadData picks an options provider and, for the
 * postpaid provider, may first open a login or KKW overlay. The overlay's result comes back
 * through onActivityResult and runs loadData again. optionsProvider and kkwArg carry state between
 * loadData, getModel and updateUI, and binding is only set while the view exists.
 */
package at.galvevio.android.meina1.ui.options

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import analytics2.DefaultAnalyticsParams
import analytics2.ScreenTrackingModel
import app.tariff.BundleUtils
import app.ui.binding.ErrorBinding
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.analytics.GA4ContentCategory
import at.galvevio.android.meina1.analytics.GA4PageCategory
import at.galvevio.android.meina1.analytics.GA4PageProductSubcategory
import at.galvevio.android.meina1.analytics.GA4PageType
import at.galvevio.android.meina1.app.MeinA1Screen
import at.galvevio.android.meina1.app.controller.TransitionController
import at.galvevio.android.meina1.mwc.core.exception.service.trf.TariffChangeOngoingException
import at.galvevio.android.meina1.mwc.service.OptionService
import at.galvevio.android.meina1.providers.common.LinkProvider
import at.galvevio.android.meina1.providers.mobile.OptionsPostpaidProvider
import at.galvevio.android.meina1.providers.mobile.PrepaidOptionsSource
import at.galvevio.android.meina1.providers.mobile.model.my.options.AvailableOptionsViewModel
import at.galvevio.android.meina1.ui.core.A1WebviewFragment
import at.galvevio.android.meina1.ui.core.DetailPageServiceFragment
import at.galvevio.android.meina1.ui.core.views.TextCallback
import at.galvevio.android.meina1.ui.kirk.loginoverlay.KirkLoginOverlayActivity
import at.galvevio.android.meina1.ui.settings.EnterKKWOverlayActivity
import at.galvevio.android.meina1.util.getFragmentThemeColor
import at.galvevio.android.meina1.util.show
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject

class AvailableOptionsFragment : DetailPageServiceFragment<AvailableOptionsViewModel>(), TextCallback {
	companion object {
		const val DEFAULT_LABEL = 0
	}

	/**
	 * Maps the current subscriber's type to its options provider in loadData.
	 */
	private val providerRouter: SubscriberProviderRouter by inject()
	/**
	 * Supplies the auto-login data that decides whether loadData opens the login overlay first.
	 */
	private val linkProvider: LinkProvider by inject()

	//API
	private var optionsProvider: PrepaidOptionsSource? = null

	//UI
	private var viewModel: AvailableOptionsViewModel? = null
	/**
	 * Comes from the fragment arguments or from a KKW overlay result. It is passed to
	 * getAvailableOptions, to the order screen and to the adapter as the selected option.
	 */
	private var kkwArg: String? = null
	/**
	 * Non-null only between onCreateView and onDestroyView, so every binding!! below assumes a
	 * live view.
	 */
	private var binding: ErrorBinding? = null
	/**
	 * Inflated once on the first updateUI and reused as the list footer on later updates.
	 */
	private var mainContentView: View? = null
	private var headerView: View? = null

	/**
	 * productAssociation reports whether the current subscriber is eligible, as judged by
	 * subscriberContext.
	 */
	override fun getGA4DefaultParameters(): DefaultAnalyticsParams =
		DefaultAnalyticsParams(
			pageType = GA4PageType.PRODUCT_LIST_PAGE, contentCategory = GA4ContentCategory.SALES,
			pageProductSubcategory = GA4PageProductSubcategory.ADD_ON,
			pageCategory = GA4PageCategory.PRIVATE, serviceApplication = "add-ons",
			productAssociation = subscriberContext.isCurrentEligible()
		)

	override fun getGA4Screen(): ScreenTrackingModel =
		ScreenTrackingModel(
			"available add-ons",
			"product list page"
		)

	/**
	 * Replaces the tariff-change exception's message with a localized resource string and then
	 * rethrows it, so whatever handles the failure shows readable text.
	 */
	override suspend fun getModel(): AvailableOptionsViewModel {
		optionsProvider?.let {
			try {
				return it.getAvailableOptions(kkwArg)
			} catch (e: TariffChangeOngoingException) {
				e.localizedMessage = resources.getString(R.string.service_order_tariff_change_in_progress)
				throw e
			}
		}

		return AvailableOptionsViewModel()
	}

	override fun getScreenIdentifier(): MeinA1Screen = MeinA1Screen.OPTIONS

	override fun getTitle(context: Context?): String? {
		return context?.getString(R.string.options_title_available_options)
	}

	override suspend fun loadData() {
		//Pick the options provider for the current subscriber type
		try {
			// A provider that is not a PrepaidOptionsSource fails this cast. The catch treats that
			// like a lookup failure and shows the error screen without loading.
			optionsProvider = providerRouter
            .getProviderForType(subscriberContext.getCurrentSubscriber().subscriberType())
        as PrepaidOptionsSource?
		} catch (e: Exception) {
			showErrorScreen(getAnalyticsPage(), null, setupErrorScreenCallback())
			return
		}

		// A null provider also takes this path, and getModel then returns an empty model.
		if (optionsProvider !is OptionsPostpaidProvider) {
			// not the postpaid provider: load the data directly
			super.loadData()
			return
		}

		//Show options header
		val header = binding!!.root.findViewById<View>(R.id.detailPage)!!
		header.show()

		//Check if we need to autologin
		val autoLoginProvider = linkProvider.getIdentityAdminAutoLogin()
		val autoLogin = autoLoginProvider.identityAdminData

		// Checks the middleware flags for Sub-Services
		val isOptionsAvailable = middlewareContext.isSubServiceEnabledForFallback(OptionService::class.java, "OPT-AVL")
		val isKKWSupported = middlewareContext.isSubServiceEnabledForFallback(OptionService::class.java, "OPT-AVL-KKW")

		// Branch trace: auto-login data wins first. Otherwise, with options unavailable, KKW
		// supported, no KKW yet and a context, the KKW overlay opens. If options are unavailable
		// and either KKW is unsupported or still missing, the error screen shows. Every other case
		// fetches, for example options unavailable but a KKW already entered.
		if (autoLogin != null) {
			//Open the login overlay
			val intent = Intent(context, KirkLoginOverlayActivity::class.java)
			intent.putExtra("USERNAME_ARG", autoLogin.username)
			intent.putExtra("LOGIN_ALIAS_ARG", autoLogin.loginalias)
			intent.putExtra("EXPIRING_USERNAME_ARG", autoLogin.expiringPassword)
			// Request code 458 must match the login branch in onActivityResultCoroutine.
			appController.startActivityForResultWithTransition(
				requireContext(),
				intent,
				458,
				TransitionController.Transition.ENTER_FROM_BOTTOM
			)
		} else if (!isOptionsAvailable && isKKWSupported && kkwArg == null && context != null) {
			//Check KKW
			//NOTE: the result is handled in onActivityResult
			val intent = Intent(context, EnterKKWOverlayActivity::class.java)
			intent.putExtra(
				"KKW_TRACKING_PREVIOUS_SCREEN", getTitle(requireContext())
			)
			// Request code 456 must match the KKW branch in onActivityResultCoroutine.
			appController.startActivityForResultWithTransition(
				requireContext(),
				intent,
				456,
				TransitionController.Transition.ENTER_FROM_BOTTOM
			)
		} else if (!isOptionsAvailable && (!isKKWSupported || kkwArg == null)) {
			// error screen: no data
			showErrorScreen(getAnalyticsPage(), null, setupErrorScreenCallback())
		} else {
			//Fetch data
			super.loadData()
		}
	}

	override fun getAnalyticsPage(): String = "MOBILE_OPTIONS"

	override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
		super.onActivityResult(requestCode, resultCode, data)
		// loadData suspends, so the result is handled in a coroutine bound to the view lifecycle
		// and is cancelled if the view is destroyed first.
		viewLifecycleOwner.lifecycleScope.launch {
			onActivityResultCoroutine(requestCode, resultCode, data)
		}
	}

	/**
	 * The KKW passed by the caller (a preselected option id) is read before the first load.
	 */
	private suspend fun onViewCreatedCoroutine() {
		kkwArg = arguments?.getString("KKW_ARG")
		loadData()
	}

	/**
	 * 458 is the login overlay, 456 the KKW overlay (see loadData). A successful login loads
	 * again; an entered KKW is kept and the options are loaded with it. Any other outcome shows
	 * the error screen.
	 */
	private suspend fun onActivityResultCoroutine(requestCode: Int, resultCode: Int, data: Intent?) {
		// Request codes other than 458 and 456 are ignored.
		when (requestCode) {
			458 -> if (resultCode == Activity.RESULT_OK) loadData()
				else showErrorScreen(getAnalyticsPage(), null, setupErrorScreenCallback())
			456 -> if (resultCode == Activity.RESULT_OK) {
				// A missing extra leaves kkwArg null. In that case, with KKW supported and options
				// unavailable, the next loadData opens the KKW overlay again.
				kkwArg = data?.getStringExtra("KKW_ARG")
				loadData()
			} else {
				showErrorScreen(getAnalyticsPage(), null, setupErrorScreenCallback())
			}
		}
	}

	/**
	 * Opens the chosen link in the in-app web view under this screen's title; the false flag keeps
	 * external URLs out of the browser.
	 */
	override fun onValueSelected(url: String) {
		val webViewFragment = A1WebviewFragment()
		webViewFragment.arguments = BundleUtils.bundleOf(
			"WEBVIEW_URL_ARG" to url,
			"WEBVIEW_TITLE_ARG" to getTitle(requireContext()),
			"WEBVIEW_SHOW_BROWSER_FOR_EXTERNAL_URLS_ARG" to false
		)
		contentManager.show(webViewFragment)
	}

	/**
	 * The base class result is discarded; the fragment's view is always the ErrorBinding root.
	 */
	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
		super.onCreateView(inflater, container, savedInstanceState)
		val binding = ErrorBinding.inflate(inflater, container)
		this.binding = binding
		return binding.root
	}

	override fun onDestroyView() {
		super.onDestroyView()
		binding = null
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		viewLifecycleOwner.lifecycleScope.launch {
			onViewCreatedCoroutine()
		}
	}

	override fun updateUI(viewModel: AvailableOptionsViewModel) {
		this.viewModel = viewModel

		//Check if we want to jump into a subscription
		val optionId = arguments?.getString("OPTION_ID_ARG")
		for (optionGroupViewModel in this.viewModel?.optionGroups.orEmpty()) {
			if (optionGroupViewModel.options.any {
					it.optionId == optionId
				}) {
				//Order that option
				val intent = Intent(context, OrderOptionActivity::class.java)
				intent.putExtra("OPTION_ID_ARG", optionId)
				intent.putExtra("KKW_ARG", kkwArg)
				appController.startActivityWithTransition(
					requireContext(),
					intent,
					TransitionController.Transition.ENTER_FROM_BOTTOM
				)
				arguments?.remove("OPTION_ID_ARG")
				break
			}
		}

		//Prepare the views
		if (mainContentView == null) {
			// attachToRoot is false because the list itself attaches this view as its footer.
			mainContentView = layoutInflater.inflate(
				R.layout.expandable_list_main_content, binding!!.expandableListView, false
			)
		}
		if (headerView == null) {
			headerView =
				layoutInflater.inflate(R.layout.expandable_list_main_header, binding!!.expandableListView, false)
		}
		val title = headerView?.findViewById<TextView>(R.id.title_text)
		if (title != null) {
			title.text = getString(R.string.available_options_00e7)
		}
		val image = headerView?.findViewById<View>(R.id.title_image)
		if (image != null) {
			image.setBackgroundColor(getFragmentThemeColor(R.color.mobile_theme_yellow))
		}

		//Reset view
		binding!!.expandableListView.clearHeaderView()
		binding!!.expandableListView.setFooterView(mainContentView!!)
		val optionGroups = this.viewModel?.optionGroups

		//Show empty view
		if (optionGroups.isNullOrEmpty()) {
			// With no groups, the header view acts as the empty view and the title shows the "no
			// options" text.
			binding!!.expandableListView.setEmptyView(headerView)
			binding!!.title.text = getString(R.string.options_available_options_empty)
			binding!!.title.visibility = View.VISIBLE
		} else {
			binding!!.expandableListView.setEmptyView(null)
			binding!!.expandableListView.setHeaderView(headerView)
		}

		//Instantiate the adapter if not existing
		var adapter = binding!!.expandableListView.adapter as OptionGroupAdapter?
		if (adapter == null) {
			// Only the first update wires up the listener, the KKW selection and the
			// expand/collapse listener. That listener keeps the group list from this first call,
			// while later updates only replace the adapter's items.
			adapter = OptionGroupAdapter(requireContext())
			adapter.selectionListener = this
			adapter.selectedOptionId = kkwArg
			adapter.items = optionGroups?.toList() ?: emptyList()
			binding!!.expandableListView.adapter = adapter
			binding!!.expandableListView.setOnExpandCollapseListener(
				OptionGroupItemSelectListener(
					optionGroups, this
				)
			)
		} else {
			adapter.items = optionGroups?.toList() ?: emptyList()
		}

		//Check if we want to scroll to a specific option group
		if (arguments?.getString("SHOW_OPTIONGROUP_ARG") != null) {
			//Scroll to a specific group
			val optionGroupsList = this.viewModel?.optionGroups.orEmpty()
			var i = 0
			while (i < optionGroupsList.size) {
				if (optionGroupsList[i].name == arguments?.getString("SHOW_OPTIONGROUP_ARG")) {
					binding!!.expandableListView.scrollToPositionDelayed(i)
					break
				}
				i++
			}
		} else {
			// Only a non-negative index scrolls, passed as-is to scrollToPositionDelayed.
			if (arguments?.getInt("SHOW_OPTIONGROUPINDEX_ARG") ?: -1 >= 0) {
				arguments?.getInt("SHOW_OPTIONGROUPINDEX_ARG")?.let {
					binding!!.expandableListView.scrollToPositionDelayed(it)
				}
			}
		}
	}
}
