/*
 * Binds an expandable list of available option groups, where each group is an
 * AvailableOptionGroupViewModel and each child is one option from its list. The header shows the
 * group name with its option count. The child row fills in the title, description, price,
 * duration, promotion text and a body with period, commitment end and a free hint. It also
 * attaches a details toggle listener and a book listener to the row. The checkedOptions map, keyed
 * by option id, decides whether a child shows its expanded details. It is the only per-row state
 * the adapter keeps between binds, and the listeners receive this adapter so they can reach it.
 * The current subscriber's type is read from SubscriptionManager on every child bind.
 */
package at.galvevio.android.meina1.ui.options

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.mwc.core.subscriber.common.SubscriberType
import at.galvevio.android.meina1.providers.common.formatter.FormatStyle
import at.galvevio.android.meina1.providers.mobile.model.my.options.AvailableOptionGroupViewModel
import at.galvevio.android.meina1.ui.core.ExpandableItemAdapter
import at.galvevio.android.meina1.ui.core.views.TextCallback
import at.galvevio.android.meina1.util.SnippetRenderer
import at.galvevio.android.meina1.util.TypefaceCache
import at.galvevio.android.meina1.util.gone
import at.galvevio.android.meina1.util.isNotNullOrEmpty
import at.galvevio.android.meina1.util.isVisible
import at.galvevio.android.meina1.util.setVisible
import at.galvevio.android.meina1.util.show2

import app.format.DurationFormatter
import app.format.PriceFormatter
import session.SubscriptionManager
import analytics2.AnalyticsHelper
import at.galvevio.android.meina1.app.controller.AppController
import app.util.TelephonyUtils

import java.math.BigDecimal

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Expandable adapter listing groups of available options and their options.
 */
class OptionGroupAdapter(context: Context) : ExpandableItemAdapter(context),
    KoinComponent {

    /**
     * Lazy Koin injections; the formatters are resolved on the first child bind that formats a
     * value.
     */
    private val amountFormatter: Lazy<PriceFormatter> = inject()
    private val durationFormatter: Lazy<DurationFormatter> = inject()
    val subscriberService = inject<SubscriptionManager>()
    /**
     * Each access goes through subscriberService.value and resolves the same lazy injection.
     */
    val mMobileMiddlewareProvider get() = subscriberService.value
    val ga4: AnalyticsHelper by inject()
    val appController: AppController by inject()
    val factsRenderer = inject<SnippetRenderer>()
    /**
     * Maps option id to expanded state. Only an explicit true expands a child's details; a missing
     * key or false shows the collapsed row.
     */
    val checkedOptions = HashMap<String, Boolean>()
    var selectedOptionId: String? = null
    var selectionListener: TextCallback? = null

    override fun createFooterView(parent: ViewGroup): View {
        return inflater.inflate(R.layout.option_group_footer, parent, false)
    }

    override fun bindHeaderView(groupPosition: Int, convertView: View, isExpanded: Boolean) {
        val indicatorView = convertView.findViewById<ImageView>(R.id.exl_list_group_indicator)!!
        val titleView = convertView.findViewById<TextView>(R.id.exl_list_group_title)!!

        val groupySelectedIndicator = convertView.findViewById<View>(R.id.exl_option_group_selected)!!

        if (isExpanded) {
            indicatorView.setImageResource(R.drawable.ic_angle_up)
            groupySelectedIndicator.show2()
        } else {
            indicatorView.setImageResource(R.drawable.ic_angle_down)
            // INVISIBLE keeps the indicator's space so the header does not shift when a group
            // collapses.
            groupySelectedIndicator.visibility = View.INVISIBLE
        }

        val group = getItem(groupPosition) as AvailableOptionGroupViewModel?
        val optionGroupName = group?.name
        val option = group?.options

        // For a group named Data with three options the title reads "Data ( 3 )". A null group
        // renders the name as "null" with a count of 0.
        titleView.text = "$optionGroupName ( ${option?.size ?: 0} )"
    }

    override fun bindChildView(convertView: View, groupPosition: Int, childPosition: Int) {
        // Returns without binding when the group, its option list or the element is null; the row
        // then keeps whatever the recycled view last showed.
        val availableOptionViewModel =
            (getItem(groupPosition) as AvailableOptionGroupViewModel?)?.options?.get(
                childPosition
            )
            ?: return

        val contextData = convertView.context
        val detailsLayout = convertView.findViewById<LinearLayout>(R.id.infoBox)!!

        val details = convertView.findViewById<TextView>(R.id.details)!!

        val factsSnippet =
            convertView.findViewById<LinearLayout>(R.id.facts_snippet_container)!!
        val factsSnippetLabel =
            convertView.findViewById<TextView>(R.id.facts_snippet_label)!!


        // Comparing with true treats a missing map entry as collapsed. The expanded branch
        // switches the toggle label to less_options and renders the facts.
        if (true == checkedOptions[availableOptionViewModel.optionId]) {
            detailsLayout.show2()

            details.text = contextData.getString(R.string.less_options)

            factsRenderer.value.render(
                contextData,
                factsSnippet,
                availableOptionViewModel.facts?.list
            )

            // Shows the container and its label only when rendering left it with child views, so
            // an option without facts shows no empty facts block.
            if (factsSnippet.childCount > 0) {
                factsSnippet.show2()
                factsSnippetLabel.show2()
            } else {
                factsSnippetLabel.gone()
                factsSnippet.gone()
            }
        } else {
            detailsLayout.gone()

            details.text = contextData.getString(R.string.more_options)

        }

        val optionName = availableOptionViewModel.name

        val mainNameText = convertView.findViewById<TextView>(R.id.title)!!
        mainNameText.text = optionName

        val description = availableOptionViewModel.description
        val descriptionView = convertView.findViewById<TextView>(R.id.description)!!
        if (TelephonyUtils.isNotBlank(description)) {
            descriptionView.text = description
            descriptionView.show2()
        } else {
            descriptionView.gone()
        }

        val recurringCharge = availableOptionViewModel.recurringCharge
        val oneTimeCharge = availableOptionViewModel.oneTimeCharge
        val isOneTimeCharge = availableOptionViewModel.isOneTimeCharge

        // One-time options use only the regular one-time amount. Recurring options prefer the
        // promotion amount: regular 9.90 with promotion 4.90 shows 4.90. A missing charge leaves
        // charge null and hides the price.
        var charge: BigDecimal? = null
        if (isOneTimeCharge) {
            if (oneTimeCharge != null) {
                charge = oneTimeCharge.regularAmount
            }
        } else {
            if (recurringCharge != null) {
                charge =
                    if (null != recurringCharge.promotionAmount) recurringCharge.promotionAmount else recurringCharge.regularAmount
            }
        }

        val chargeView = convertView.findViewById<TextView>(R.id.price)!!

        if (null != charge) {
            chargeView.text = amountFormatter.value.format(charge, FormatStyle.EURO, "")
            chargeView.show2()
            chargeView.setTypeface(
                TypefaceCache.loadTypeface(
                    contextData,
                    contextData.getString(R.string.book_type)
                )
            )
        } else {
            chargeView.gone()
        }

        // The duration unit comes from the same kind of charge that supplied the price above.
        val durationUnit = if (isOneTimeCharge) {
            oneTimeCharge?.durationUnit
        } else {
            recurringCharge?.durationUnit
        }

        // A null formatter result becomes an empty string, which the blank check below turns into
        // a hidden duration view.
        val durationText = durationFormatter.value.format(durationUnit) ?: ""

        val durationNameTextView = convertView.findViewById<TextView>(R.id.duration_name)!!
        if (TelephonyUtils.isNotBlank(durationText)) {
            durationNameTextView.text = durationText
            durationNameTextView.show2()
        } else {
            durationNameTextView.gone()
        }

        // Hidden first so a recycled row cannot keep a promotion line from an earlier option; it
        // is shown again only when a usable promotion text remains.
        convertView.findViewById<TextView>(R.id.description_data)!!.gone()
        if (null != recurringCharge?.promotionAmount) {
            var promotionText: String? = recurringCharge.promotionText
            // Formatted without a style argument, unlike the euro-styled price above.
            val regularAmount = amountFormatter.value.format(recurringCharge.regularAmount)

            // Promotion texts equal to these resource strings are not shown
            if (promotionText == contextData.getString(R.string.promotion_text_generic)
                || promotionText == contextData.getString(R.string.promotion_text_default)
            ) {
                promotionText = null
            }

            // A null or empty text, including one cleared by the resource comparison, leaves the
            // promotion line hidden.
            if (promotionText.isNotNullOrEmpty()) {
                val promoTextView = convertView.findViewById<TextView>(R.id.description_data)!!
                promoTextView.text = contextData.getString(
                    R.string.reduced_promotion_info,
                    promotionText,
                    regularAmount
                )


                promoTextView.show2()
            }

        }


        val commitmentEnd = availableOptionViewModel.commitmentEnd
        val oneTimeCharge1 = availableOptionViewModel.oneTimeCharge
        val period = availableOptionViewModel.period
        val isRecurring = availableOptionViewModel.recurring
        val isOneTimeCharge1 = availableOptionViewModel.isOneTimeCharge

        val body = convertView.findViewById<View>(R.id.body)!!
        val gratis = convertView.findViewById<View>(R.id.gratis)!!
        val durationLayout = convertView.findViewById<View>(R.id.duration_layout)!!

        val monthlyCharged = convertView.findViewById<TextView>(R.id.monthly_charged)!!
        val commitmentEndText = convertView.findViewById<TextView>(R.id.commitment_end)!!
        val commitmentEndLayout = convertView.findViewById<View>(R.id.commitment_end_layout)!!
        val duration = convertView.findViewById<TextView>(R.id.duration)!!
        val body2 = convertView.findViewById<TextView>(R.id.body2)!!
        val body2text = convertView.findViewById<TextView>(R.id.body2_text)!!

        // The period and commitment-end sections are visible only when their strings are
        // non-empty; the texts are still assigned either way.
        durationLayout.setVisible(period.isNotNullOrEmpty())
        duration.text = period

        commitmentEndLayout.setVisible(commitmentEnd.isNotNullOrEmpty())
        commitmentEndText.text = commitmentEnd

        // A recurring option is charged monthly. Options without the flag keep the monthly label
        // too, as every postpaid option lacks it (its provider never sets the flag).
        if (isRecurring) {
            monthlyCharged.text = monthlyCharged.context.getString(R.string.monatlich)
        } else {
            monthlyCharged.text = monthlyCharged.context.getString(R.string.monatlich)
        }

        // Only a mobile postpaid subscriber starts with the gratis hint visible; the one-time
        // branch below can still hide it.
        val isPostpaid =
            subscriberService.value.getCurrentSubscriber().subscriberType() == SubscriberType.MOBILE_POSTPAID
        gratis.setVisible(isPostpaid)

        // The promotion amount takes precedence over the regular amount
        val price =
            if (null != oneTimeCharge1?.promotionAmount) oneTimeCharge1.promotionAmount else oneTimeCharge1?.regularAmount

        // A null price formats to an empty string, so body2text then shows only spacing or nothing
        // at all.
        val formatedPrice = amountFormatter.value.format(price) ?: ""

        // Non-one-time options show the one-time charge in body2text. With a promotion, the text
        // becomes the promoted price plus the reduction template quoting the regular one-time
        // price.
        if (!isOneTimeCharge1) {

            if (oneTimeCharge1?.promotionAmount != null) {
                val regularPrice = amountFormatter.value.format(oneTimeCharge1.regularAmount)
                val regularPriceString = regularPrice ?: ""
                body2text.text = formatedPrice + " " + monthlyCharged.context.getString(
                    R.string.price_reduce_another_description_template,
                    regularPriceString
                )
            } else {
                body2text.text = formatedPrice
            }

        } else {
            // One-time options never show the gratis hint, whatever the subscriber type.
            gratis.gone()
        }

        // Evaluated after gratis may have been hidden above, so the body disappears only when
        // period, commitment end and gratis are all hidden.
        body.setVisible(durationLayout.isVisible || commitmentEndLayout.isVisible || gratis.isVisible)

        //--------- listeners ----///
        details.setOnClickListener(
            OptionFactsToggleListener(
                detailsLayout, this, availableOptionViewModel, convertView, factsSnippet,
                factsSnippetLabel
            )
        )

        // The listeners are replaced on every bind, so a recycled row always refers to the option
        // it currently shows.
        val bookButton = convertView.findViewById<TextView>(R.id.book)!!
        bookButton.setOnClickListener(
            OrderOptionClickListener(
                this,
                availableOptionViewModel,
                convertView
            )
        )
    }

    /**
     * Returns 0 when the group or its option list is null, so such a group expands to no rows.
     */
    override fun getChildCount(groupPosition: Int): Int {
        return (getItem(groupPosition) as AvailableOptionGroupViewModel?)?.options?.size ?: 0
    }
}
