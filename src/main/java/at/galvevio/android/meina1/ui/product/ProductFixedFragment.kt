/*
 * Builds the fixed-line product screen. loadData fetches the fixed product and the internet model.
 * For a product with TV it then fetches either the OneTV options and media box options (keyed by
 * the product's tsid) or the legacy TV model. The results are stored in fragment fields.
 * addContentItems later reads those fields to assemble cards, and the card set depends on whether
 * the product has TV and which TV variant it uses. loadData reaches showList only when
 * productModel is set, which matters because addContentItems dereferences productModel with !!.
 * optimizedListEnabled, decided during loading, picks between the speed-test card and the plain
 * tip card.
 */
package at.galvevio.android.meina1.ui.product

import app.list.BaseListItem

import app.subscription.SubscriberContext

import android.app.AlertDialog
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.analytics.GA4ContentCategory
import at.galvevio.android.meina1.analytics.GA4PageCategory
import at.galvevio.android.meina1.analytics.GA4PageProductCategory
import at.galvevio.android.meina1.analytics.GA4PageProductSubcategory
import at.galvevio.android.meina1.analytics.GA4PageType
import at.galvevio.android.meina1.analytics.GA4ProductCardName
import at.galvevio.android.meina1.app.MeinA1Screen
import at.galvevio.android.meina1.mwc.core.exception.MiddlewareException
import at.galvevio.android.meina1.mwc.core.subscriber.common.ExactSubscriberType
import at.galvevio.android.meina1.mwc.service.CardService
import at.galvevio.android.meina1.mwc.service.CyberProtectionService
import at.galvevio.android.meina1.mwc.service.FeaturesService
import at.galvevio.android.meina1.mwc.service.FixedProductService
import at.galvevio.android.meina1.mwc.service.FixedUsageService
import at.galvevio.android.meina1.mwc.service.PreloadServices
import at.galvevio.android.meina1.mwc.service.ctr.subscriptions.BillableUserType
import at.galvevio.android.meina1.providers.billableuser.OneTvProductManagementProvider
import at.galvevio.android.meina1.app.controller.AppController
import at.galvevio.android.meina1.providers.billableuser.model.MediaBoxOptionsModel
import at.galvevio.android.meina1.providers.billableuser.model.OneTvOptionsModel
import at.galvevio.android.meina1.providers.common.CommonDataProvider
import at.galvevio.android.meina1.providers.mobile.model.FixedProductInternetModel
import at.galvevio.android.meina1.providers.mobile.model.FixedProductModel
import at.galvevio.android.meina1.providers.mobile.model.FixedProductTvModel
import at.galvevio.android.meina1.ui.widget.NotificationType
import at.galvevio.android.meina1.util.getFragmentDrawable
import at.galvevio.android.meina1.util.gone
import at.galvevio.android.meina1.util.isNotNullOrEmpty
import at.galvevio.android.meina1.util.show
import config.ConfigRepository
import at.galvevio.android.meina1.providers.fixed.model.fxdprod.MyOptionModel
import at.galvevio.android.meina1.providers.fixed.model.fxdprod.MyProductModel
import kotlinx.coroutines.launch
import app.list.ListItem
import at.galvevio.android.meina1.providers.common.formatter.FormatStyle
import app.list.ListNotificationItem
import fixed.FixedSubscriber
import analytics2.DefaultAnalyticsParams
import analytics2.ScreenTrackingModel

@PreloadServices(
        serviceClasses = [
            CardService::class,
            CyberProtectionService::class,
            FeaturesService::class,
            FixedProductService::class,
            FixedUsageService::class
        ]
)
/**
 * Overrides the loading, analytics and list-content hooks of ProductFragment. Helpers such as
 * addMyTariffItem, addTipItem, addHeader, addActionItem and binding come from that base class.
 */
class ProductFixedFragment : ProductFragment() {

	/**
	 * Each lookup runs once, on first access, under a lock. The "as" cast throws
	 * ClassCastException if the lookup yields a different type.
	 */
	private val fixedProductService by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { FixedCommonDataProviderLookup(this).invoke() as CommonDataProvider }
	private val billableUserService by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { BillableUserProviderLookup(this).invoke() as OneTvProductManagementProvider }
	private val dataHelper by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { AppControllerLookup(this).invoke() as AppController }

	/**
	 * Set only in loadData: true when the remote config flag is on and the loaded product reports
	 * no hybrid option.
	 */
	private var optimizedListEnabled = false

	/**
	 * These fields are only overwritten by the load steps that actually run. On a refresh, a
	 * skipped or failed step leaves the value from the previous load in place. For example,
	 * tvModel keeps its old value when the product switches to OneTV.
	 */
	private var productModel: FixedProductModel? = null
	private var internetModel: FixedProductInternetModel? = null
	private var tvModel: FixedProductTvModel? = null
	private var oneTvOptions: OneTvOptionsModel? = null
	private var mediaBoxOptions: MediaBoxOptionsModel? = null
	/**
	 * Controls whether the online usage card gets a click listener. It is read from the middleware
	 * sub-service setting when loading.
	 */
	private var fixedUsageSummaryFlag: Boolean = false

	override fun getScreenIdentifier() = MeinA1Screen.PRODUCT_FIXED_KOMBI

	/**
	 * Tracking depends on the loaded product having an associated name. Before any load,
	 * productModel is null.
	 */
	override fun isTrackingEnabled() = productModel?.associatedName.isNotNullOrEmpty()

	override fun getAnalyticsPage(): String {
		val subscriber = subscriberContext.getCurrentSubscriber()
		// "PRODUCT_FIXED_PUR" is used only for a FixedSubscriber without voice, mobile or TV. Any
		// other subscriber, including a non-fixed one, reports as kombi.
		return if (subscriber is FixedSubscriber && !subscriber.hasVoice && !subscriber.hasMobile && !subscriber.hasTv) {
			"PRODUCT_FIXED_PUR"
		} else {
			"PRODUCT_FIXED_KOMBI"
		}
	}

	override fun getGA4Screen(): ScreenTrackingModel = ScreenTrackingModel(
			"internet overview",
			"service page"
	)

	override fun getGA4DefaultParameters(): DefaultAnalyticsParams {
		// Only the exact type FIXED_KOMBI counts as kombi. It switches both the product
		// subcategory and the card name; every other type reports as BBI / MY_INTERNET.
		val isKombi = SubscriberContext.toExactType(subscriberContext.getCurrentSubscriber()) == ExactSubscriberType.FIXED_KOMBI
		return DefaultAnalyticsParams(
				GA4ContentCategory.SERVICE,
				GA4PageCategory.PRIVATE,
				GA4PageProductCategory.BBI,
				if (isKombi) GA4PageProductSubcategory.KOMBI else GA4PageProductSubcategory.BBI,
				GA4PageType.SERVICE_PAGE,
				if (isKombi) GA4ProductCardName.MY_KOMBI else GA4ProductCardName.MY_INTERNET,
				productAssociation = subscriberContext.isCurrentEligible()
		)
	}

	/**
	 * The base load runs first, then this fragment's own fetches in a fixed order. Only
	 * MiddlewareException is caught here; any other exception propagates to the caller.
	 */
	override suspend fun loadData() {
		super.loadData()

		try {
			// The cast throws ClassCastException if the setting is not a Boolean. That exception
			// is not handled by the catch below.
			fixedUsageSummaryFlag = middlewareContext.isSubServiceEnabledForFallback(
					FixedUsageService::class.java,
					"FXDUSG-SUM-DATA"
			) as Boolean
			productModel = fixedProductService.fetchFixedProduct()
			internetModel = fixedProductService.fetchInternetModel()

			// If the user is an OneTV user, load all the options related to the user.
			// Else load the data related to the old TV.
			val model = productModel
			// The OneTV path needs all three: a loaded product, TV, and the Xplore TV customer
			// flag. Any other product, including one without TV, fetches the legacy TV model
			// instead.
			if (model != null && model.hasTv() && model.isXploreTvCustomer) {
				val tsid = model.xploreTvTsid
				if (!tsid.isNullOrEmpty()) {
					oneTvOptions = billableUserService.getMyOneTvOptions(tsid)
					mediaBoxOptions = billableUserService.getOneTvMediaboxOptions(tsid)
				} else {
					// Without a tsid the OneTV options are not fetched and keep their previous
					// values; the user is only shown the warning dialog.
					showConfirmDialog()
				}
			} else {
				tvModel = fixedProductService.fetchTvModel()
			}

			// A null productModel makes the comparison false, so the optimized list stays disabled
			// until a product is loaded.
			optimizedListEnabled = meinA1RemoteConfig.getBoolean("enable_optimization_list_element") &&
					productModel?.hasHybridOption() == false
		} catch (ex: MiddlewareException) {
			// After the error screen is shown, execution falls through to the check below. If an
			// earlier load had set productModel, the list is shown again with the old data.
			showErrorScreen(getAnalyticsPage(), ex, FixedPrivacyCallback(this))
		}

		// Without a product, the loading view and the swipe container are hidden and the error
		// screen is shown. This happens only while the fragment still has a view.
		if (productModel != null) {
			// finally show list
			showList()
		} else view?.let {
			binding!!.productLoading.root.gone()
			binding!!.productSwiperefresh.gone()
			binding!!.errorScreen.show()
		}
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		viewLifecycleOwner.lifecycleScope.launch {
			// Runs inside the view lifecycle scope, so the listener is set up only while the view
			// exists.
			onViewCreatedCoroutine()
		}
	}

	private fun onViewCreatedCoroutine() {
		// Pull-to-refresh loads the product again.
		binding!!.productSwiperefresh.setOnRefreshListener {
			viewLifecycleOwner.lifecycleScope.launch { loadData() }
		}
	}

	/**
	 * Requires productModel to be non-null. It is dereferenced with !! throughout.
	 */
	override fun addContentItems(listItems: ArrayList<BaseListItem>) {
		addMyTariffItem(listItems, true)
		addTipItem(listItems, productModel?.associatedName, productModel?.associatedLegalAgeStartDate)
		when {
			// The TV section is used when the product has TV, unless it is an Xplore customer
			// whose TV has a detail page. Example: hasTv, Xplore and detail page all true falls to
			// the internet-only branch.
			productModel!!.hasTv() && !(productModel!!.isXploreTvCustomer && productModel!!.isXploreTvHasDetailPage) -> {
				addTariffItem(listItems, productModel!!)
				// The internet header exists only in the TV branch; the internet-only list has no
				// section headers of its own.
				addHeader(getString(R.string.int_myinternet), listItems)
				addOptimizedItem(listItems)
				addOnlineUsageItem(listItems, this.internetModel)
				addProductsItem(listItems, this.internetModel)
				addPlainItem(listItems)
				addInsuranceItem(listItems)
				addActionItem(listItems)

				// For new users with OneTV
				if (productModel!!.isXploreTvCustomer) {
					addHeader(getString(R.string.int_mytv), listItems)

					val tsid = productModel!!.xploreTvTsid
					val oneTvOptionsModel = oneTvOptions
					// The options card needs a tsid. Its subtitle is null when the OneTV options
					// or their active list were not loaded. An empty list formats a count of 0.
					if (tsid.isNotNullOrEmpty()) {
						val hardcodeOptionsCaption = getString(R.string.options_title)
						val optionsSubTitle = oneTvOptionsModel?.activeOptions?.let { myTVOptions ->
							if (myTVOptions.isEmpty()) {
								getString(R.string.options_count_label, 0)
							} else {
								getString(R.string.options_count_label, myTVOptions.size)
							}
						}
						val icon = getFragmentDrawable(R.drawable.ic_onetv_options)

						listItems.add(ListItem(title = hardcodeOptionsCaption, subtitle = optionsSubTitle, leftIcon = icon,
								onClickListener = TsidOptionsClickListener(this, tsid)))
					}

					// In the OneTV branch the support card is added whether or not a tsid exists.
					val supportCaption = getString(R.string.support_heading)
					val supportIcon = getFragmentDrawable(R.drawable.ic_info_sl)
					listItems.add(ListItem(title = supportCaption, leftIcon = supportIcon,
							onClickListener = SupportClickListener(this)))

					val mediaBoxModel = mediaBoxOptions
					// The media box card needs both a tsid and loaded media box options. If the
					// tsid was missing, it is also skipped when stale options are present.
					if (tsid.isNotNullOrEmpty() && mediaBoxModel != null) {
						val mymediaOptionsHardcodeCaption = getString(R.string.mediabox_title)
						val mediaBoxCount = mediaBoxModel.activeOptions?.let { mediaboxOptions ->
							if (mediaboxOptions.isEmpty()) {
								getString(R.string.options_count_label, 0)
							} else {
								getString(R.string.options_count_label, mediaboxOptions.size)
							}
						}
						val mediaBoxIcon = getFragmentDrawable(R.drawable.ic_onetv_mediabox)

						listItems.add(ListItem(title = mymediaOptionsHardcodeCaption, subtitle = mediaBoxCount,
								leftIcon = mediaBoxIcon, onClickListener = TsidClickListener(this, tsid)))
					}
				}
				// For old TV users
				else {
					addHeader(getString(R.string.int_mytv), listItems)

					val videoChargeData = tvModel?.videoChargeData
					val hdvideoChargeData = tvModel?.hdVideoChargeData

					val icon = getFragmentDrawable(R.drawable.ic_onetv_usage)
					// If both charge data are null, the card has no subtitle. If either is
					// present, a missing one counts as 0. Example: 2 video plus 3 HD orders give
					// 5, formatted with the plural resource. Both present but totalling 0 use the
					// zero string.
					val slot = if (videoChargeData != null || hdvideoChargeData != null) {
						val videoChargeDataCount = videoChargeData?.count ?: 0
						val hdVideoChargeDataCount = hdvideoChargeData?.count ?: 0
						val totalOrdersCount = videoChargeDataCount + hdVideoChargeDataCount
						if (totalOrdersCount == 0) {
							getString(R.string.online_usage_count_zero)
						} else {
							resources.getQuantityString(R.plurals.online_usage_count_many, totalOrdersCount, totalOrdersCount)
						}
					} else {
						null
					}

					listItems.add(ListItem(title = getString(R.string.online_usage_title), subtitle = slot, leftIcon = icon,
							onClickListener = ProductUsageClickListener(this)))

					// Add option label
					val tvOptionsHardcodeCaption = getString(R.string.options_title)
					// The subtitle is null when tvModel or its product list is absent. Otherwise
					// the count comes from the countActiveOption overload matching the list's
					// element type.
					val optionsSubTitle = tvModel?.products?.products?.let {
						getString(R.string.options_count_label, countActiveOption(it))
					}

					val optionsIcon = getFragmentDrawable(R.drawable.ic_onetv_options)

					listItems.add(ListItem(title = tvOptionsHardcodeCaption, subtitle = optionsSubTitle, leftIcon = optionsIcon,
							onClickListener = FixedTvOptionClickListener(this)))

					// Add mediabox label
					val mymediaOptionsHardcodeCaption = getString(R.string.tv_mediabox_title)
					// The media box count is the number of entries in the same product list used
					// for the options card.
					val mediaBoxCount = tvModel?.products?.products?.let {
						getString(R.string.options_count_label, it.size)
					}

					val mediaBoxIcon = getFragmentDrawable(R.drawable.ic_onetv_mediabox)

					listItems.add(ListItem(title = mymediaOptionsHardcodeCaption, subtitle = mediaBoxCount, leftIcon = mediaBoxIcon,
							onClickListener = OptionsNavClickListener(this)))

				}
			}
			else -> {
				addTariffItem(listItems, productModel!!)
				addOptimizedItem(listItems)
				addOnlineUsageItem(listItems, this.internetModel)
				addProductsItem(listItems, this.internetModel)
				addPlainItem(listItems)
				addInsuranceItem(listItems)
				addActionItem(listItems)

				// Card for promoting tv
				if (subscriberContext.contractData?.subscriptions.orEmpty()
								.any { subscriber -> subscriber.billableUserDetails?.typeEnum == BillableUserType.ONETV_HOME || subscriber.billableUserDetails?.typeEnum == BillableUserType.ONETV_STREAMING }) {
					return
				}

				listItems.add(
						ListNotificationItem(
								getString(R.string.mein_tv_heading),
								getString(R.string.mein_tv_subheading),
								getFragmentDrawable(R.drawable.ic_onetv_illustration_dark),
								NotificationType.TIP,
								primaryAction = TvOrderLauncher(this),
								primaryActionText = getString(R.string.socket_action_caption)
						)
				)
			}
		}
	}

	/**
	 * Shown during loadData when an Xplore TV customer has no tsid. The positive button hands its
	 * own label to SupportDialogListener. The negative button has no listener, so it only closes
	 * the dialog.
	 */
	private fun showConfirmDialog() {
		val positiveBtnText = getString(R.string.store_button_label)
		AlertDialog.Builder(context)
				.setPositiveButton(positiveBtnText, SupportDialogListener(this, positiveBtnText))
				.setNegativeButton(R.string.cancel_button_label, null)
				.setTitle(R.string.warning_dialog_title)
				.setMessage(R.string.tsid_dialog_message)
				.show()
	}

	/**
	 * Every booked option entry of the product counts as one active option.
	 */
	private fun countActiveOption(products: List<MyOptionModel>): Int = products.size

	/**
	 * Every option booked on the TV products counts as one active option.
	 */
	@JvmName("countActiveProductOptions")
	private fun countActiveOption(products: List<MyProductModel>): Int = products.sumOf { it.options.size }

	/**
	 * Mutually exclusive with addOptimizedItem. Since both read the same flag, each list gets
	 * exactly one of the tip card or the speed-test card.
	 */
	private fun addPlainItem(list: ArrayList<BaseListItem>) {
		if (!optimizedListEnabled) {
			val caption = getString(R.string.int_tip)
			val icon = getFragmentDrawable(R.drawable.ic_arrow_heart)
			list.add(ListItem(title = caption, leftIcon = icon, onClickListener = ProductTipClickListener(this)))
		}
	}

	private fun addOptimizedItem(list: ArrayList<BaseListItem>) {
		if (optimizedListEnabled) {
			val caption = getString(R.string.int_optimization_list)
			val subCaption = getString(R.string.int_optimization_list_subline)
			val icon = getFragmentDrawable(R.drawable.ic_speedtest)
			list.add(ListItem(title = caption, subtitle = subCaption, leftIcon = icon,
					onClickListener = SpeedTestClickListener(this)))
		}
	}

	/**
	 * The subtitle is null when the internet model or its products are missing. Otherwise it shows
	 * the count of booked option entries, via the MyOptionModel-typed overload if products has
	 * that element type.
	 */
	private fun addProductsItem(list: ArrayList<BaseListItem>, model: FixedProductInternetModel?) {
		val caption = getString(R.string.options_title)
		val subCaption = model?.products?.let {
			getString(R.string.options_count_label, countActiveOption(it))
		}
		val icon = getFragmentDrawable(R.drawable.ic_onetv_options)
		list.add(ListItem(title = caption, subtitle = subCaption, leftIcon = icon,
				onClickListener = FixedInternetOptionClickListener(this)))
	}

	/**
	 * Without the fixed usage summary setting the card is shown but not clickable.
	 */
	private fun addOnlineUsageItem(list: ArrayList<BaseListItem>, model: FixedProductInternetModel?) {
		val caption = getString(R.string.usage_title)
		val onClickListener = if (fixedUsageSummaryFlag) UsageNavClickListener(this) else null
		// The subtitle needs both the model and a current usage value. The usage is turned into a
		// Double and formatted as a large number, with the unit enum constant's name as the unit
		// text.
		val subCaption = model?.let {
			it.currentFixedOnlineUsage?.let { usage ->
				val formatter = priceFormatter
				val value = usage.toDouble()
				val unit = it.currentFixedOnlineUsageUnit.name
				formatter.format(value, FormatStyle.NUMBER_LARGE, unit).toString()
			}
		}
		val leftIcon = getFragmentDrawable(R.drawable.ic_onetv_traffic)
		list.add(ListItem(title = caption, subtitle = subCaption, leftIcon = leftIcon,
				onClickListener = onClickListener))
	}

	/**
	 * The tariff card opens tariff change with the given model, and the base class's tariff cards
	 * are appended right after it.
	 */
	private fun addTariffItem(list: ArrayList<BaseListItem>, model: FixedProductModel) {
		val caption = getString(R.string.tariff_title)
		val subCaption = model.tariffName
		val icon = getFragmentDrawable(R.drawable.ic_tariff)
		list.add(ListItem(title = caption, subtitle = subCaption, leftIcon = icon,
				onClickListener = FixedTariffChangeClickListener(this, model)))
		addTariffCards(list)
	}

}
