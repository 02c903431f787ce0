/*
 * Builds a read-only list screen from a list of contracts passed in the fragment arguments.
 * onCreateView inflates the binding, and onViewCreated reads the contracts and flattens each one
 * into list rows: payment progress, monthly rate, an optional remaining amount and a transaction
 * details section. A leading divider and a trailing footer frame these rows, and the whole list
 * goes to a ListItemAdapter on a vertical RecyclerView. The binding is only set between
 * onCreateView and onDestroyView; the remaining overrides supply the title and analytics
 * identifiers.
 */
package at.galvevio.android.meina1.ui.partialPayment

import databinding.PartialPaymentHardwareBinding

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager

import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.analytics.GA4ContentCategory
import at.galvevio.android.meina1.analytics.GA4DefaultParameters
import at.galvevio.android.meina1.analytics.GA4PageCategory
import at.galvevio.android.meina1.analytics.GA4PageProductCategory
import at.galvevio.android.meina1.analytics.GA4PageProductSubcategory
import at.galvevio.android.meina1.analytics.GA4PageType
import at.galvevio.android.meina1.analytics.GA4Screen
import at.galvevio.android.meina1.app.MeinA1Screen
import at.galvevio.android.meina1.mwc.service.ppy.ContractData
import at.galvevio.android.meina1.providers.common.formatter.PriceFormatter
import at.galvevio.android.meina1.ui.core.ScreenFragment
import at.galvevio.android.meina1.ui.widget.list.DividerListItem
import at.galvevio.android.meina1.ui.widget.list.ListAmountItem
import at.galvevio.android.meina1.ui.widget.list.ListItem
import at.galvevio.android.meina1.ui.widget.list.ListItemAdapter
import at.galvevio.android.meina1.ui.widget.list.ListMargin
import at.galvevio.android.meina1.ui.widget.list.ListSectionItem
import at.galvevio.android.meina1.ui.widget.list.ListTextItem
import at.galvevio.android.meina1.ui.widget.list.ListTextSize
import at.galvevio.android.meina1.util.DateFormatter
import at.galvevio.android.meina1.util.ViewUtils

import org.koin.android.ext.android.inject

/**
 * A fragment which shows the various details of partial hardware payments for a contract.
 */
class PartialPaymentHardwareFragment : ScreenFragment() {

    /** The auto-generated binding containing the layout elements. */
    private var binding: PartialPaymentHardwareBinding? = null
    private val formatter: PriceFormatter by inject()
    /**
     * The adapter and row list belong to the fragment, not the view, so they survive view
     * recreation and are reused when the view is rebuilt.
     */
    private val adapter = ListItemAdapter()
    private val items = ArrayList<Any>()
    /**
     * Stays null when there are no arguments or no list under the key, in which case no contract
     * rows are built.
     */
    private var contracts: ArrayList<ContractData>? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return PartialPaymentHardwareBinding.inflate(inflater, container, false).also {
            binding = it
        }.root
    }

    @Suppress("CollapsibleIfStatements", "UNCHECKED_CAST")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The argument is read as a raw ArrayList and cast without checking its element types,
        // which is what the UNCHECKED_CAST suppression covers.
        contracts = arguments?.let {
            ViewUtils.getSerializableCompat(it, "PARTIAL_PAYMENT_CONTRACT_LIST_ARG", ArrayList::class.java)
        } as ArrayList<ContractData>?

        items.clear()
        // The list is cleared just before, so a recreated view rebuilds the rows instead of
        // appending duplicates.
        items.add(DividerListItem(false))
        // The contract count decides the headings: with one contract there is no per-contract
        // section and the details title is unnumbered; with two, each block gets a numbered
        // heading.
        val size = contracts?.size ?: 0
        contracts?.forEachIndexed { index, contract ->
            if (size > 1)
                // The heading number is one-based, so the first contract is shown as 1.
                items.add(ListSectionItem(title = getString(R.string.partial_payment_contract, index + 1)))
            // The paid count is derived as total minus remaining, for example 24 total and 18
            // remaining gives 6 of 24.
            items.add(
                ListAmountItem(
                    payed = contract.totalChargeCount - contract.remainingChargeCount,
                    total = contract.totalChargeCount,
                    titleText = getString(R.string.partial_payment_monthly_payments),
                    margin = ListMargin.SIXTEEN,
                )
            )
            items.add(
                ListItem(
                    label = getString(R.string.partial_payment_monthly_rate),
                    value = formatter.format(contract.monthlyRate),
                )
            )
            // This row is added only when the contract has a remaining amount.
            contract.remainingAmount?.let {
                items.add(
                    ListItem(
                        label = getString(R.string.partial_payment_remaining),
                        value = formatter.format(it),
                    )
                )
            }
            items.add(
                ListSectionItem(
                    title = if (size > 1)
                        getString(R.string.partial_payment_transaction_details_multiple, (index + 1).toString())
                    else
                        getString(R.string.partial_payment_transaction_details),
                )
            )
            items.add(
                ListItem(
                    label = getString(R.string.partial_payment_purchase_date),
                    subtitle = DateFormatter.format("", contract.purchaseDate),
                )
            )
            items.add(
                ListItem(
                    label = getString(R.string.partial_payment_invoice_number),
                    subtitle = contract.referenceNumber,
                )
            )
        }
        // The footer is appended after the loop, so it also appears when there are no contracts.
        items.add(
            ListTextItem(
                text = getString(R.string.partial_payment_hardware_footer),
                size = ListTextSize.FIFTEEN,
                color = ViewUtils.resolveColor(this, R.attr.primaryBackgroundColor),
                margin = ListMargin.TWENTY,
            )
        )

        // The non-null assertion relies on onCreateView having set the binding, which always runs
        // before onViewCreated.
        binding!!.recyclerView.layoutManager = LinearLayoutManager(context)
        adapter.submitList(items)
        binding!!.recyclerView.adapter = adapter
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Dropping the binding keeps the fragment, which can outlive its view, from holding on to
        // destroyed views.
        this.binding = null
    }

    override fun getAnalyticsPage(): String =
        "PARTIAL_PAYMENT"

    override fun getTitle(context: Context): String =
        getString(R.string.partial_payment_title)

    override fun getScreenIdentifier(): MeinA1Screen =
        MeinA1Screen.PARTIAL_PAYMENT

    override fun getGA4Screen() = GA4Screen(
        pageTitle = "partial payment",
        pageType = "service page",
    )

    override fun getGA4DefaultParameters(): GA4DefaultParameters = GA4DefaultParameters(
        pageCategory = GA4PageCategory.PRIVATE,
        pageType = GA4PageType.SERVICE_PAGE,
        pageProductCategory = GA4PageProductCategory.SERVICE,
        contentCategory = GA4ContentCategory.SERVICE,
        pageProductSubcategory = GA4PageProductSubcategory.SERVICE,
        contentSubcategory = "invoices"
    )
}
