/*
 * Loads the user's OTT options, takes the first active option and renders it as a list of text,
 * button, price, hint and bullet items in the screen's list view. Each load runs through loadData.
 * It calls show2 on the content root, fetches the options, clears the shared items list and passes
 * the option to showActiveOption. That method records it in activeOption, calls gone on the
 * content root and rebuilds the list. Loads run in the view lifecycle scope and use binding, which
 * exists only between onCreateView and onDestroyView; middleware failures go to the error screen
 * with an OttNetflixErrorCallback.
 */
package at.galvevio.android.meina1.ui.options

import at.galvevio.android.meina1.mwc.service.ott.OttCancelOptionRequestData
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.analytics.GA4ContentCategory
import at.galvevio.android.meina1.analytics.GA4PageCategory
import at.galvevio.android.meina1.analytics.GA4PageProductCategory
import at.galvevio.android.meina1.analytics.GA4PageProductSubcategory
import at.galvevio.android.meina1.analytics.GA4PageType
import at.galvevio.android.meina1.analytics.GA4ProductCardName
import at.galvevio.android.meina1.app.MeinA1Screen
import at.galvevio.android.meina1.mwc.core.exception.MiddlewareException
import at.galvevio.android.meina1.mwc.service.common.ChargeData
import at.galvevio.android.meina1.mwc.service.ott.OttOption
import at.galvevio.android.meina1.providers.billableuser.OttProvider
import at.galvevio.android.meina1.ui.core.ErrorScreenFragment
import at.galvevio.android.meina1.ui.widget.list.ButtonStyle
import at.galvevio.android.meina1.ui.widget.list.ListAlignment
import at.galvevio.android.meina1.ui.widget.list.ListItemType
import at.galvevio.android.meina1.ui.widget.list.ListMargin
import at.galvevio.android.meina1.ui.widget.list.ListTextSize
import at.galvevio.android.meina1.util.DateFormatUtils
import at.galvevio.android.meina1.util.gone
import at.galvevio.android.meina1.util.show2
import app.ui.binding.MainScreenBinding
import app.format.DurationFormatter
import app.format.PriceFormatter
import kotlinx.coroutines.launch
import app.list.ItemListAdapter
import app.list.ListBulletPointItem
import app.list.ListButtonItem
import app.list.ListItem
import app.list.BaseListItem
import app.list.ListTextItem
import analytics2.DefaultAnalyticsParams
import analytics2.ScreenTrackingModel

// Shows the details of the active Netflix option.
class ActiveOptionOttNetflixFragment : ErrorScreenFragment() {

    override fun getScreenIdentifier() = MeinA1Screen.NETFLIX_ACTIVE_OPTION_DETAIL
    override fun getAnalyticsPage() = "NETFLIX_ACTIVE_OPTION_DETAIL"

    override fun getGA4Screen() = ScreenTrackingModel("tariff netflix premium", "service page")

    /**
     * productAssociation reflects the login state at the moment the parameters are requested.
     */
    override fun getGA4DefaultParameters() = DefaultAnalyticsParams(
            GA4ContentCategory.SERVICE,
            GA4PageCategory.PRIVATE,
            GA4PageProductCategory.TV,
            GA4PageProductSubcategory.TV,
            GA4PageType.SERVICE_PAGE,
            GA4ProductCardName.MY_NETFLIX,
            productAssociation = subscriberContext.isLoggedIn()
        )

    private var binding: MainScreenBinding? = null
    /**
     * Each helper below is built on first access from a provider object that receives this
     * fragment; synchronized lazy initialization creates it only once, even under concurrent first
     * access.
     */
    private val billableUserService: OttProvider by lazy(LazyThreadSafetyMode.SYNCHRONIZED, OttProviderForActiveOptionOttNetflix(this))
    private val priceFormatter: PriceFormatter by lazy(LazyThreadSafetyMode.SYNCHRONIZED, PriceFormatterProviderForActiveOptionOttNetflix(this))
    private val adjectiveFormatter: DurationFormatter by lazy(LazyThreadSafetyMode.SYNCHRONIZED, DurationFormatterProviderForActiveOptionOttNetflix(this))
    private val optionsProvider by lazy(LazyThreadSafetyMode.SYNCHRONIZED, ServiceCacheProviderForActiveOptionOttNetflix(this))

    /**
     * The adapter and items are fields, so they outlive the view; the adapter is given this same
     * items list on every rebuild.
     */
    private val listAdapter = ItemListAdapter()
    private val items = mutableListOf<BaseListItem>()
    /**
     * Assigned only in showActiveOption, so it stays null until a load succeeds and keeps the last
     * shown option if a later load fails.
     */
    private var activeOption: OttOption? = null

    override fun getTitle(context: Context?) = getString(R.string.active_options_netflix_title)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = MainScreenBinding.inflate(inflater, container)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After this, any binding!! access throws a NullPointerException.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super<ErrorScreenFragment>.onViewCreated(view, savedInstanceState)
        // The view lifecycle scope cancels this load when the view is destroyed, before binding is
        // cleared.
        viewLifecycleOwner.lifecycleScope.launch {
            loadData()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancels and reloads only for request 925 with RESULT_OK, and only once an option has
        // been shown before.
        if (requestCode == 925 && resultCode == Activity.RESULT_OK && activeOption != null) {
            binding!!.content.root.show2()
            viewLifecycleOwner.lifecycleScope.launch {
                // The confirmed cancellation is sent before the option is shown again.
                try {
                    // activeOption was checked above and is only ever assigned non-null values.
                    billableUserService.service.postCancelOttOption(OttCancelOptionRequestData(activeOption!!.optionId))
                } catch (e: MiddlewareException) {
                    // Only MiddlewareException is caught; returning skips the reload so the error
                    // screen stays, while other exceptions propagate out of the coroutine.
                    showErrorScreen(null, e, OttNetflixErrorCallback(this@ActiveOptionOttNetflixFragment))
                    return@launch
                }
                loadData()
            }
        }
    }

    /**
     * The error screen's main button reloads the option.
     */
    suspend fun onMainButtonClick() {
        loadData()
    }

    private suspend fun loadData() {
        binding!!.content.root.show2()
        try {
            val response = billableUserService.getMyOttOptions()
            // An empty activeOptions list becomes a MiddlewareException and ends on the error
            // screen like a failed request; with several active options only the first is shown.
            val option = response.activeOptions.firstOrNull() ?: throw MiddlewareException()
            // showActiveOption only appends, so without this clear a reload would show every item
            // twice.
            items.clear()
            showActiveOption(option)
        } catch (e: MiddlewareException) {
            showErrorScreen(null, e, OttNetflixErrorCallback(this))
        }
    }

    private fun showActiveOption(option: OttOption) {
        activeOption = option
        val binding = binding!!
        binding.content.root.gone()

        items.add(
            ListTextItem(
                title = getString(R.string.active_options_header_usage),
                size = ListTextSize.SEVENTEEN,
                bottomMargin = ListMargin.TWENTY
            )
        )

        // The cancel button is added only when terminationDate is null.
        if (option.terminationDate == null) {
            items.add(
                ListButtonItem(
                    title = getString(R.string.active_options_netflix_cancel_button),
                    alignment = ListAlignment.LEFT,
                    buttonStyle = ButtonStyle.TRANSPARENT,
                    topMargin = ListMargin.SIXTEEN,
                    onClickListener = NetflixCancelOptionClickListener(this, option)
                )
            )
        }

        items.add(
            ListItem(
                title = getString(R.string.active_options_netflix_price_info)
            )
        )

        // The block runs only for a non-null recurringCharge, so charge!! cannot fail; the
        // duration unit becomes an adjective title on a TIP item, with the regular amount
        // formatted as the right label.
        option.recurringCharge?.let { charge: ChargeData? ->

            val duration = adjectiveFormatter.getAdjective(charge!!.getDurationUnit())
            val price = priceFormatter.formatPrice(charge.getRegularAmount())
            items.add(
                ListItem(
                    listItemType = ListItemType.TIP,
                    title = duration,
                    rightLabel = price
                )
            )
        }

        // A termination date takes priority: with both terminationDate and commitmentEnd set, the
        // cancellation hint shows the termination date in the "dd. MMMM yyyy" pattern; with
        // neither set, the canceled hint is used.
        items.add(
            ListItem(
                title = if (option.terminationDate != null) {
                    getString(
                        R.string.active_option_addition_cancellation_hint,
                        DateFormatUtils.formatDateTime(
                            "dd. MMMM yyyy",
                            option.terminationDate!!
                        )
                    )
                } else if (option.commitmentEnd != null) {
                    getString(
                        R.string.active_option_addition_commitment_end_hint,
                        DateFormatUtils.formatDateTime("dd. MMMM yyyy", option.commitmentEnd!!)
                    )
                } else {
                    getString(R.string.active_option_addition_canceled_hint)
                }
            )
        )

        // A null facts list counts as empty; the section title is added only when at least one
        // fact exists, so three facts give one title followed by three bullets.
        if (!(option.facts ?: listOf()).isNullOrEmpty()) {

            items.add(
                ListTextItem(
                    title = getString(R.string.options_ott_netflix_details_section_title),
                    size = ListTextSize.SEVENTEEN,
                    topMargin = ListMargin.SIXTEEN,
                    bottomMargin = ListMargin.TEN
                )
            )

            option.facts?.forEach {
                items.add(
                    ListBulletPointItem(text = it)
                )
            }
        }

        // The voucher disclaimer is always the last item.
        items.add(
            ListTextItem(
                title = getString(R.string.options_netflix_details_section_voucher_disclaimer),
                size = ListTextSize.THIRTEEN,
                topMargin = ListMargin.SIXTEEN,
                bottomMargin = ListMargin.SIXTEEN
            )
        )

        // The layout manager and adapter are set again on every rebuild, and the list is submitted
        // before the adapter is attached.
        binding.list.run {
            layoutManager = LinearLayoutManager(context)
            listAdapter.submitList(items)
            adapter = listAdapter
        }
    }
}
