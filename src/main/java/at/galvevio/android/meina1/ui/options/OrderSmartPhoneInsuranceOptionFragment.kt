/*
 * Shows the order screen for the smartphone insurance option and submits the order. The offer
 * model arrives either in the fragment arguments or from SmartPhoneInsuranceProvider through
 * getModel. updateUI turns it into a RecyclerView list that holds the price, the commitment, an
 * optional fee tip and two consent checkboxes. The primary button runs didTapOrderButton. That
 * method orders only when both consent flags are set, then shows a success fragment; a
 * MiddlewareException anywhere in that path leads to the error screen instead. The consent and tip
 * flags live on the fragment, so every rebuild of the list restores the rows' checked state from
 * them.
 */
package at.galvevio.android.meina1.ui.options

import at.galvevio.android.meina1.R
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.binding.RecyclerLayoutBinding
import app.format.DurationFormatter
import app.format.PriceFormatter
import app.list.CheckboxListItem
import app.list.ItemListAdapter
import app.list.ListBulletPointItem
import app.list.ListHeaderItem
import app.list.ListItem
import app.list.ListSpacerItem
import app.list.ListTextItem
import app.list.BaseListItem
import analytics2.AnalyticsStringParameter
import analytics2.DefaultAnalyticsParams
import analytics2.ScreenTrackingModel
import at.galvevio.android.meina1.analytics.GA4ContentCategory
import at.galvevio.android.meina1.analytics.GA4PageCategory
import at.galvevio.android.meina1.analytics.GA4PageType
import at.galvevio.android.meina1.app.MeinA1Screen
import at.galvevio.android.meina1.mwc.core.exception.MiddlewareException
import at.galvevio.android.meina1.providers.common.SmartPhoneInsuranceProvider
import at.galvevio.android.meina1.providers.mobile.model.smi.SmartPhoneInsuranceAvailableDetailModel
import at.galvevio.android.meina1.ui.core.BrowserDialogHelper
import at.galvevio.android.meina1.ui.core.GeneralSuccessFragments
import at.galvevio.android.meina1.ui.core.ServiceDataFragment
import at.galvevio.android.meina1.ui.widget.list.ListItemType
import at.galvevio.android.meina1.ui.widget.list.ListMargin
import at.galvevio.android.meina1.ui.widget.list.ListTextSize
import at.galvevio.android.meina1.util.getSerializableCompat
import java.math.BigDecimal
import kotlinx.coroutines.launch

class OrderSmartPhoneInsuranceOptionFragment() : ServiceDataFragment<SmartPhoneInsuranceAvailableDetailModel?>() {

    /**
     * Set from the fragment arguments in onViewCreated or from the model passed to updateUI;
     * didTapOrderButton reads the device IMEI from it.
     */
    var model: SmartPhoneInsuranceAvailableDetailModel? = null
        private set
    @JvmField
    var binding: RecyclerLayoutBinding? = null

    /**
     * Whether the optional fee row is checked. It adds theftProtectionFee to the price shown in
     * priceRow and is passed to orderSmartPhoneInsurance.
     */
    var tipChecked = false

    private var communicationRow: CheckboxListItem? = null
    /**
     * Must be true together with privacyAccepted before an order is sent. updateUI also uses it as
     * the communication row's initial checked state.
     */
    var communicationAccepted = false

    private var privacyRow: CheckboxListItem? = null
    var privacyAccepted = false

    /**
     * Kept as a field so the price row can be found again after updateUI has built it.
     */
    var priceRow: ListItem? = null
    /**
     * Refreshed from remote config on each updateUI call; below zero, the tip rows are left out of
     * the list.
     */
    var theftProtectionFee = 0.0
        private set

    /**
     * Created on first use. The same provider instance serves both loading the offer and placing
     * the order.
     */
    private val repository by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { SmartPhoneInsuranceProvider() }

    private val durationFormatter by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        DurationFormatter(context)
    }

    override fun getAnalyticsPage(): String = "SMARTPHONE_INSURANCE_ORDER_OPTION"

    override fun getScreenIdentifier(): MeinA1Screen = MeinA1Screen.SMARTPHONE_INSURANCE_ORDER_OPTION

    override fun getTitle(context: Context?): String?
        = context?.getString(R.string.order_smart_phone_insurance_option_08d2)

    @Throws(MiddlewareException::class)
    override suspend fun getModel(): SmartPhoneInsuranceAvailableDetailModel? {
        // A MiddlewareException from the provider is passed on to the caller, not handled here.
        return repository.getAvailableSmartPhoneInsurance()
    }

    private val dialogBuilder by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        BrowserDialogHelper()
    }

    val priceFormatter = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        PriceFormatter()
    }

    /**
     * The single backing list for the adapter; updateUI clears and refills it, and refreshToggle
     * looks rows up in it by identity.
     */
    val items = ArrayList<BaseListItem>()
    val adapter = ItemListAdapter()

    override fun getPrimaryLabel(context: Context?): String?
        = context?.getString(R.string.order_smart_phone_insurance_option_05fc)

    /**
     * The error screen's main button loads the offer again.
     */
    suspend fun onMainButtonClick() {
        loadData()
    }

    override fun performPrimaryAction() {
        // Launched in the view's lifecycle scope, so an order still in flight is cancelled when
        // the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            didTapOrderButton()
        }
    }

    /**
     * Appends a 17-size title, then one bullet row per string; an empty list adds just the title.
     * The parameter shadows the field, so the field is reached through this.items.
     */
    private fun addSection(title: String, items: List<String>) {
        this.items.add(ListTextItem(
            title = title,
            size = ListTextSize.SEVENTEEN,
            topMargin = ListMargin.SIXTEEN,
            bottomMargin = ListMargin.TEN,
        ))
        items.forEach {
            this.items.add(ListBulletPointItem(text = it))
        }
    }

    override fun updateUI(model: SmartPhoneInsuranceAvailableDetailModel?) {
        // A missing offer ends here with the error screen, whose callback gets this fragment;
        // nothing of the list is built.
        if (model == null) {
            showErrorScreen(getAnalyticsPage(), null, OptionErrorScreenCallback(this))
            return
        }
        this.model = model

        theftProtectionFee = meinA1RemoteConfig.smartPhoneInsuranceTheftProtectionFee

        // Cleared first so that a repeated updateUI call rebuilds the rows and does not append
        // duplicates.
        items.clear()
        items.add(ListHeaderItem(false))

        items.add(
            ListTextItem(
                title = getString(R.string.order_smart_phone_insurance_option_08d3),
                size = ListTextSize.SEVENTEEN,
                topMargin = ListMargin.TWENTY,
                bottomMargin = ListMargin.TWENTY,
            )
        )

        // the optional tip is only offered when a fee is configured
        if (theftProtectionFee >= 0) {
            items.add(
                ListItem(
                    listItemType = ListItemType.TIP,
                    title = getString(R.string.order_smart_phone_insurance_option_08da),
                    subtitle = getString(R.string.order_smart_phone_insurance_option_08d9, priceFormatter.value.format(BigDecimal(theftProtectionFee))),
                    isChecked = tipChecked,
                )
                    .also {
                        // The toggle listener gets the fragment itself, so it can reach the public
                        // tipChecked flag and priceRow.
                        it.onCheckedChangeListener = RecurringChargeToggleListener(this)
                    }
            )

            items.add(
                ListTextItem(
                    listItemType = ListItemType.TIP,
                    title = getString(R.string.order_smart_phone_insurance_option_08d8),
                    size = ListTextSize.FIFTEEN,
                    topMargin = ListMargin.SIXTEEN,
                    bottomMargin = ListMargin.SIXTEEN,
                    color = Color.DKGRAY,
                )
            )
        }

        // With the tip checked the fee is added to the regular amount through Double, for example
        // 9.99 + 2.0 gives 11.99. Unchecked, the regular amount is formatted as it is. A null
        // recurringCharge gives null to the formatter.
        priceRow = ListItem(
            title = getString(R.string.order_smart_phone_insurance_option_01f3),
            rightLabel = priceFormatter.value.format(if (tipChecked) (this.model?.recurringCharge?.regularAmount?.toDouble()?.plus(theftProtectionFee))?.toBigDecimal() else this.model?.recurringCharge?.regularAmount),
        ).also {
            items.add(it)
        }

        items.add(
            ListItem(
                title = getString(R.string.order_smart_phone_insurance_option_0223),
                subtitle = this.model?.commitment?.let {
                    // The subtitle stays null when the offer has no commitment; otherwise the
                    // duration unit is mapped to a period unit for formatting.
                    durationFormatter.format(it.duration, it.durationUnit.toPeriodUnit())
                }
            )
        )

        // One LoadingOverlayController instance serves as the PDF download listener for both
        // consent rows.
        val onClickListener = LoadingOverlayController(this)

        communicationRow = CheckboxListItem(
            title = getString(R.string.order_smart_phone_insurance_option_08d1),
            warningTitle = getString(R.string.order_smart_phone_insurance_option_01cc),
            isChecked = communicationAccepted,
            fragment = this,
            pdfDownloadListener = onClickListener,
            linksArray = listOf(
                getString(R.string.order_smart_phone_insurance_option_01cf) to meinA1RemoteConfig.smartPhoneInsuranceCommunicationUrl,
                getString(R.string.order_smart_phone_insurance_option_08ca) to meinA1RemoteConfig.smartPhoneInsuranceTermsConditionsUrl,
                getString(R.string.order_smart_phone_insurance_option_08cb) to meinA1RemoteConfig.smartPhoneInsuranceInformationUrl,
            )
        )
        // Each consent row's listener gets both the fragment and the row itself, so it can update
        // the matching flag and that row.
        communicationRow?.let {
            it.onCheckedChangeListener = OptionToggleListener(this, it)
            items.add(it)
        }

        items.add(
            ListSpacerItem(height = ListMargin.TEN)
        )

        privacyRow = CheckboxListItem(
            title = getString(R.string.order_smart_phone_insurance_option_08d4),
            warningTitle = getString(R.string.order_smart_phone_insurance_option_01cc),
            isChecked = privacyAccepted,
            fragment = this,
            pdfDownloadListener = onClickListener,
            linksArray = listOf(
                getString(R.string.order_smart_phone_insurance_option_026e) to meinA1RemoteConfig.smartPhoneInsurancePrivacyUrl,
            )
        )
        privacyRow?.let {
            it.onCheckedChangeListener = ExtraOptionToggleListener(this, it)
            items.add(it)
        }

        // Static information sections made only of string resources; they do not depend on the
        // model.
        addSection(
            getString(R.string.order_smart_phone_insurance_option_01eb),
            listOf(
                getString(R.string.order_smart_phone_insurance_option_08cd),
                getString(R.string.order_smart_phone_insurance_option_08cf),
                getString(R.string.order_smart_phone_insurance_option_08d0),
                getString(R.string.order_smart_phone_insurance_option_08ce),
                getString(R.string.order_smart_phone_insurance_option_08cc),
            )
        )

        addSection(
            getString(R.string.order_smart_phone_insurance_option_08da),
            listOf(
                getString(R.string.order_smart_phone_insurance_option_08db),
                getString(R.string.order_smart_phone_insurance_option_08dc),
                getString(R.string.order_smart_phone_insurance_option_08dd),
            )
        )

        items.add(
            ListTextItem(
                title = getString(R.string.order_smart_phone_insurance_option_00b5),
                size = ListTextSize.THIRTEEN,
                topMargin = ListMargin.SIXTEEN,
                color = Color.DKGRAY,
            )
        )

        // With no view binding (view already destroyed) the items are built but not attached.
        // Adapter and layout manager are set again on each call.
        binding?.let {
            it.list.adapter = adapter
            it.list.layoutManager = LinearLayoutManager(it.list.context, LinearLayoutManager.VERTICAL, false)

            adapter.submitList(items)
        }
    }

    /**
     * Sets the row's warning state to the opposite of the given value and notifies the adapter at
     * its index. Returns that index, which is -1 if the row is no longer in items.
     */
    private fun CheckboxListItem.refreshToggle(boolean: Boolean): Int {
        val position = if (boolean) {
            this.isWarning = false
            val index = items.indexOf(this)
            adapter.notifyItemChanged(index)
            index
        } else {
            this.isWarning = true
            val index = items.indexOf(this)
            adapter.notifyItemChanged(index)
            index
        }
        return position
    }

    private suspend fun didTapOrderButton() {
        try {
            analytics.trackActionClick(getString(R.string.order_smart_phone_insurance_option_04a7))

            // Missing consent only highlights the rows and shows a hint; no request is sent and no
            // error screen appears.
            if (!communicationAccepted || !privacyAccepted) {
                refreshToggles()
                return
            }

            // A missing IMEI is treated like a middleware failure, so the catch block below shows
            // the error screen.
            model?.device?.imei ?: throw MiddlewareException()

            // The tip flag is sent with the order, so the fee choice shown in the price row is the
            // one ordered.
            repository.orderSmartPhoneInsurance(model?.device?.imei!!, tipChecked)

            // Whether the success screen offers a store rating comes from the remote config flag
            // store_rating_options.
            val successFragment = GeneralSuccessFragments.newInstance(
                true,
                getString(R.string.order_smart_phone_insurance_option_08d6),
                getString(R.string.order_smart_phone_insurance_option_08d5),
                getString(R.string.order_smart_phone_insurance_option_08d7),
                null,
                meinA1RemoteConfig.getBoolean("store_rating_options"),
                null,
                null,
                false,
            )

            analytics.trackActionClick(getString(R.string.order_smart_phone_insurance_option_04a7))
            analytics.trackEvent(
                "activate_product_successful",
                listOf(
                    AnalyticsStringParameter("click_text", getString(R.string.order_smart_phone_insurance_option_0688)),
                    AnalyticsStringParameter("product_variant", "add-on"),
                    AnalyticsStringParameter("product_category", "additional options"),
                    AnalyticsStringParameter("service_application", "purchase"),
                    AnalyticsStringParameter("dse", "true"),
                )
            )

            // Shown only after the order call returned without throwing and the analytics events
            // were sent.
            contentManager.showFragment(successFragment, false)

        } catch (e: MiddlewareException) {
            // The tracked label joins the error message and code, for example message "x" and code
            // 42 give "x_-_42".
            analytics.trackActionClick("${e.errorMessage}_-_${e.errorCode}")
            showErrorScreen(getAnalyticsPage(), e, OptionErrorScreenCallback(this))
        }
    }

    // Marks every consent row that is not accepted as a warning, scrolls to the last updated row and shows a hint.
    private fun refreshToggles() {
        // The scroll target ends as the privacy row's index when that row exists, otherwise as the
        // communication row's, otherwise 0.
        var togglePosition = 0
        if (!communicationAccepted) {
            togglePosition = communicationRow?.refreshToggle(false) ?: 0
        } else {
            togglePosition = communicationRow?.refreshToggle(true) ?: 0
        }

        if (!privacyAccepted) {
            privacyRow?.refreshToggle(false)?.let {
                togglePosition = it
            }
        } else {
            privacyRow?.refreshToggle(true)?.let {
                togglePosition = it
            }
        }

        // Scrolls so the last consent row updated is visible.
        binding?.list?.smoothScrollToPosition(togglePosition)

        // Shown on every call, even when only one of the two consents is missing.
        val dialog = BrowserDialogHelper.buildTitleDialog(context, dialogBuilder, getString(R.string.order_smart_phone_insurance_option_021b))
        dialog.show()
    }

    override fun onBackPressed(): Boolean {
        // Tracks the same action label as the order button, then returns false.
        analytics.trackActionClick(getString(R.string.order_smart_phone_insurance_option_04a7))
        return false
    }

    override fun getGA4Screen(): ScreenTrackingModel = ScreenTrackingModel("buy phone warranty", "service page")

    override fun getGA4DefaultParameters(): DefaultAnalyticsParams
            = DefaultAnalyticsParams(
        pageCategory = GA4PageCategory.PRIVATE,
        pageType = GA4PageType.SERVICE_PAGE,
        contentCategory = GA4ContentCategory.SERVICE,
        productAssociation = subscriberContext.isSubscriber(),
        serviceApplication = "phone warranty"
    )

    companion object {
        const val FLAG_NONE = 0
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // The binding exists only between onCreateView and onDestroyView; updateUI checks it for
        // null.
        binding = RecyclerLayoutBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Released so the fragment does not keep the destroyed view hierarchy.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // An offer passed in the arguments saves a network load.
        model = arguments?.getSerializableCompat("AVL_SMARTPHONE_INSURANCE_ARG", SmartPhoneInsuranceAvailableDetailModel::class.java)
        // Without arguments the offer is loaded in the view's lifecycle scope; otherwise the list
        // is built at once from the passed model.
        if (model == null) {
            viewLifecycleOwner.lifecycleScope.launch {
                loadData()
            }
        } else {
            updateUI(model)
        }
    }
}
