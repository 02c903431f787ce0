/*
 * Shows a list of cards in a RecyclerView, with a single options header row ahead of them at
 * position 0, and builds each card from a vertical run of typed sections. onCreateViewHolder
 * creates only the header or an empty card container. onBindViewHolder inflates the section views,
 * keeps their holders in the card holder's pendingItems and adds their roots to the container, all
 * in the same order as the model's sections. On a later bind those section views are reused when
 * their count and root tags still match the new model's section types; otherwise every one is
 * discarded and rebuilt. Each section is then filled from its model, and the whole card is made
 * clickable only when the model carries an action URL.
 */
package at.galvevio.android.meina1.ui.options

import at.galvevio.android.meina1.R
import android.content.Context
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import at.galvevio.android.meina1.providers.common.model.cards.CardSectionType
import at.galvevio.android.meina1.ui.cards.viewholders.CardClickListener
import at.galvevio.android.meina1.ui.cards.viewholders.CardViewHolder
import at.galvevio.android.meina1.ui.cards.viewholders.sections.ArrowLinkClickListener
import at.galvevio.android.meina1.ui.cards.viewholders.sections.CardSectionActionArrowLinkViewHolder
import at.galvevio.android.meina1.ui.cards.viewholders.sections.CardSectionActionButtonClickListener
import at.galvevio.android.meina1.ui.cards.viewholders.sections.CardSectionActionButtonViewHolder
import at.galvevio.android.meina1.ui.cards.viewholders.sections.CardSectionActionLinkViewHolder
import at.galvevio.android.meina1.ui.cards.viewholders.sections.CardSectionBlurbViewHolder
import at.galvevio.android.meina1.ui.cards.viewholders.sections.CardSectionButtonActionClickListener
import at.galvevio.android.meina1.ui.cards.viewholders.sections.CardSectionCategoryViewHolder
import at.galvevio.android.meina1.ui.cards.viewholders.sections.CardSectionLinkMessageClickListener
import at.galvevio.android.meina1.ui.cards.viewholders.sections.CardSectionListItemViewHolder
import at.galvevio.android.meina1.ui.cards.viewholders.sections.CardSectionMediaViewHolder
import at.galvevio.android.meina1.ui.cards.viewholders.sections.CardSectionMessageFadeRunnable
import at.galvevio.android.meina1.ui.cards.viewholders.sections.CardSectionNumberTextViewHolder
import at.galvevio.android.meina1.ui.cards.viewholders.sections.CardSectionPlainTextViewHolder
import at.galvevio.android.meina1.ui.cards.viewholders.sections.CardSectionPriceViewHolder
import at.galvevio.android.meina1.ui.cards.viewholders.sections.CardSectionTitleViewHolder
import at.galvevio.android.meina1.ui.cards.viewholders.sections.CardSectionWhitespaceViewHolder
import at.galvevio.android.meina1.ui.cards.viewholders.sections.SectionProvider
import at.galvevio.android.meina1.util.ClickListenerAdapter
import at.galvevio.android.meina1.util.ThrottledLaunchAction
import at.galvevio.android.meina1.util.ViewHolderClickAction
import at.galvevio.android.meina1.util.getDrawableCompat
import at.galvevio.android.meina1.util.getThemeColor
import at.galvevio.android.meina1.util.gone
import at.galvevio.android.meina1.util.show
import com.bumptech.glide.Glide
import databinding.ItemSectionActionArrowlinkBinding
import databinding.ItemSectionActionButtonBinding
import databinding.ItemSectionActionLinkBinding
import databinding.ItemSectionDetailBinding
import databinding.ItemSectionFooterBinding
import databinding.ItemSectionImageBinding
import databinding.ItemSectionListBinding
import databinding.ItemSectionMessageBinding
import databinding.ItemSectionNumberBinding
import databinding.ItemSectionTitleBinding
import databinding.ItemSectionTypeBinding
import databinding.ItemSectionWhitespaceBinding
import app.util.TelephonyUtils
import kotlin.jvm.internal.Ref
import androidx.core.text.HtmlCompat
import kotlinx.coroutines.Dispatchers
import app.cards.model.CardItem
import app.cards.model.CardSectionArrowLinkAction
import app.cards.model.CardSectionBlurb
import app.cards.model.CardSectionButtonAction
import app.cards.model.CardSectionCategory
import app.cards.model.CardSectionLinkAction
import app.cards.model.CardSectionListItem
import app.cards.model.CardSectionMedia
import app.cards.model.CardSectionNumberText
import app.cards.model.CardSectionPlainText
import app.cards.model.CardSectionPrice
import app.cards.model.CardSectionTitle
import model.CardSectionWhitespace
import app.cards.model.DefaultCardModel
import views.ViewClickBinder

/**
 * Positions are offset by one for the header: adapter position p > 0 shows items[p - 1].
 */
class CardSectionAdapter(context: Context) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The default setter calls no notify method, so assigning a list does not refresh rows by
     * itself; null and an empty list both give zero rows, header included.
     */
    var items: List<CardItem>? = null

    /**
     * Built once from the constructor context and used for the header and the card containers;
     * section views use the container's own context instead.
     */
    val inflater: LayoutInflater = LayoutInflater.from(context)

    override fun getItemCount(): Int {
        // With 3 cards the count is 4, the header plus one row per card; with no cards the header
        // is not shown on its own either.
        if (items.isNullOrEmpty())
            return 0
        return items!!.size + 1
    }

    override fun getItemViewType(position: Int): Int {
        // Position 0 is the only header row, and type 1 must match both the check in
        // onCreateViewHolder and the early return in onBindViewHolder.
        if(position == 0)
            return 1;

        // Every card shares view type 0 (a card type's ordinal could clash with the header's 1).
        return 0;
    }

    override fun onCreateViewHolder(recyclerView: ViewGroup, type: Int): RecyclerView.ViewHolder {
        val inflater = inflater
        // Create new views

        if(type==1){
            // Not attached here because RecyclerView attaches the row itself.
            val options = inflater.inflate(R.layout.card_section_options_header, recyclerView, false)

            return OptionViewHolder(options)
        }

        // The container starts empty; its section views are inflated on the first bind.
        val v = inflater.inflate(R.layout.card_section_container, recyclerView, false)
        return CardViewHolder(
            v as ViewGroup
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Local copy so the null check below can smart-cast it, which Kotlin does not allow on a
        // mutable property.
        val items = items
        // The header at position 0 returns here, before the CardViewHolder cast below could reach
        // it; positions past the list end are skipped as well.
        if (items == null || position <= 0 || position > items.size) return

        val cardViewHolder = holder as CardViewHolder
        // Position 1 maps to items[0], position 2 to items[1], and so on.
        val cardModel = items[position - 1]

        cardViewHolder.boundModel = cardModel

        val cardContainer = cardViewHolder.container

        // Inflate cards' containers and create the view holders

        val layoutSections = (cardModel as DefaultCardModel).sections
        // Rebuild unless the existing section views line up one to one with the model's sections.
        // Because || short-circuits, the tag check runs only when the sizes are equal, so
        // pendingItems[it] stays in range. Example: a holder showing [TITLE, MEDIA] bound to a
        // model with [TITLE, PRICE] has equal sizes, but the tag at index 1 is MEDIA, not PRICE,
        // so every section view is rebuilt; there is no partial reuse.
        if (cardContainer.childCount == 0 || cardViewHolder.pendingItems.isEmpty() ||
            cardViewHolder.pendingItems.size != layoutSections.size ||
            layoutSections.indices.any { (cardViewHolder.pendingItems[it] as SectionProvider<*>).binding.getRoot().tag != layoutSections[it].sectionType }) {
            // The holder list and the container children are cleared together so that their
            // indices keep matching.
            cardViewHolder.pendingItems.clear()
            cardContainer.removeAllViews()
            // Uses the container's context so the section views take on its theme.
            val containerInflater = LayoutInflater.from(cardContainer.context)

            // The when is used as a value, so every CardSectionType needs a branch here. Each
            // branch tags its root with its section type, which the reuse check above compares.
            // Views are inflated unattached and added to the container afterwards.
            val tmpInflated = (cardModel as DefaultCardModel).sections.mapTo(
                ArrayList()) { section ->
                when (section.sectionType) {
                    CardSectionType.TITLE -> {
                        val binding = ItemSectionTitleBinding.inflate(containerInflater, cardContainer, false)
                        binding.root.tag = CardSectionType.TITLE
                        CardSectionTitleViewHolder(binding)
                    }

                    CardSectionType.PLAINTEXT -> {
                        val binding = ItemSectionDetailBinding.inflate(containerInflater, cardContainer, false)
                        binding.root.tag = CardSectionType.PLAINTEXT
                        CardSectionPlainTextViewHolder(binding)
                    }

                    CardSectionType.LINK_ACTION -> {
                        val binding = ItemSectionActionLinkBinding.inflate(containerInflater, cardContainer, false)
                        binding.root.tag = CardSectionType.LINK_ACTION
                        CardSectionActionLinkViewHolder(binding)
                    }

                    CardSectionType.BUTTON_ACTION -> {
                        val binding = ItemSectionActionButtonBinding.inflate(containerInflater, cardContainer, false)
                        binding.root.tag = CardSectionType.BUTTON_ACTION
                        CardSectionActionButtonViewHolder(binding)
                    }

                    CardSectionType.ARROWLINK_ACTION -> {
                        val binding = ItemSectionActionArrowlinkBinding.inflate(containerInflater, cardContainer, false)
                        binding.root.tag = CardSectionType.ARROWLINK_ACTION
                        CardSectionActionArrowLinkViewHolder(binding)
                    }


                    CardSectionType.BLURB -> {
                        val binding = ItemSectionMessageBinding.inflate(containerInflater, cardContainer, false)
                        binding.root.tag = CardSectionType.BLURB
                        CardSectionBlurbViewHolder(binding)
                    }

                    CardSectionType.PRICE -> {
                        val binding = ItemSectionFooterBinding.inflate(containerInflater, cardContainer, false)
                        binding.root.tag = CardSectionType.PRICE
                        CardSectionPriceViewHolder(binding)
                    }


                    CardSectionType.CATEGORY -> {
                        val binding = ItemSectionTypeBinding.inflate(containerInflater, cardContainer, false)
                        binding.root.tag = CardSectionType.CATEGORY
                        CardSectionCategoryViewHolder(binding)
                    }

                    CardSectionType.MEDIA -> {
                        val binding = ItemSectionImageBinding.inflate(containerInflater, cardContainer, false)
                        binding.root.tag = CardSectionType.MEDIA
                        CardSectionMediaViewHolder(binding)
                    }

                    CardSectionType.NUMBERTEXT -> {
                        val binding = ItemSectionNumberBinding.inflate(containerInflater, cardContainer, false)
                        binding.root.tag = CardSectionType.NUMBERTEXT
                        CardSectionNumberTextViewHolder(binding)
                    }

                    CardSectionType.LIST_ITEM -> {
                        val binding = ItemSectionListBinding.inflate(containerInflater, cardContainer, false)
                        binding.root.tag = CardSectionType.LIST_ITEM
                        CardSectionListItemViewHolder(binding)
                    }

                    CardSectionType.WHITESPACE -> {
                        val binding = ItemSectionWhitespaceBinding.inflate(containerInflater, cardContainer, false)
                        binding.root.tag = CardSectionType.WHITESPACE
                        CardSectionWhitespaceViewHolder(binding)
                    }
                }
            }

            // Add view holders to card's view holders' list
            cardViewHolder.pendingItems.addAll(tmpInflated)

            // Add inflated container to card's view
            for (sectionViewHolder in cardViewHolder.pendingItems) {
                // Added in the same order as the sections, so child i belongs to sections[i].
                cardContainer.addView((sectionViewHolder as SectionProvider<*>).binding.getRoot())
            }
        }

        // Apply content on item's (section) view holders
        val sections = (cardModel as DefaultCardModel).sections
        // Relies on pendingItems[j] being the holder created for sections[j]; every cast below
        // depends on that pairing.
        for (j in sections.indices) {
            val sectionType = sections[j].sectionType
            val item = cardViewHolder.pendingItems[j]

            when (sectionType) {
                CardSectionType.TITLE -> {
                    val imageTextHandler = item as CardSectionTitleViewHolder
                    val titleSection = sections[j] as CardSectionTitle
                    imageTextHandler.bind(titleSection)
                }

                CardSectionType.PLAINTEXT -> {
                    val detailHandler = item as CardSectionPlainTextViewHolder
                    val plainTextSection = sections[j] as CardSectionPlainText
                    val detailBinding = detailHandler.binding
                    val detailTextView = detailBinding.textView

                    // Emphasis only swaps the container background and the text colour; the
                    // message text is set either way. A reused view that showed an emphasised
                    // section gets the layout's plain background and text colour back.
                    if (plainTextSection.isEmphasized) {
                        // Emphasis uses a dedicated background drawable and a colour resolved
                        // through getThemeColor.
                        detailBinding.container.background = detailBinding.container.context.getDrawableCompat(R.drawable.card_section_emphasized_background)
                        detailTextView.setTextColor(detailBinding.container.context.getThemeColor(R.color.card_section_emphasized_text))
                    } else {
                        detailBinding.container.background = null
                        // The plain colours come from a throwaway TextView built on the same
                        // context, which gives the theme's default text colours rather than a
                        // stored value.
                        detailTextView.setTextColor(TextView(detailTextView.context).textColors)
                    }

                    detailTextView.text = plainTextSection.message
                }

                CardSectionType.LINK_ACTION -> {
                    val linkHandler = item as CardSectionActionLinkViewHolder
                    val linkSection = sections[j] as CardSectionLinkAction
                    val linkBinding = linkHandler.binding

                    val actionModel = linkSection.linkAction
                    val linkTextView = linkBinding.textView
                    linkTextView.text = actionModel.title
                    // The listener is rebuilt on every bind so that a reused view calls back with
                    // this section's action and tracking info, not those of the previous section.
                    val linkHandlerClickListener = CardSectionLinkMessageClickListener(linkHandler, actionModel, linkSection.linkTrackingInfo)
                    ViewClickBinder.bind(linkTextView, linkHandlerClickListener)

                    val buttonActionModel = linkSection.buttonAction
                    val actionLinkContainer = linkBinding.container
                    // The optional button lives inside its container, which is hidden entirely
                    // when there is no buttonAction, so a reused view shows no stale button.
                    if (buttonActionModel != null) {
                        actionLinkContainer.show()
                        val buttonActionButton = linkBinding.button
                        buttonActionButton.text = buttonActionModel.title

                        val buttonActionHandlerClickListener = CardSectionButtonActionClickListener(linkHandler, buttonActionModel, linkSection.buttonTrackingInfo)
                        ViewClickBinder.bind(buttonActionButton, buttonActionHandlerClickListener)
                    } else {
                        actionLinkContainer.gone()
                    }
                }

                CardSectionType.BUTTON_ACTION -> {
                    val buttonHandler = item as CardSectionActionButtonViewHolder
                    val buttonActionSection = sections[j] as CardSectionButtonAction
                    val linkBinding = buttonHandler.binding

                    val actionModel = buttonActionSection.action
                    val linkTextView = linkBinding.button
                    linkTextView.text = actionModel.title
                    // This listener receives the whole section instead of only its action.
                    val buttonHandlerClickListener = CardSectionActionButtonClickListener(buttonHandler, buttonActionSection)
                    ViewClickBinder.bind(linkTextView, buttonHandlerClickListener)
                }

                CardSectionType.ARROWLINK_ACTION -> {
                    val arrowLinkViewHolder = item as CardSectionActionArrowLinkViewHolder
                    val arrowLinkSection = sections[j] as CardSectionArrowLinkAction
                    val arrowLinkBinding = arrowLinkViewHolder.binding
                    arrowLinkBinding.textView.setText(arrowLinkSection.action.title)
                    val linkListener = ArrowLinkClickListener(arrowLinkViewHolder, arrowLinkSection)
                    // Bound on the root, so the whole row is the tap target.
                    ViewClickBinder.bind(arrowLinkBinding.getRoot(), linkListener)
                }

                CardSectionType.MEDIA -> {
                    val imageHandler = item as CardSectionMediaViewHolder
                    val media = sections[j] as CardSectionMedia
                    val glideRequest = Glide.with(imageHandler.binding.root.context)
                    // The image is loaded through Glide using the view's context and
                    // center-cropped into the image view.
                    glideRequest.load(media.url).centerCrop().into(imageHandler.binding.imageView)
                }

                CardSectionType.LIST_ITEM -> {
                    val listItemHandler = item as CardSectionListItemViewHolder
                    val listItemSection = sections[j] as CardSectionListItem
                    val listItemBinding = listItemHandler.binding

                    // If headline section given, show headline
                    val listItemTitleSection = listItemSection.titleSection

                    // With a title section, only the headline is explicitly shown here and icon
                    // and status are left as they are; without one, all three are hidden.
                    if (listItemTitleSection != null) {
                        listItemBinding.cardHeadline.show()
                        listItemHandler.actionArrowHolder.bind(listItemTitleSection)
                    } else {
                        listItemBinding.cardHeadline.gone()
                        listItemBinding.cardHeadlineIcon.gone()
                        listItemBinding.cardHeadlineStatus.gone()
                    }

                    // Show the message only when there is no headline
                    val headline = if (listItemSection.titleSection != null) listItemSection.titleSection!!.headline else null
                    val messageText = listItemSection.message

                    // Both conditions are needed: a message is hidden whenever
                    // TelephonyUtils.isBlank returns false for the headline.
                    if (messageText != null && TelephonyUtils.isBlank(headline)) {
                        listItemBinding.cardMessage.show()
                        listItemBinding.cardMessage.text = messageText
                    } else {
                        listItemBinding.cardMessage.gone()
                    }

                    // Configure list number
                    val arrowView = listItemBinding.arrowView
                    val numberViewContainer = listItemBinding.cardPrice

                    // The number container and the arrow are shown or hidden together. The text
                    // goes through findViewById on actionHolder's root, and the safe call skips it
                    // silently if no view with that id exists.
                    if (listItemSection.numberSection != null) {
                        numberViewContainer.show()
                        arrowView.show()
                        listItemHandler.actionHolder.binding.root.findViewById<TextView>(R.id.card_number_text)?.setText(listItemSection.numberSection!!.numberText)
                    } else {
                        numberViewContainer.gone()
                        arrowView.gone()
                    }

                    // Configure divider
                    val divider = listItemBinding.divider
                    // The divider is decided for each list item section, so reused views follow
                    // the current model.
                    if (listItemSection.showsDivider)
                        divider.show()
                    else
                        divider.gone()
                }

                CardSectionType.PRICE -> {
                    val footerHandler = item as CardSectionPriceViewHolder
                    val footerSection = sections[j] as CardSectionPrice
                    val footerBinging = footerHandler.binding
                    // All four fields are written on every bind, so a reused footer never keeps
                    // text from an earlier card.
                    footerBinging.headline.text = footerSection.headline
                    footerBinging.text.text = footerSection.text
                    footerBinging.price.text = footerSection.price
                    footerBinging.duration.text = footerSection.duration
                }

                CardSectionType.NUMBERTEXT -> {
                    val numberHandler = item as CardSectionNumberTextViewHolder
                    val numberSection = sections[j] as CardSectionNumberText
                    val numberBinding = numberHandler.binding
                    // The safe call leaves the text unset when the layout has no view with this
                    // id.
                    numberBinding.root.findViewById<TextView>(R.id.card_number_text)?.text = numberSection.numberText
                }

                CardSectionType.BLURB -> {
                    val messageHandler = item as CardSectionBlurbViewHolder
                    val messageSection = sections[j] as CardSectionBlurb
                    val messageBinding = messageHandler.binding
                    val textView = messageBinding.textView
                    // Flag 0 is the legacy HTML mode, so markup in the text is rendered as styled
                    // spans.
                    textView.text = HtmlCompat.fromHtml(messageSection.text, 0)

                    // Posted rather than run inline, so the runnable runs on the UI thread after
                    // this bind has returned; a new runnable is queued on every bind.
                    textView.post(CardSectionMessageFadeRunnable(messageHandler, messageSection))
                }

                CardSectionType.CATEGORY ->
                {
                    val titleHandler = item as CardSectionCategoryViewHolder
                    val titleSection = sections[j] as CardSectionCategory
                    val titleBinding = titleHandler.binding
                    val titleTextView = titleBinding.textView
                    titleTextView.text = titleSection.text

                    val glideImage = titleSection.image
                    val glideImageView = titleBinding.imageView

                    // glideImage?.path is null when there is no image. The view is hidden unless
                    // the path is non-blank, so a reused view does not keep showing an earlier
                    // image.
                    if (!TelephonyUtils.isBlank(glideImage?.path)) {
                        glideImageView.show()

                        val titleRequest = Glide.with(titleBinding.root.context)
                        titleRequest.load(glideImage?.path).into(glideImageView)
                    } else {
                        glideImageView.gone()
                    }
                }
                CardSectionType.WHITESPACE -> {
                    val whitespaceHandler = item as CardSectionWhitespaceViewHolder
                    // Whitespace sections leave all of their binding to the holder.
                    whitespaceHandler.bind(sections[j] as CardSectionWhitespace)
                }
            }
        }

        // The whole card is clickable only when the model's action has a non-null URL.
        if (cardModel is DefaultCardModel && cardModel.action != null && cardModel.action?.url != null) {
            cardContainer.isClickable = true
            cardContainer.isFocusable = true

            // Add ripple effect
            val outValue = TypedValue()
            // Passing resolveRefs as true makes resourceId hold the drawable resource. Setting it
            // as the foreground draws the ripple over the section views.
            cardContainer.context.theme.resolveAttribute(android.R.attr.selectableItemBackground, outValue, true)
            cardContainer.foreground = cardContainer.context.getDrawableCompat(outValue.resourceId)

            // Click chain: CardClickListener is wrapped in ViewHolderClickAction, then in
            // ThrottledLaunchAction running on the main dispatcher with a fresh Ref.ObjectRef on
            // each bind, then adapted into a click listener.
            val clickAction = CardClickListener(cardContainer, cardModel, cardViewHolder)
            val listener = ViewHolderClickAction(clickAction, cardContainer)
            val safeClickAction = ThrottledLaunchAction(Ref.ObjectRef(), Dispatchers.Main, listener)
            ViewClickBinder.bind(cardContainer, ClickListenerAdapter(safeClickAction))
        } else {
            // All four settings are reset so that a recycled container that used to be clickable
            // keeps neither its ripple nor its old listener.
            cardContainer.isClickable = false
            cardContainer.isFocusable = false
            cardContainer.foreground = null
            ViewClickBinder.bind(cardContainer, null)
        }
    }
}
