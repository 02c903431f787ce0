/*
 * Binds option entries to an expandable list. Each group header shows the option's name, its
 * recurring price and its billing period. Its single child row shows the commitment end, the
 * promotional or regular price, an index-info icon and a manage button. Both bind methods read the
 * same entry through getItem(groupPosition). Formatters are resolved lazily from Koin, so the
 * adapter needs a running Koin context on first bind.
 */
package at.galvevio.android.meina1.ui.options

import click.setOnClick
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.mwc.service.fxdprod.FixedProductInternetFixedSpecialType
import at.galvevio.android.meina1.providers.common.formatter.FormatStyle
import at.galvevio.android.meina1.providers.fixed.model.fxdprod.MyOptionModel
import at.galvevio.android.meina1.ui.core.ExpandableItemAdapter
import at.galvevio.android.meina1.ui.widget.list.TextListRowView
import at.galvevio.android.meina1.util.DateFormatUtils
import at.galvevio.android.meina1.util.TypefaceCache
import at.galvevio.android.meina1.util.gone
import at.galvevio.android.meina1.util.show
import app.format.DurationFormatter
import app.format.PriceFormatter
import java.math.BigDecimal
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import at.galvevio.android.meina1.util.MeinA1RemoteConfig

class OptionListAdapter(context: Context) : ExpandableItemAdapter(context), KoinComponent {

    /**
     * inject() returns a Kotlin Lazy, so Koin resolves the formatter on the first access to value,
     * not when the adapter is constructed.
     */
    private val priceFormatter: Lazy<PriceFormatter> = inject()
    private val durationFormatter: Lazy<DurationFormatter> = inject()

    val remoteConfig: Lazy<MeinA1RemoteConfig> = inject()

    /**
     * Every option expands to exactly one detail row, which bindChildView fills.
     */
    override fun getChildCount(groupPosition: Int): Int = 1

    override fun bindHeaderView(groupPosition: Int, convertView: View, isExpanded: Boolean) {
        val name = convertView.findViewById<TextView>(R.id.group_title)!!
        val price = convertView.findViewById<TextView>(R.id.group_price)!!
        val duration = convertView.findViewById<TextView>(R.id.group_duration)!!

        // The nullable cast accepts null but throws ClassCastException if the entry is any other
        // type. A null item gets an empty name and falls into the run branch.
        val item = getItem(groupPosition) as MyOptionModel?

        name.text = item?.name
        item?.recurringCharge?.let { recurringCharge ->
            val amount = priceFormatter.value.format(
                    recurringCharge.amount ?: BigDecimal.ZERO, FormatStyle.EURO, ""
            )
            price.text = amount
            price.typeface = TypefaceCache.loadTypeface(convertView.context,
                    convertView.context.getString(R.string.font_meina_fss_regular))
            // The duration appears only when a unit exists. Otherwise it is hidden, so a recycled
            // header does not keep another option's period.
            recurringCharge.durationUnit?.let {
                duration.text = durationFormatter.value.format(it)
                duration.show()
            } ?: duration.gone()
        } ?: run {
            // With no charge the price is cleared and the duration hidden, again because header
            // views are reused across groups.
            price.text = ""
            duration.gone()
        }
    }

    override fun bindChildView(convertView: View, groupPosition: Int, childPosition: Int) {
        val dateRow = convertView.findViewById<TextListRowView>(R.id.row_date)!!
        val expires = convertView.findViewById<TextView>(R.id.row_date_title)!!
        val dntRow = convertView.findViewById<View>(R.id.option_dnt_row)!!
        val manageOptionButton = convertView.findViewById<TextView>(R.id.manage_option_button)!!
        val priceRow = convertView.findViewById<TextListRowView>(R.id.row_price)!!
        val fixedLineRow = convertView.findViewById<View>(R.id.option_fixed_line_row)!!
        val fixedLineInfo = convertView.findViewById<View>(R.id.option_fixed_line_information)!!
        // These two views are reset on every bind: the fixed-line row is always visible and its
        // information view always hidden.
        fixedLineRow.show()
        fixedLineInfo.gone()


        val item = getItem(groupPosition) as MyOptionModel?

        item?.commitmentEnd?.let { dateRow.setInfo(it) }
        val recurringCharge = item?.recurringCharge
        // Without a recurring charge the whole price row is hidden. The date row still shows
        // commitmentEnd when it is present.
        if (recurringCharge != null) {
            priceRow.show()
            priceRow.setDefaultRightIcon()
            // During a promotion the info shows the promotional amount and the description shows
            // the regular amount. For example, promotionAmount 5 and amount 10 show 5 as the price
            // and formatted 10 beneath it.
            if (recurringCharge.isPromotionActive) {
                expires.text = DateFormatUtils.formatDate("dd. MMM yyyy", recurringCharge.promotionEnd)
                priceRow.setInfoWithEuroStyle(recurringCharge.promotionAmount)

                val additional = priceFormatter.value.formatAmount(recurringCharge.amount)
                priceRow.setDescription(additional)
            } else {
                priceRow.setInfoWithEuroStyle(recurringCharge.amount)
                // This clears a description left behind by a promotional item bound earlier to the
                // same view.
                priceRow.setDescription("")
            }
            // Indexed charges get a second icon whose click listener receives the view, this
            // adapter and the item.
            if (recurringCharge.isIndexed) {
                priceRow.setDefaultRightIcon2()
                priceRow.findViewById<ImageView>(R.id.row_icon2).setOnClick(
                        IndexInfoClickListener(convertView, this, item))
            } else {
                priceRow.setRightIcon(null)
            }
            recurringCharge.durationUnit?.let {
                priceRow.setInfoDescription(durationFormatter.value.format(it))
            }

        } else {
            priceRow.gone()
        }
        // Inside this branch item is non-null, because item?.manageUrl can only be non-null when
        // item exists.
        if (item?.manageUrl != null) {
            dntRow.show()
            manageOptionButton.show()
            manageOptionButton.setOnClick(ManageOptionClickListener(item, manageOptionButton, convertView, this))
            // Only DNS-protection options get a different button title here.
            if (item.specialType == FixedProductInternetFixedSpecialType.DNS_PROTECTION) {
                manageOptionButton.setText(R.string.title_dns_protection)
            }
        } else {
            dntRow.gone()
            manageOptionButton.gone()
        }
    }

    override fun createFooterView(parent: ViewGroup): View {
        // attachToRoot is false, so the parent supplies layout params while the list adds the view
        // itself.
        return inflater.inflate(R.layout.adapter_option_child_view, parent, false)
    }
}
