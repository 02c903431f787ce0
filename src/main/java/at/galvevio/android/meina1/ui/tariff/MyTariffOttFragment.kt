/*
 * Loads a user's OTT product and its termination status, and renders them as a list: a header,
 * optional subclass rows, the recurring charge, the runtime end, the billable user and an info
 * text. onViewCreated starts loadData in the view's lifecycle scope. getModel fetches the
 * termination info before the product, so termination is already set when the model is returned.
 * updateUI stores the product, rebuilds the shared items list and hands it to the adapter.
 * Subclasses hook in through addPreItems, or by overriding buildItems and appending to items
 * afterwards.
 */
package at.galvevio.android.meina1.ui.tariff

import analytics2.DefaultAnalyticsParams
import analytics2.ScreenTrackingModel
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.format.DurationFormatter
import app.format.PriceFormatter
import app.list.ItemListAdapter
import app.list.ListHeaderItem
import app.list.ListItem
import app.list.BaseListItem
import app.list.ListTextItem
import app.ui.binding.MainScreenBinding
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.app.MeinA1Screen
import at.galvevio.android.meina1.mwc.core.exception.MiddlewareException
import at.galvevio.android.meina1.providers.billableuser.OttProvider
import at.galvevio.android.meina1.providers.billableuser.model.OttProductModel
import at.galvevio.android.meina1.providers.billableuser.model.OttTermiModel
import at.galvevio.android.meina1.ui.core.DetailPageServiceFragment
import at.galvevio.android.meina1.ui.widget.list.ListItemType
import at.galvevio.android.meina1.ui.widget.list.ListMargin
import at.galvevio.android.meina1.ui.widget.list.ListTextSize
import at.galvevio.android.meina1.util.DateFormatUtils
import at.galvevio.android.meina1.util.getFragmentThemeColor
import kotlinx.coroutines.launch
import org.joda.time.DateTime
import org.koin.android.ext.android.inject

/**
 * Shows the details of the user's OTT tariff
 */
open class MyTariffOttFragment : DetailPageServiceFragment<OttProductModel>() {

    /**
     * Set in onCreateView and cleared in onDestroyView, so any `!!` use of it must run between
     * those two calls.
     */
    var binding: MainScreenBinding? = null
    /**
     * Assigned in updateUI before buildItems runs, because the recurring charge row reads this
     * field rather than the model argument.
     */
    var product: OttProductModel? = null
    /**
     * Stays null when the termination request fails, and the runtime row then falls back to the
     * commitment end.
     */
    var termination: OttTermiModel? = null

    private val billableUserService: OttProvider by inject()
    private val amountFormatter: PriceFormatter by inject()
    private val durationFormatter: DurationFormatter by inject()

    val adapter = ItemListAdapter()

    /**
     * A single list instance that buildItems clears and refills on each update.
     */
    val items = ArrayList<BaseListItem>()

    override fun getGA4DefaultParameters(): DefaultAnalyticsParams? = null
    override fun getGA4Screen(): ScreenTrackingModel? = null
    override fun getAnalyticsPage(): String =
        "GENERIC_OTT_TARIFF"

    /**
     * Returns the OTT product
     */
    override suspend fun getModel() = loadTermination()

    /**
     * Returns screen identifier
     */
    override fun getScreenIdentifier() = MeinA1Screen.TARIFF

    /**
     * Returns screen title
     */
    override fun getTitle(context: Context?) = context?.getString(R.string.my_tariff)


    /**
     * On create [View]
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, parent, savedInstanceState)
        binding = MainScreenBinding.inflate(inflater, parent)
        return binding?.root
    }

    /**
     * On destroy [View]
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * On view created
     */
    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Tied to the view lifecycle, so the load is cancelled if the view is destroyed first.
        viewLifecycleOwner.lifecycleScope.launch {
            loadData()
        }
    }

    /**
     * Lets subclasses add items right after the list header
     */
    open fun addPreItems() {}

    /**
     * Builds items for List adapter
     */
    open fun buildItems(model: OttProductModel) {
        items.apply {
            // Clearing first keeps rows from an earlier update from piling up when the model is
            // reloaded.
            clear()

            // add list header
            add(
                ListHeaderItem(
                    false
                )
            )

            // Runs after the header is added, so any rows a subclass adds to items land between
            // the header and the charge row.
            addPreItems()

            // recurring charge
            product?.recurringCharge?.let {
                val duration = durationFormatter.getAdjective(it.durationUnit)
                var promoEndHint: String? = null

                val promotionAmount = it.promotionAmount

                // The hint needs both a promotional amount and a promotion end. If either is
                // missing, the row has no subtitle.
                if (promotionAmount != null && it.promotionEnd != null) {
                    // Shows the day after promotionEnd, so an end on the last day of a month shows
                    // the first of the next month. It also names the regular amount charged from
                    // then on.
                    promoEndHint = getString(
                        R.string.tariff_promotionEnd_hint,
                        DateFormatUtils.formatDateTime(
                            "dd. MMM yyyy",
                            DateTime(it.promotionEnd).plusDays(1)
                        ),
                        amountFormatter.format(it.regularAmount)
                    )
                }

                // The right label shows the promotional price while one is set, and the regular
                // price otherwise.
                val amount = amountFormatter.format(
                    it.promotionAmount ?: it.regularAmount
                )

                add(
                    ListItem(
                        listItemType = ListItemType.TIP,
                        title = duration,
                        subtitle = promoEndHint,
                        rightLabel = amount
                    )
                )

            }

            val commitmentEnd = model.commitmentEnd

            // A terminated product shows its termination date. Without both the flag and the date,
            // the row shows the commitment end, or a fallback text when that is null too.
            if (termination?.terminated == true && termination?.terminationDate != null) {
                add(
                    ListItem(
                        title = getString(R.string.tariff_runtime_end),
                        subtitle = DateFormatUtils.formatDateTime(
                            "dd. MMMM yyyy",
                            termination?.terminationDate
                        )
                    )
                )
            } else {
                add(
                    ListItem(
                        title = getString(R.string.tariff_runtime_end),
                        subtitle = if (commitmentEnd != null) {
                            DateFormatUtils.formatDateTime(
                                "dd. MMMM yyyy",
                                commitmentEnd
                            )
                        } else {
                            getString(R.string.tariff_runtime_end_nda)
                        }
                    )
                )
            }

            add(
                ListItem(
                    title = getString(R.string.tariff_billable_user),
                    subtitle = model.billableUser
                )
            )

            // This info text row, in the fragment's theme color, ends the base list, so rows a
            // subclass appends afterwards follow it.
            add(
                ListTextItem(
                    title = getString(R.string.tariff_info),
                    size = ListTextSize.THIRTEEN,
                    topMargin = ListMargin.TEN,
                    bottomMargin = ListMargin.TWENTY,
                    color = getFragmentThemeColor(R.color.pickled_bean)
                )
            )
        }
    }

    /**
     * Updates UI with model
     */
    override fun updateUI(model: OttProductModel) {
        product = model
        buildItems(model)

        // A new layout manager and the adapter are set on every update. Both need binding, so this
        // must run while the view exists.
        binding!!.list.layoutManager = LinearLayoutManager(context)

        adapter.submitList(items)

        binding!!.list.adapter = adapter
    }

    /**
     * Loads the termination info and the OTT product
     */
    private suspend fun loadTermination(): OttProductModel {

        // A MiddlewareException from the termination request is caught so the product still loads,
        // and termination keeps its previous value. Any other exception propagates.
        try {
            termination = billableUserService.getOttTermiInfo(null)

        } catch (e: MiddlewareException) {
            e.localizedMessage
        }

        // Fetched after the termination attempt has finished.
        return billableUserService.getOttProduct()

    }
}

/** The name fc callers use. */
typealias TariffBaseFragment = MyTariffOttFragment
