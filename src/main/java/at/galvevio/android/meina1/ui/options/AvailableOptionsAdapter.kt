/*
 * An expandable list adapter for available options, each one an AvailableOptionData fetched by
 * group index. Each group has a header showing the name, an open or close indicator and a starting
 * price with its duration. Each group has exactly one child showing the commitment period, the
 * price details and a shop button. The formatters and the config provider are created lazily on
 * first bind. The shop button's URL joins a configured base with the option id, and its click is
 * passed to OptionClickListener together with the hosting ContentManager.
 */
package at.galvevio.android.meina1.ui.options

import extensions.onClick
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.mwc.service.common.DurationUnit
import at.galvevio.android.meina1.mwc.service.onetv.AvailableOptionData
import at.galvevio.android.meina1.providers.common.formatter.FormatStyle
import at.galvevio.android.meina1.ui.core.ContentManager
import at.galvevio.android.meina1.ui.core.ExpandableItemAdapter
import at.galvevio.android.meina1.ui.widget.list.TextListRowView
import at.galvevio.android.meina1.util.TypefaceCache
import at.galvevio.android.meina1.util.gone
import at.galvevio.android.meina1.util.invisible
import at.galvevio.android.meina1.util.isNotNullOrEmpty
import at.galvevio.android.meina1.util.show
import java.math.BigDecimal
import org.koin.core.component.KoinComponent

class AvailableOptionsAdapter(context: Context) : ExpandableItemAdapter(context), KoinComponent {
    var itemListener: AvailableOptionsXploreTvFragment? = null
    private val priceFormatter by lazy(LazyThreadSafetyMode.SYNCHRONIZED, PriceFormatterProviderForAvailableOptionsAdapter(this))
    private val durationFormatter by lazy(LazyThreadSafetyMode.SYNCHRONIZED, DurationFormatterProviderForAvailableOptionsAdapter(this))
    private val resourceProvider by lazy(LazyThreadSafetyMode.SYNCHRONIZED, RemoteConfigProviderForAvailableOptionsAdapter(this))
    /**
     * Unlike the delegated fields above, this is a Lazy object itself, so users must read its
     * value.
     */
    val catalogProvider = lazy(LazyThreadSafetyMode.SYNCHRONIZED, SubscriptionManagerProviderForAvailableOptionsAdapter(this))

    /**
     * Every option has exactly one child, its detail panel.
     */
    override fun getChildCount(i: Int) = 1

    override fun createFooterView(viewGroup: ViewGroup): View {
        return inflater.inflate(R.layout.list_item_footer,
            viewGroup,
            false)
    }

    /**
     * Binds the detail panel of group i. childPos is not read, since each group has one child.
     */
    override fun bindChildView(childView: View, i: Int, childPos: Int) {
        val minimumSubscriptionLength =
            childView.findViewById<TextListRowView>(R.id.option_minimum_subscription_length)!!
        var priceView = childView.findViewById<TextListRowView>(R.id.option_price)!!
        val shopItemButton = childView.findViewById<Button>(R.id.option_shop_btn)!!

        val optionChildItem = getItem(i) as AvailableOptionData?
        val chargeData = optionChildItem?.recurringCharge

        // A null or empty commitment period is shown as the unlimited text.
        if (optionChildItem?.commitmentPeriod.isNotNullOrEmpty()) {
            minimumSubscriptionLength.setInfo(optionChildItem?.commitmentPeriod)
        } else {
            minimumSubscriptionLength.setInfo(childView.context.getString(R.string.unlimited))
        }

        // For a SETUP charge, the regular price row is hidden and all later price writes go to the
        // setup row. Otherwise the setup row is hidden.
        if (chargeData?.durationUnit == DurationUnit.SETUP) {
            priceView.gone()
            priceView = childView.findViewById(R.id.option_price_setup)!!
        } else {
            childView.findViewById<TextListRowView>(R.id.option_price_setup)!!.gone()
        }

        val description = StringBuilder()
        // During an active promotion, the main value is the promotion amount and the description
        // shows the regular amount. Otherwise the regular amount is shown and the description is
        // emptied.
        if (chargeData != null && chargeData.isPromotionActive) {
            priceView.setInfoWithEuroStyle(chargeData.promotionAmount)
            description.append(childView.resources.getString(R.string.fixed_dsl_price_text,
                priceFormatter.formatAmount(chargeData.regularAmount)))
            priceView.setDescription(description.toString())
        } else {
            priceView.setInfoWithEuroStyle(chargeData?.regularAmount)
            priceView.setDescription("")
        }

        priceView.setInfoDescription(durationFormatter.formatDuration(chargeData?.durationUnit))
        priceView.show()

        // The row's context must implement ContentManager; otherwise this cast throws.
        val activity: ContentManager = childView.context as ContentManager
        // For example, option id 123 gives the configured base followed by 123. A null item or id
        // gives an empty URL, and the button is hidden.
        val optionShopItemUrl = optionChildItem?.optionId?.let {
            resourceProvider.getString("xplore_tv_shop_url") + it } ?: ""
        if (optionShopItemUrl.isNotEmpty()) {
            shopItemButton.show()
            shopItemButton.onClick(OptionClickListener(this,
                i,
                optionShopItemUrl,
                childView,
                activity,
                optionChildItem))
        } else {
            shopItemButton.gone()
        }
    }

    /**
     * Binds the group header: the name, the indicator state and the starting price.
     */
    override fun bindHeaderView(i: Int, headerView: View, isExpanded: Boolean) {
        val title = headerView.findViewById<TextView>(R.id.header_title)!!
        val indicator = headerView.findViewById<ImageView>(R.id.list_group_indicator)!!
        val indicatorLine = headerView.findViewById<View>(R.id.list_group_indicator_line)!!
        val priceView = headerView.findViewById<TextView>(R.id.option_price_from)!!
        val durationView = headerView.findViewById<TextView>(R.id.option_price_duration)!!

        val optionListItem = getItem(i) as AvailableOptionData?
        title.text = optionListItem?.name

        if (isExpanded) {
            indicator.setImageResource(R.drawable.ico_toggle_close)
            indicatorLine.show()
        } else {
            indicator.setImageResource(R.drawable.ico_toggle_open)
            indicatorLine.invisible()
        }

        // set price
        val recCharge = optionListItem?.recurringCharge
        // Without a recurring charge, the price is cleared and the duration is hidden.
        if (recCharge != null) {
            // A null regular amount is formatted as zero in euro style, with an empty suffix.
            priceView.text = priceFormatter.format(recCharge.regularAmount ?: BigDecimal.ZERO,
                FormatStyle.EURO,
                "")
            priceView.typeface =
                TypefaceCache.loadTypeface(headerView.context,
                    headerView.context.getString(R.string.profile_default_face_bold))

            // set duration
            if (recCharge.durationUnit != null) {
                durationView.text = durationFormatter.formatDuration(recCharge.durationUnit)
                durationView.show()
            } else {
                durationView.gone()
            }
        } else {
            priceView.text = ""
            durationView.gone()
        }
    }
}
