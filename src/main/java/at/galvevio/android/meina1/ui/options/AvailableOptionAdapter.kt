/*
 * Shows the fixed-line options that can still be booked, in an expandable list. Each group header
 * shows the option name, a plus or minus icon, and a headline fee with its interval. The single
 * child row shows the commitment end, the activation fee, the recurring fee, and order and details
 * buttons. Both binders read the same AvailableOptionModel from getItem, and they share the
 * Koin-injected price and duration formatters. The order and details buttons get click listeners
 * that receive this adapter, the group position, the model and the child view.
 */
package at.galvevio.android.meina1.ui.options

import click.setClickHandler
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.mwc.service.common.DurationUnit
import at.galvevio.android.meina1.providers.common.formatter.FormatStyle
import at.galvevio.android.meina1.providers.fixed.model.fxdprod.AvailableOptionModel
import at.galvevio.android.meina1.ui.core.ExpandableItemAdapter
import at.galvevio.android.meina1.ui.widget.list.TextListRowView
import at.galvevio.android.meina1.util.TypefaceCache
import at.galvevio.android.meina1.util.gone
import at.galvevio.android.meina1.util.invisible
import at.galvevio.android.meina1.util.show
import app.format.DurationFormatter
import app.format.PriceFormatter

import java.math.BigDecimal

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class AvailableOptionAdapter(context: Context) : ExpandableItemAdapter(context), KoinComponent {

    /**
     * Resolved lazily through Koin on first access; the header fee and the promotion description
     * both use it.
     */
    val amountFormatter by inject<PriceFormatter>()
    private val durationFormatter by inject<DurationFormatter>()
    var listener: AvailableOptionsFixedFragment? = null

    /**
     * Every group reports exactly one child, even when its item is null, so bindChildView renders
     * all of an option's details into one row view.
     */
    override fun getChildCount(groupPosition: Int): Int {
        // only allow one child
        return 1
    }

    override fun bindHeaderView(position: Int, convertView: View, isExpanded: Boolean) {
        // The non-null assertions mean the header layout must contain all five ids; a missing view
        // throws here.
        val expandIcon = convertView.findViewById<ImageView>(R.id.expand_icon_img)!!
        val titleName = convertView.findViewById<TextView>(R.id.cardTitle)!!
        val titleFee = convertView.findViewById<TextView>(R.id.card_option_fee)!!
        val divider = convertView.findViewById<View>(R.id.view_divider)!!
        val feeInterval = convertView.findViewById<TextView>(R.id.card_option_interval)!!

        // A null item leaves the title empty and the fee blank, but the expand icon and divider
        // are still set.
        val availableOptionModel = getItem(position) as AvailableOptionModel?
        titleName.text = availableOptionModel?.name
        if (isExpanded) {
            expandIcon.setImageResource(R.drawable.ic_minus)
            divider.show()
        } else if (!isExpanded) {
            expandIcon.setImageResource(R.drawable.ic_plus)
            divider.invisible()
        }


        // Views are recycled, so the fee is cleared and the interval hidden first. They stay that
        // way when no charge other than a setup charge exists.
        titleFee.text = ""
        feeInterval.gone()
        // the first non-setup charge is shown as the headline fee
        availableOptionModel?.charges?.firstOrNull { it.durationUnit != DurationUnit.SETUP }?.let { chargeModel ->
            titleFee.text = amountFormatter.format(chargeModel.amount ?: BigDecimal.ZERO, FormatStyle.EURO, "")
            titleFee.typeface = TypefaceCache.loadTypeface(convertView.context, convertView.context.getString(R.string.price_typeface))
            // A charge with a null durationUnit still passes the filter, because null is not
            // SETUP, so its interval must be checked separately.
            if (chargeModel.durationUnit != null) {
                feeInterval.text = durationFormatter.format(chargeModel.durationUnit)
                feeInterval.show()
            } else {
                feeInterval.gone()
            }
        }
    }

    override fun bindChildView(convertView: View, groupPosition: Int, childPosition: Int) {
        val cardView = convertView.findViewById<TextListRowView>(R.id.card_details)!!

        val buttonOrder = convertView.findViewById<View>(R.id.button_order)!!
        val buttonDetails = convertView.findViewById<View>(R.id.button_details)!!

        val availableOptionModel = getItem(groupPosition) as AvailableOptionModel?

        if (availableOptionModel?.commitmentEnd != null) {
            cardView.setInfo(availableOptionModel.commitmentEnd)
        } else {
            cardView.setInfo("")
        }

        // Both fee rows start hidden and are shown only when a matching charge exists. If several
        // charges map to the same row, the last one in the list wins.
        convertView.findViewById<View>(R.id.acivation_fee)!!.gone()
        convertView.findViewById<View>(R.id.regular_fee)!!.gone()
        for (chargeModel in availableOptionModel?.charges.orEmpty()) {
            val entryView = if (chargeModel.durationUnit == DurationUnit.SETUP) {
                convertView.findViewById<TextListRowView>(R.id.acivation_fee)!!
            } else {
                convertView.findViewById<TextListRowView>(R.id.regular_fee)!!
            }

            // During a promotion, the row shows the promotional amount, and the description shows
            // the regular amount through the option_promotion_active text.
            if (chargeModel.isPromotionActive) {
                entryView.setInfoWithEuroStyle(chargeModel.promotionAmount)
                entryView.setDescription(convertView.context.getString(R.string.option_promotion_active, amountFormatter.formatPrice(chargeModel.amount)))
            } else {
                entryView.setInfoWithEuroStyle(chargeModel.amount)
                entryView.setDescription("")
            }
            entryView.setInfoDescription(durationFormatter.format(chargeModel.durationUnit))
            entryView.show()
        }

        // The order button appears only when shopURL is set, and the details button only when
        // detailURL is set. Otherwise each is hidden, so no listener from a recycled view remains
        // reachable.
        if (availableOptionModel?.shopURL != null) {
            buttonOrder.show()
            buttonOrder.setClickHandler(FixedInternetOrderClickListener(
                this,
                groupPosition,
                availableOptionModel,
                convertView
            ))
        } else {
            buttonOrder.gone()
        }

        if (availableOptionModel?.detailURL != null) {
            buttonDetails.show()
            buttonDetails.setClickHandler(FixedInternetDetailsClickListener(
                this,
                groupPosition,
                availableOptionModel,
                convertView
            ))
        } else {
            buttonDetails.gone()
        }
    }

    override fun createFooterView(parent: ViewGroup): View {
        return inflater.inflate(R.layout.expandable_footer_available_options, parent, false)
    }

}
