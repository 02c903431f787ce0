/*
 * Binds an expandable list in which each group is one MyOptionModel that always has exactly one
 * detail row. The header shows the option name and its expanded state. The child row shows the
 * price, preferring the promotion amount, with its duration, a reduction note quoting the regular
 * amount, an index icon for indexed charges, and the commitment end. Both formatters are injected
 * lazily through Koin and resolved on the first child bind that uses them.
 */
package at.galvevio.android.meina1.ui.options

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.providers.common.formatter.FormatStyle
import at.galvevio.android.meina1.providers.fixed.model.fxdprod.MyOptionModel
import at.galvevio.android.meina1.ui.core.ExpandableItemAdapter
import at.galvevio.android.meina1.ui.widget.list.TextListRowView
import at.galvevio.android.meina1.util.show2

import app.format.DurationFormatter
import app.format.PriceFormatter

import java.math.BigDecimal

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import at.galvevio.android.meina1.util.MeinA1RemoteConfig

/**
 * Expandable adapter for the subscriber's own options; each option has a single detail row.
 */
class MediaboxOptionListAdapter(context: Context) : ExpandableItemAdapter(context),
	KoinComponent {

	/**
	 * Resolved only when bindChildView first reads value, and used only when an option has a
	 * promotion amount.
	 */
	private val amountFormatter: Lazy<PriceFormatter> = inject()
	private val durationFormatter: Lazy<DurationFormatter> = inject()
	val providerLazy: Lazy<MeinA1RemoteConfig> = inject()

    override fun createFooterView(parent: ViewGroup): View {
        return inflater.inflate(R.layout.my_option_group_footer, parent, false)
    }

    override fun bindHeaderView(groupPosition: Int, convertView: View, isExpanded: Boolean) {
        val imageView = convertView.findViewById<ImageView>(R.id.exl_list_group_indicator)!!
        val optionHeader = convertView.findViewById<TextView>(R.id.exl_list_group_title)!!
        val groupySelectedIndicator = convertView.findViewById<View>(R.id.exl_option_group_selected)!!

        // The cast accepts a null item, so a missing model leaves the title empty instead of
        // failing; an item of another type throws ClassCastException.
        val option = getItem(groupPosition) as MyOptionModel?

        val optionGroupName = option?.name
        optionHeader.text = optionGroupName

        if (isExpanded) {
            imageView.setImageResource(R.drawable.ic_angle_up)
            groupySelectedIndicator.visibility = View.VISIBLE
        } else {
            imageView.setImageResource(R.drawable.ic_angle_down)
            // INVISIBLE rather than GONE keeps the indicator's space, so the header layout does
            // not shift between states.
            groupySelectedIndicator.visibility = View.INVISIBLE
        }
    }


    override fun bindChildView(convertView: View, groupPosition: Int, childPosition: Int) {
        val privatePriceView = convertView.findViewById<TextListRowView>(R.id.private_option_price)!!
        val privateDueDateView = convertView.findViewById<TextListRowView>(R.id.private_option_due_date)!!

        val option = getItem(groupPosition) as MyOptionModel?

        var price: BigDecimal?

        price = option?.recurringCharge?.amount
        // A promotion amount overrides the regular amount: amount 10 with promotionAmount 7 shows
        // 7, and a null promotionAmount falls back to 10.
        price = option?.recurringCharge?.promotionAmount ?: price

        if (price != null) {
            privatePriceView.setInfoWithEuroStyle(price)
            privatePriceView.setInfoDescription(durationFormatter.value.format(option?.recurringCharge?.durationUnit))
        } else {
            // Without any charge the row still shows a zero euro price, and the duration text is
            // cleared.
            privatePriceView.setInfoWithEuroStyle(BigDecimal.ZERO)
            privatePriceView.setInfoDescription(null)
        }

        privatePriceView.setDefaultRightIcon()
        privatePriceView.show2()

        // For a promoted option, the regular amount is formatted in euro style and placed in the
        // reduction template under the price.
        if (option?.recurringCharge?.promotionAmount != null) {
            val regularAmount = amountFormatter.value.format(option.recurringCharge?.amount, FormatStyle.EURO, "")
            val reducedText = convertView.context.getString(
                R.string.price_reduce_another_description_template,
                regularAmount
            )

            privatePriceView.setDescription(reducedText)
        } else {
            privatePriceView.setDescription(null)
        }


        // Only an indexed recurring charge gets the index icon. Its click listener is built from
        // the row view, this adapter and the option.
        if (null != option?.recurringCharge && option.recurringCharge!!.isIndexed) {
            privatePriceView.show2()


            val indexIcon = privatePriceView.findViewById<ImageView>(R.id.private_index_icon)!!
            privatePriceView.setDefaultRightIcon2()

            indexIcon.setOnClickListener(
                FixedOptionDeleteClickListener(
                    convertView,
                    this,
                    option
                )
            )
        } else {
            // Replaces the default right icon set above, so non-indexed rows show no right icon.
            privatePriceView.setRightIcon(null)
        }
        privateDueDateView.setInfo(option?.commitmentEnd)
    }

    override fun getChildCount(groupPosition: Int): Int {
        // each option has exactly one child row
        return 1
    }
}
