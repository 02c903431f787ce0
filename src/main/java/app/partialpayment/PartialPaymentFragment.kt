/*
 * Shows the partial payment details of the contracts passed in the fragment arguments as a
 * RecyclerView list. The binding exists only between onCreateView and onDestroyView; onViewCreated
 * reads the contract list, rebuilds the items list from scratch and hands it to the adapter. Each
 * contract adds a progress ring, rate and remaining-amount rows, and device data rows, with
 * numbered separators only when there are several contracts. Screen identity, title and analytics
 * parameters come from overrides of the base fragment.
 */
package app.partialpayment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import analytics2.DefaultAnalyticsParams
import analytics2.ScreenTrackingModel
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.analytics.GA4ContentCategory
import at.galvevio.android.meina1.analytics.GA4PageCategory
import at.galvevio.android.meina1.analytics.GA4PageProductCategory
import at.galvevio.android.meina1.analytics.GA4PageProductSubcategory
import at.galvevio.android.meina1.analytics.GA4PageType
import at.galvevio.android.meina1.app.MeinA1Screen
import at.galvevio.android.meina1.mwc.service.ppy.ContractData
import at.galvevio.android.meina1.ui.core.ErrorScreenFragment
import at.galvevio.android.meina1.ui.widget.list.ListMargin
import at.galvevio.android.meina1.ui.widget.list.ListTextSize
import at.galvevio.android.meina1.util.DateFormatUtils
import at.galvevio.android.meina1.util.getFragmentThemeColor
import at.galvevio.android.meina1.util.getSerializableCompat
import app.list.ListCircleProgressItem
import app.list.ItemListAdapter
import app.list.ListHeaderItem
import app.list.ListItem
import app.list.BaseListItem
import app.list.ListSeparatorItem
import app.list.ListTextItem
import app.format.PriceFormatter
import app.ui.binding.ConstraintRecyclerBinding

/**
 * Fragment listing the partial payment details of the contracts passed in its arguments.
 */
class PartialPaymentFragment : ErrorScreenFragment() {

    /**
     * Non-null only while the view exists; onViewCreated dereferences it with !!, so that work
     * must stay inside the view lifecycle.
     */
    private var binding: ConstraintRecyclerBinding? = null

    /**
     * Formats the monetary amounts shown in the list.
     */
    private val amountFormatter by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { PriceFormatter() }

    /**
     * Filled from the arguments in onViewCreated; stays null when no list was passed.
     */
    private var contracts: ArrayList<ContractData>? = null

    /** Adapter to display the items of the list */
    private val adapter = ItemListAdapter()

    /**
     * Field kept across view re-creations, so it is cleared before each rebuild to avoid duplicate
     * rows.
     */
    private val items = arrayListOf<BaseListItem>()

    override fun getScreenIdentifier(): MeinA1Screen = MeinA1Screen.PARTIAL_PAYMENT

    override fun getTitle(context: Context?) = getString(R.string.service_details_title)

    override fun getGA4Screen(): ScreenTrackingModel =
        ScreenTrackingModel(screenName = "partial payment", screenClass = "service page")

    override fun getGA4DefaultParameters(): DefaultAnalyticsParams {
        return DefaultAnalyticsParams(
            pageType = GA4PageType.SERVICE_PAGE,
            contentCategory = GA4ContentCategory.SERVICE,
            pageProductCategory = GA4PageProductCategory.SERVICE,
            pageProductSubcategory = GA4PageProductSubcategory.SERVICE,
            pageCategory = GA4PageCategory.PRIVATE,
            serviceApplication = "invoices"
        )
    }

    override fun getAnalyticsPage(): String = "PARTIAL_PAYMENT"

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ConstraintRecyclerBinding.inflate(inflater, container, false).also {
            binding = it
        }.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the binding so the fragment holds no views after they are destroyed.
        binding = null
    }

    @Suppress("UNCHECKED_CAST")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The arguments carry the list as a raw ArrayList, so the element type is asserted by an
        // unchecked cast rather than checked.
        contracts = arguments?.getSerializableCompat(
            PARTIAL_PAYMENT_CONTRACT_LIST_ARG,
            ArrayList::class.java
        ) as ArrayList<ContractData>?

        items.clear()
        items.add(ListHeaderItem(false))

        // A null contract list counts as zero, leaving only the header and the closing text item
        // in the list.
        val totalContracts = contracts?.size ?: 0
        contracts?.forEachIndexed { index, contractData ->
            if (totalContracts > 1) {
                val contractNumber = index + 1
                items.add(ListSeparatorItem(title = getString(R.string.subscription_single_contract_expandable_title, contractNumber)))
            }

            // Progress counts charges already paid, e.g. 24 total with 6 remaining shows 18 of 24.
            items.add(
                ListCircleProgressItem(
                    current = contractData.totalChargeCount - contractData.remainingChargeCount,
                    max = contractData.totalChargeCount,
                    titleText = getString(R.string.service_details_duration),
                    color = R.color.blue,
                    topMargin = ListMargin.SIXTEEN,
                )
            )
            items.add(
                ListItem(
                    title = getString(R.string.subscription_single_contract_pay_per_term_title),
                    rightLabel = amountFormatter.format(contractData.monthlyRate)
                )
            )
            // The left-to-pay row is skipped when the contract has no remaining amount.
            contractData.remainingAmount?.let {
                items.add(
                    ListItem(
                        title = getString(R.string.subscription_single_contract_left_to_pay_title),
                        rightLabel = amountFormatter.format(it)
                    )
                )
            }
            // Several contracts get a device data title numbered like their section (index + 1); a
            // single contract gets the unnumbered title.
            if (totalContracts > 1) {
                val contractNumber = index + 1
                items.add(ListSeparatorItem(title = getString(R.string.details_device_data_with_number, contractNumber.toString())))
            } else {
                items.add(ListSeparatorItem(title = getString(R.string.details_device_data)))
            }
            items.add(
                ListItem(
                    title = getString(R.string.subscription_single_contract_purchase_date_title),
                    rightLabel = DateFormatUtils.formatDate("", contractData.purchaseDate)
                )
            )
            items.add(
                ListItem(
                    title = getString(R.string.details_leasing_ref_label),
                    rightLabel = contractData.referenceNumber
                )
            )
        }

        // Appended after every contract, so it always closes the list, even when no contracts are
        // present.
        items.add(
            ListTextItem(
                title = getString(R.string.device_finance_health_check_hyperlink),
                size = ListTextSize.FIFTEEN,
                color = getFragmentThemeColor(R.attr.colorAccent),
                topMargin = ListMargin.TWENTY
            )
        )

        // Sets the layout manager and submits the items before attaching the adapter to the list.
        binding!!.list.layoutManager = LinearLayoutManager(context)
        adapter.submitList(items)
        binding!!.list.adapter = adapter
    }

    companion object {

        /**
         * Private key, so the contract list can only be put into the arguments from inside this
         * class.
         */
        private const val PARTIAL_PAYMENT_CONTRACT_LIST_ARG = "PARTIAL_PAYMENT_CONTRACT_LIST_ARG"
    }
}
