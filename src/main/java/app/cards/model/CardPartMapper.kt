/*
 * Converts a CardPart from the card service into a DefaultCardModel, which is an ordered list of
 * display sections plus tracking data. toCardModel is the entry point. It first derives a tracking
 * content string, then chooses sections by the part's type string, using headlineSection,
 * numberSection and toListItem for shared pieces. Displayed numbers go through the injected
 * PriceFormatter, while tracking numbers go through a separate injected MessageCenterUtils. The
 * trackingContext's event ids are passed to the model and to every action section.
 */
package app.cards.model

import android.content.Context
import analytics2.MessageCenterUtils
import app.format.PriceFormatter
import at.galvevio.android.meina1.mwc.service.cards.CardActionType
import at.galvevio.android.meina1.mwc.service.cards.CardContentDetailPart
import at.galvevio.android.meina1.mwc.service.cards.CardContentNumberDetailPart
import at.galvevio.android.meina1.mwc.service.cards.CardPart
import at.galvevio.android.meina1.providers.common.formatter.FormatStyle
import at.galvevio.android.meina1.providers.common.model.cards.CardMediaResourceType
import at.galvevio.android.meina1.providers.common.model.cards.CardModelBuilder
import at.galvevio.android.meina1.providers.common.model.cards.CardType
import at.galvevio.android.meina1.util.HtmlUtils
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import strings.StringUtils

class CardPartMapper(context: Context, private val trackingContext: CardModelBuilder.TrackingContext) : KoinComponent {

    /**
     * Koin resolves both formatters lazily on the first .value access, so building the mapper does
     * not yet look them up.
     */
    private val priceFormatter: Lazy<PriceFormatter> = inject()
    private val valueFormatter: Lazy<MessageCenterUtils> = inject()

    /**
     * Returns null when content is null or when headline, status and icon URL are all blank. A
     * blank icon URL becomes a null image rather than an empty remote path; for example, headline
     * "Data", status "", icon "" gives a title with a null image.
     */
    fun headlineSection(content: CardContentDetailPart?): CardSectionTitle? {
        content ?: return null
        if (StringUtils.isBlank(content.headline) && StringUtils.isBlank(content.headlineStatus) && StringUtils.isBlank(content.headlineIconUrl)) {
            return null
        }
        return CardSectionTitle(content.headline, content.headlineStatus, content.headlineIconUrl.takeIf { StringUtils.isNotBlank(it) }?.let { CardImageResource(it) })
    }

    /**
     * Headline and number sections are null when the part's content lacks them.
     */
    fun toListItem(part: CardPart) : CardSectionListItem {
        val cardContent = part.content
        return CardSectionListItem(headlineSection(cardContent), cardContent?.text, numberSection(cardContent?.number))
    }

    /**
     * Returns null only for a null part; otherwise the formatted text is wrapped even if the
     * formatter yields null.
     */
    fun numberSection(part: CardContentNumberDetailPart?) : CardSectionNumberText? {
        part ?: return null
        val number =
            part.let { number ->
                val rawValue = number.value
                val unit: String? = number.unit

                // The unit chooses the style: "€" or "EUR" use EURO_LARGE, "MPT" or no unit use
                // NUMBER_LARGE, and any other unit goes through formatNumberUnit together with
                // that unit.
                val text = when(unit) {
                    "€" -> priceFormatter.value.format(rawValue, FormatStyle.EURO_LARGE, "")
                    "EUR" -> priceFormatter.value.format(rawValue, FormatStyle.EURO_LARGE, "")
                    "MPT" -> priceFormatter.value.format(rawValue, FormatStyle.NUMBER_LARGE, "")
                    null -> priceFormatter.value.format(rawValue, FormatStyle.NUMBER_LARGE, "")
                    else -> priceFormatter.value.formatNumberUnit(rawValue!!, unit ?: "")
                }
                text
            }
        return CardSectionNumberText(number)
    }

    fun toCardModel(cardPart: CardPart): DefaultCardModel {
        val cardAction = cardPart.cardAction
        val headline = cardPart.content?.headline
        // The card-level tap action takes the content headline as its title and is left untyped.
        val action =
            cardAction?.let { action -> CardAction(type = null, title = headline, url = action.url, target = action.target) }
        val trackingInfo = cardPart.trackingId ?: ""
        // Because this starts empty, the first branch below always runs.
        var trackingContent: String? = ""
        val messageCenterUtils = valueFormatter.value
        val content = cardPart.content
        // Only "€", "EUR" and "MPT" numbers produce a tracking string here. Any other unit, or no
        // number at all, yields "" so that the fallbacks below apply.
        trackingContent = if (StringUtils.isEmpty(trackingContent)) {
            if (content != null && content.number != null) {
                val number = content.number
                if (number != null) {
                    val value = number.value
                    when (number.unit) {
                        "€" -> messageCenterUtils.messageRepository.value.format(value.toString(), FormatStyle.EURO_LARGE, "").toString()
                        "EUR" -> messageCenterUtils.messageRepository.value.format(value.toString(), FormatStyle.EURO_LARGE, "").toString()
                        "MPT" -> messageCenterUtils.messageRepository.value.format(value.toString(), FormatStyle.NUMBER_LARGE, "").toString()
                        else -> ""
                    }
                } else {
                    ""
                }
            } else {
                ""
            }
        } else {
            trackingContent
        }
        // Fallback order is number, then trimmed trackingHeadline, then trimmed text; each step
        // runs only while the result is still empty. For example, unit "GB" gives "", and
        // trackingHeadline " Offer " then gives "Offer".
        if (StringUtils.isEmpty(trackingContent)) {
            if (content != null) {
                trackingContent = StringUtils.trimToEmpty(content.trackingHeadline)
            }
        }
        if (StringUtils.isEmpty(trackingContent)) {
            if (content != null) {
                trackingContent = StringUtils.trimToEmpty(content.text)
            }
        }
        val cardTrackingInfo = CardTrackingInfo(trackingInfo, trackingContent ?: "")
        val cardSections = arrayListOf<CardSection>()
        // LIST_ITEM and plain-text types produce a single section and ignore header, media and
        // actions; every other type falls into the full layout.
        when (cardPart.type) {
            "LIST_ITEM" -> {
                cardSections.add(toListItem(cardPart))
            }
            "PLAIN_TEXT", "PLAIN_TEXT_EMPHASIZED" -> {
                // The emphasised flag is true only for PLAIN_TEXT_EMPHASIZED.
                cardSections.add(CardSectionPlainText(cardPart.content?.text, cardPart.type == "PLAIN_TEXT_EMPHASIZED"))
            }
            else -> {
                // A category section is added only when the header has a non-blank category or
                // icon URL.
                val category =
                    if (StringUtils.isBlank(cardPart.header.category) && StringUtils.isBlank(cardPart.header.iconUrl)) null else CardSectionCategory(
                        cardPart.header.category,
                        cardPart.header.iconUrl.takeIf { StringUtils.isNotBlank(it) }?.let { CardImageResource(it) })
                category?.let { cardSections.add(it) }
                val media =
                    cardPart.content?.media?.takeIf { !StringUtils.isEmpty(it.url) }?.let { CardSectionMedia(it.url, CardMediaResourceType.valueOf(it.type.name)) }
                media?.let { cardSections.add(it) }
                // OPTION cards show a price section in place of the headline, blurb and number
                // sections.
                if (cardPart.type == "OPTION") {
                    val price =
                        cardPart.content?.let { content ->
                            CardSectionPrice(content.headline, content.text,
                                priceFormatter.value.format(content.price?.value, FormatStyle.EURO_LARGE, ""),
                                content.duration)
                        }
                    price?.let { cardSections.add(it) }
                } else {
                    val headlineSection = headlineSection(cardPart.content)
                    headlineSection?.let { cardSections.add(it) }
                    if (cardPart.type == "LIST") {
                        // Sub cards follow the headline as list items, and the last one has its
                        // divider turned off so that it does not separate the list from what comes
                        // next.
                        cardPart.subCards.forEach { subCard -> cardSections.add(toListItem(subCard)) }
                        (cardSections.lastOrNull() as? CardSectionListItem)?.showsDivider = false
                    }
                    // The blurb is added only for non-empty text, with HTML stripped before
                    // display.
                    val blurb = cardPart.content?.takeIf { !StringUtils.isEmpty(it.text) }?.let { CardSectionBlurb(HtmlUtils.stripHtml(it.text), truncateText = it.truncateText) }
                    blurb?.let { cardSections.add(it) }
                    numberSection(cardPart.content?.number)?.let { cardSections.add(it) }
                }

                // Actions are sorted by type into three lists, and types other than LINK,
                // ARROWLINK and BUTTON are dropped. Output order is links (or buttons when there
                // are no links), then arrow links.
                val actions = cardPart.actions
                if (actions != null) {
                    val arrowActions = mutableListOf<CardSectionArrowLinkAction>()
                    val buttonActions = mutableListOf<CardSectionButtonAction>()
                    val linkActions = mutableListOf<CardSectionLinkAction>()
                    actions.forEach { action ->
                        when (action.type) {
                            CardActionType.LINK -> linkActions.add(CardSectionLinkAction(CardAction(type = CardActionType.LINK, title = action.title, url = action.url, target = action.target), cardTrackingInfo, trackingContext.eventIds))

                            CardActionType.ARROWLINK -> arrowActions.add(CardSectionArrowLinkAction(CardAction(type = CardActionType.ARROWLINK, title = action.title, url = action.url, target = action.target), cardTrackingInfo, trackingContext.eventIds))

                            CardActionType.BUTTON -> buttonActions.add(CardSectionButtonAction(CardAction(type = CardActionType.BUTTON, title = action.title, url = action.url, target = action.target), cardTrackingInfo, trackingContext.eventIds))

                            else -> { }
                        }

                    }
                    // Buttons pair with links by index. With 2 links and 3 buttons, links 0 and 1
                    // receive buttons 0 and 1, and button 2 is not added at all.
                    if (linkActions.isNotEmpty()) {
                        //move buttonAction inside linkAction
                        linkActions.forEachIndexed { index, cardSectionLinkAction ->
                            if (index < buttonActions.size) {
                                cardSectionLinkAction.buttonAction = buttonActions[index].action
                                cardSectionLinkAction.buttonTrackingInfo = buttonActions[index].trackingInfo
                            }
                        }
                        cardSections.addAll(linkActions)
                    } else {
                        // Buttons are shown as standalone sections only when there are no links to
                        // hold them.
                        cardSections.addAll(buttonActions)
                    }

                    cardSections.addAll(arrowActions)
                }
            }
        }

        // A missing id becomes "EmptyCard", and the card type is always DEFAULT.
        return DefaultCardModel(cardPart.id ?: "EmptyCard", trackingContext.eventIds, cardTrackingInfo, cardSections, action, CardType.DEFAULT)
    }

}
