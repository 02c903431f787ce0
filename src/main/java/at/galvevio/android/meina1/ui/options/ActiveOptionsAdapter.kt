/*
 * Binds the active options of an expandable list, where each group is an ActiveOptionsData item.
 * The header shows the option's name, its regular recurring price and its duration. The group's
 * one child shows the deduction date, the promotion or regular amount and, when allowed, a cancel
 * button. The formatters and the subscriber context are injected lazily through Koin on first use.
 * removeEnabled is read only while a child is bound, so a change shows once child views are bound
 * again.
 */
package at.galvevio.android.meina1.ui.options

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.mwc.service.onetv.ActiveOptionsData
import at.galvevio.android.meina1.providers.common.formatter.FormatStyle
import at.galvevio.android.meina1.ui.core.ExpandableItemAdapter
import at.galvevio.android.meina1.ui.widget.list.TextListRowView
import at.galvevio.android.meina1.util.DateFormatUtils
import at.galvevio.android.meina1.util.TypefaceCache
import at.galvevio.android.meina1.util.gone
import at.galvevio.android.meina1.util.show2
import clicks.ViewClickBinder
import java.math.BigDecimal
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import app.format.PriceFormatter
import at.galvevio.android.meina1.app.controller.AppController
import app.format.DurationFormatter
import config.ConfigRepository
import app.subscription.SubscriberContext

class ActiveOptionsAdapter(context: Context) : ExpandableItemAdapter(context), KoinComponent {

    /**
     * Together with option.removable, this decides whether the child's cancel button gets a click
     * listener and a visible divider. It is checked on each bindChildView call.
     */
    var removeEnabled = false

    private val priceFormatter by inject<PriceFormatter>()
    private val durationFormatter by inject<DurationFormatter>()
    private val subscriberContext by inject<SubscriberContext>()
    val iconProvider: Lazy<AppController> = inject()

    override fun bindHeaderView(groupPosition: Int, convertView: View, isExpanded: Boolean) {
        // getItem must return an ActiveOptionsData for every group position, or this cast throws.
        val option: ActiveOptionsData = getItem(groupPosition) as ActiveOptionsData
        val recurringCharge = option.recurringCharge
        // The header layout must contain all three labels; the !! throws if one is missing.
        val title = convertView.findViewById<TextView>(R.id.title_label)!!
        val price = convertView.findViewById<TextView>(R.id.amount_label)!!
        val duration = convertView.findViewById<TextView>(R.id.duration_label)!!
        title.text = option.name
        if (recurringCharge != null) {
            // A null regularAmount shows as a zero euro price. The header always uses the regular
            // amount, even while a promotion is active.
            price.text = priceFormatter.format(recurringCharge.regularAmount ?: BigDecimal.ZERO, FormatStyle.EURO, "")
            price.typeface = TypefaceCache.loadTypeface(
                convertView.context, convertView.context.getString(R.string.font_relief_pro_bold)
            )
            // The duration label is shown only when the charge has a unit, and hidden otherwise.
            if (recurringCharge.durationUnit != null) {
                duration.text =
                    durationFormatter.format(recurringCharge.durationUnit)
                duration.show2()
            } else {
                duration.gone()
            }
        } else {
            // Clearing the price keeps this view from showing text left over from an earlier bind
            // when the option has no recurring charge.
            price.text = ""
            duration.gone()
        }
    }

    override fun bindChildView(convertView: View, groupPosition: Int, childPosition: Int) {

        val deductionAmount = convertView.findViewById<TextListRowView>(R.id.amount_text)!!
        val option: ActiveOptionsData = getItem(groupPosition) as ActiveOptionsData
        val recurringCharge = option.recurringCharge
        val deductionDate = convertView.findViewById<TextListRowView>(R.id.deduction_date_text)!!
        // If commitmentEnd is null, the generic loading-error string appears instead of a date.
        // The date pattern's month name depends on the formatter's locale handling.
        deductionDate.setInfo(
            option.commitmentEnd?.let { DateFormatUtils.formatDate(DATE_FORMAT, it) }
                ?: subscriberContext.context.getString(R.string.generic_loading_error))
        if (recurringCharge != null) {
            deductionAmount.show2()
            // With an active promotion, the row shows the promotion amount and a formatted
            // promotion description. Otherwise it shows the regular amount and an empty
            // description, so no earlier description remains.
            if (recurringCharge.isPromotionActive) {
                deductionAmount.setInfoWithEuroStyle(recurringCharge.promotionAmount)
                deductionAmount.setDescription(
                    priceFormatter.formatPromotion(recurringCharge.promotionAmount))
            } else {
                deductionAmount.setInfoWithEuroStyle(recurringCharge.regularAmount)
                deductionAmount.setDescription("")
            }
            deductionAmount.setDefaultRightIcon2()
            deductionAmount.setRightIcon(null)
            deductionAmount.setInfoDescription(durationFormatter.format(recurringCharge.durationUnit))
        } else {
            // Without a recurring charge the amount row is hidden, but the deduction date above is
            // still set.
            deductionAmount.gone()
        }
        // The cancel action needs both the adapter-wide flag and the option's own removable flag.
        // In the else branch the listener is cleared, so a view reused for a non-removable option
        // stays inert.
        if (removeEnabled && option.removable) {
            ViewClickBinder.setOnClickListener(
                convertView.findViewById<TextView>(R.id.cancel_option_button),
                CancelOptionClickListener(this, convertView, option)
            )
            convertView.findViewById<View>(R.id.cancel_option_button_divider)!!.show2()
        } else {
            convertView.findViewById<TextView>(R.id.cancel_option_button)?.setOnClickListener(null)
            convertView.findViewById<View>(R.id.cancel_option_button_divider)!!.gone()
        }
    }

    /**
     * Every group has exactly one child, the detail row bound by bindChildView.
     */
    override fun getChildCount(groupPosition: Int): Int {
        return DEFAULT_CHILD_COUNT
    }

    override fun createFooterView(parent: ViewGroup): View {
        // The footer is inflated with attachToRoot false, so the list attaches it itself; the
        // parent only supplies layout parameters.
        return inflater.inflate(R.layout.empty_footer, parent, false)
    }

    companion object {
        private const val DEFAULT_CHILD_COUNT = 1
        private const val DATE_FORMAT = "dd. MMM yyyy"
    }
}
