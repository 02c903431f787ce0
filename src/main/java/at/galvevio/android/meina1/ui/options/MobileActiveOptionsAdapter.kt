/*
 * Binds the active mobile options of a subscriber into an expandable list, with each option as a
 * group that holds exactly one detail child. The header row shows the name, the effective price
 * and its duration. The detail view covers the description, fees, discounts, a removal icon, the
 * cancel state, the commitment period, a setup link and rendered facts, and it reads the
 * subscriber's cancellation date to choose its texts. Each child view is tagged with the option
 * object last bound to it, so that binding the same object again is skipped. Click listeners for
 * delete, cancel and the action link receive this adapter.
 */
package at.galvevio.android.meina1.ui.options

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.mwc.service.common.DurationUnit
import at.galvevio.android.meina1.providers.common.formatter.FormatStyle
import at.galvevio.android.meina1.providers.mobile.model.my.options.ActiveOptionViewModel
import at.galvevio.android.meina1.ui.core.ExpandableItemAdapter
import at.galvevio.android.meina1.ui.widget.list.TextListRowView
import at.galvevio.android.meina1.util.SnippetRenderer
import at.galvevio.android.meina1.util.TypefaceCache
import at.galvevio.android.meina1.util.gone
import at.galvevio.android.meina1.util.invisible
import at.galvevio.android.meina1.util.isNotNullOrEmpty
import at.galvevio.android.meina1.util.isVisible
import at.galvevio.android.meina1.util.show2
import click.ViewClickBinder
import app.format.DurationFormatter
import app.format.PriceFormatter
import java.math.BigDecimal
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import app.subscription.SubscriberContext
import at.galvevio.android.meina1.util.MeinA1RemoteConfig
import app.cache.ServiceCache
import at.galvevio.android.meina1.app.controller.AppController

class MobileActiveOptionsAdapter(context: Context) : ExpandableItemAdapter(context), KoinComponent {

    private val factsRenderer by inject<SnippetRenderer>()
    /**
     * Passed to the facts renderer as the listener for the rendered fact rows.
     */
    var optionActionListener: ActiveOptionsFragment? = null
    /**
     * The cancel button appears only when this is true, the option has an orderId, is cancelable
     * and has no service end.
     */
    var cancelEnabled = false
    /**
     * Holds the action link's original right padding, captured on the first DNS/Deezer bind and
     * later restored when the cancel button is visible.
     */
    private var actionLinkRightPadding: Int? = null
    private val priceFormatter: PriceFormatter by inject()
    private val durationFormatter: DurationFormatter by inject()
    var secondaryActionListener: ActiveOptionsFragment? = null
    /**
     * Resolved lazily and read through value at bind time to get the current subscriber's
     * cancellation date.
     */
    val subscriberState: Lazy<SubscriberContext> = inject()
    val contentFormatter: Lazy<MeinA1RemoteConfig> = inject()
    val navigator: AppController by inject()
    val subscriberManager: ServiceCache by inject()

    override fun getChildCount(groupPosition: Int): Int {
        return 1
    }

    override fun createFooterView(parent: ViewGroup): View {
        return inflater.inflate(R.layout.footer_active_options, parent, false)
    }

    override fun bindHeaderView(groupPosition: Int, convertView: View, isGroupExpanded: Boolean) {
        // The item may be null, so every access below goes through safe calls.
        val option = getItem(groupPosition) as ActiveOptionViewModel?

        val offer = option
        val titleTextView = convertView.findViewById<TextView>(R.id.list_header_title)!!
        val costText = convertView.findViewById<TextView>(R.id.header_price_text)!!
        val durationText = convertView.findViewById<TextView>(R.id.header_duration_text)!!
        val arrow = convertView.findViewById<View>(R.id.list_expand_collapse_arrow)!!

        if (isGroupExpanded) {
            arrow.show2()
        } else {
            // invisible rather than gone keeps the arrow's space, so the header layout does not
            // shift between the two states.
            arrow.invisible()
        }

        // The promotion amount wins over the regular one and zero is the fallback: a promotion of
        // 4.90 with a regular 9.90 shows 4.90, and with both missing it shows 0.
        val price = offer?.recurringCharge?.promotionAmount
            ?: offer?.recurringCharge?.regularAmount ?: BigDecimal.ZERO
        val formattedFee =
            priceFormatter.format(price, FormatStyle.EURO, "")
        costText?.text = formattedFee
        costText.show2()

        costText.typeface = TypefaceCache.loadTypeface(
            convertView.context, convertView.context.getString(R.string.text_tertiary_ui)
        )

        val durationDescription = durationFormatter.format(offer?.recurringCharge?.durationUnit)

        // The duration label is shown only when the formatter returns text for the duration unit.
        if (durationDescription.isNotNullOrEmpty()) {
            durationText?.text = durationDescription
            durationText?.let { it.show2() }
        } else {
            durationText?.let { it.gone() }
        }

        // compareTo is used because BigDecimal.equals also compares scale, so 0.00 would not equal
        // ZERO. A free option with a service end shows neither price nor duration.
        if (price.compareTo(BigDecimal.ZERO) == 0 && offer?.serviceEnd.isNotNullOrEmpty()) {
            costText.gone()
            durationText.gone()
        }

        titleTextView?.text = offer?.name
    }

    override fun bindChildView(convertView: View, groupPosition: Int, childPosition: Int) {
        System.currentTimeMillis()

        val context = convertView.context
        val option = getItem(groupPosition) as ActiveOptionViewModel?
        // The view is already bound to this very option object; a reload brings new objects, so
        // changed data (a service end, cancelability) is bound again even under the same option id.
        val tag = convertView.tag
        if (tag != null && tag === option) return

        val offerTitleRowView = convertView.findViewById<TextListRowView>(R.id.option_name)!!
        val startupFeeView = convertView.findViewById<TextListRowView>(R.id.startup_fee)!!
        val offersTextView = convertView.findViewById<TextView>(R.id.body_text)!!
        val commitmentView = convertView.findViewById<TextListRowView>(R.id.commitment_period)!!
        val cancelTextView = convertView.findViewById<TextView>(R.id.cancel_button)!!
        val cancelInfoText = convertView.findViewById<TextView>(R.id.cancel_info)!!
        val indexedTitle = convertView.findViewById<TextView>(R.id.additional_info_header)!!
        val indexedContentLayout =
            convertView.findViewById<LinearLayout>(R.id.indexed_additional_information)!!
        val actionLinkText = convertView.findViewById<TextView>(R.id.action_link_text)!!

        if (option?.description.isNotNullOrEmpty()) {
            offersTextView.text = option?.description
            offersTextView.show2()
        } else {
            offersTextView.gone()
        }


        val promotionPrice = option?.recurringCharge?.promotionAmount
        val normalPrice = option?.recurringCharge?.regularAmount

        // Built from the regular price on every bind, but shown only as the crossed description
        // when a promotion price exists.
        val beforeDiscount = context.getString(
            R.string.option_subscription_fee_krone_value,
            priceFormatter.format(normalPrice, FormatStyle.EURO, "")
        )

        val displayedPeriod = durationFormatter.format(option?.recurringCharge?.durationUnit)

        // With a promotion of 4.90 and a regular 9.90, the row shows 4.90 with its period, and the
        // regular price appears as the description.
        if (promotionPrice != null) {
            startupFeeView.setInfoWithEuroStyle(promotionPrice)
            startupFeeView.setInfoDescription(displayedPeriod)
            startupFeeView.setDescription(beforeDiscount)
        } else {
            startupFeeView.setInfoWithEuroStyle(normalPrice)
            startupFeeView.setInfoDescription(displayedPeriod)
            startupFeeView.setDescription(null)
        }
        startupFeeView.setDefaultRightIcon()

        // The fee row is hidden when either price is exactly zero and the option has a service
        // end; this checks both amounts, unlike the header, which checks only the effective price.
        if ((
                    (promotionPrice != null && promotionPrice.compareTo(BigDecimal.ZERO) == 0)
                            || (normalPrice != null && normalPrice.compareTo(BigDecimal.ZERO) == 0)
                            )
            && option?.serviceEnd.isNotNullOrEmpty()
        ) {
            startupFeeView.gone()
        } else {
            startupFeeView.show2()
        }

        startupFeeView.setRightIcon(null)

        if (option?.currentDiscounts.isNotNullOrEmpty()) {
            offerTitleRowView.show2()
            offerTitleRowView.setDescription(option?.currentDiscounts)
        } else {
            offerTitleRowView.gone()
        }

        // Indexed options get the remove icon inside the fee row, wired to a delete listener; all
        // other options have the right icon cleared.
        if (option?.isIndexed == true) {
            val removeOptionIcon = startupFeeView.findViewById<ImageView>(R.id.option_remove_icon)!!
            startupFeeView.setDefaultRightIcon2()

            ViewClickBinder.setClickListener(
                removeOptionIcon,
                ActiveOptionDeleteClickListener(context, option, this)
            )
        } else {
            startupFeeView.setRightIcon(null)
        }

        // There are three exclusive cancel states: already ending shows the stop notice,
        // cancelable shows the button with its listener, and everything else shows the
        // not-cancelable notice.
        if (option?.serviceEnd.isNotNullOrEmpty()) {
            cancelTextView.gone()
            cancelInfoText.show2()
            cancelInfoText.text = context.getString(R.string.options_stop_before)
        } else if (cancelEnabled && option?.orderId != null && option.isCancelable) {
            ViewClickBinder.setClickListener(
                cancelTextView,
                MobileCancelOptionClickListener(context, option, this)
            )
            cancelTextView.show2()
            cancelInfoText.gone()
        } else {
            cancelTextView.gone()
            cancelInfoText.show2()
            cancelInfoText.text = context.getString(R.string.options_not_cancelable)
        }

        // For an ending option, the row shows the service end labelled stop-on when the subscriber
        // has no cancellation date, and running-until when it has one.
        val cancelled = option?.serviceEnd.isNotNullOrEmpty()
        if (cancelled) {
            if (subscriberState.value.getCurrentSubscriber().cancellationDate == null) {
                commitmentView.setText(context.getString(R.string.options_stop_on))
                commitmentView.setInfoDescription(context.getString(R.string.period_monthly))
            } else {
                commitmentView.setText(context.getString(R.string.options_running_until))
            }
            commitmentView.setInfo(option?.serviceEnd)
            commitmentView.show2()
        } else {
            // Without a subscriber cancellation, the row shows a monthly run that auto-renews,
            // except for SETUP charges, which show monthly and hide the cancel info.
            if (subscriberState.value.getCurrentSubscriber().cancellationDate == null) {

                commitmentView.setText(context.getString(R.string.options_running_on))
                commitmentView.setInfo(context.getString(R.string.period_monthly_value))
                if (option?.recurringCharge?.durationUnit !== DurationUnit.SETUP) {
                    commitmentView.setInfoDescription(context.getString(R.string.period_auto_renew))
                } else {
                    commitmentView.setInfoDescription(context.getString(R.string.period_monthly))

                    cancelInfoText.gone()
                }

                commitmentView.show2()
            } else if (subscriberState.value.getCurrentSubscriber().cancellationDate != null) {
                // With a subscriber cancellation, the row shows the option's boundUntil date and
                // falls back to the monthly value when that date is missing or empty.
                commitmentView.setText(context.getString(R.string.options_running_on))
                val boundUntil = option?.boundUntil ?: ""
                commitmentView.show2()
                if (boundUntil.isNotNullOrEmpty()) {
                    commitmentView.setInfo(boundUntil)
                } else {
                    commitmentView.setInfo(context.getString(R.string.period_monthly_value))
                }
            } else {
                commitmentView.gone()
            }
        }

        // This runs after the cancel and commitment branches, so a specific message replaces their
        // text and shows the info again even where a SETUP charge had hidden it.
        if (option?.nonCancelableDisplayMessage.isNotNullOrEmpty()) {
            cancelInfoText.text = option?.nonCancelableDisplayMessage
            cancelInfoText.show2()
        }

        if (option?.isDnsProtection == true || option?.isDeezerMusic == true) {
            // Captured only while still null, so a padding later set to zero is never taken as the
            // original.
            if (actionLinkRightPadding == null) actionLinkRightPadding = actionLinkText.paddingRight
            // Without a visible cancel button the link needs no right gap, so its right padding is
            // zeroed; otherwise the captured value is restored.
            if (!cancelTextView.isVisible) {
                actionLinkText.setPadding(
                    actionLinkText.paddingLeft,
                    actionLinkText.paddingTop,
                    0,
                    actionLinkText.paddingBottom
                )
            } else {
                actionLinkText.setPadding(
                    actionLinkText.paddingLeft,
                    actionLinkText.paddingTop,
                    actionLinkRightPadding ?: actionLinkText.paddingRight,
                    actionLinkText.paddingBottom
                )
            }

            // If an option has both flags, the DNS setup text takes precedence.
            if (option.isDnsProtection) {
                actionLinkText.setText(R.string.user_setup)
            } else if (option.isDeezerMusic) {
                actionLinkText.setText(R.string.deezer_setup)
            }
            ViewClickBinder.setClickListener(actionLinkText, ActionLinkClickListener(this, option))
            actionLinkText.show2()
        } else {
            actionLinkText.gone()
        }

        val renderer = factsRenderer
        val factsView = indexedContentLayout
        val facts = option?.facts?.list
        val factsListener = optionActionListener
        // The renderer fills indexedContentLayout from the option's facts, and its child count
        // then decides whether the section and its title are shown.
        renderer.render(context, factsView, facts, false, null, factsListener)

        if (indexedContentLayout.childCount > 0) {
            indexedContentLayout.show2()
            indexedTitle.show2()
        } else {
            indexedContentLayout.gone()
            indexedTitle.gone()
        }


        System.currentTimeMillis()

        // The tag is set only at the end, so the early identity return skips work only after a
        // full bind of this object.
        convertView.tag = option
    }
}
