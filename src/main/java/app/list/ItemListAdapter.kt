/*
 * Builds the rows of a mixed list from BaseListItem values, each item deciding its own row kind
 * through its viewType. getItemViewType passes that number to onCreateViewHolder, which builds the
 * matching view holder. onBindViewHolder then picks a branch by holder class and casts the item at
 * that position to the item class that branch expects. Most branches look at the items just before
 * and after the current one to decide whether the row is the top, middle, bottom or only member of
 * a visual group. Margins, text sizes, fonts and alignments are picked by mapping small enums to
 * dimension, font and gravity resources.
 */
package app.list

import android.graphics.Typeface
import android.text.method.LinkMovementMethod
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.ui.widget.NotificationView
import at.galvevio.android.meina1.ui.widget.RatingView
import at.galvevio.android.meina1.ui.widget.ServiceClueView
import at.galvevio.android.meina1.ui.widget.list.ButtonStyle
import at.galvevio.android.meina1.ui.widget.list.ListHeaderItemView
import at.galvevio.android.meina1.ui.widget.list.ListItemGroupPart
import at.galvevio.android.meina1.ui.widget.list.ListItemView
import at.galvevio.android.meina1.ui.widget.list.ListMargin
import at.galvevio.android.meina1.ui.widget.list.ListSeparatorItemView
import at.galvevio.android.meina1.ui.widget.list.ListTextSize
import at.galvevio.android.meina1.ui.widget.list.ListAlignment
import at.galvevio.android.meina1.ui.widget.list.TextStyle
import at.galvevio.android.meina1.ui.widget.statistic.StatisticView
import at.galvevio.android.meina1.util.dp
import at.galvevio.android.meina1.util.getDimensionPixelSize2
import at.galvevio.android.meina1.util.getDrawableCompat
import at.galvevio.android.meina1.util.gone
import at.galvevio.android.meina1.util.invisible
import at.galvevio.android.meina1.util.isNotNullOrEmpty
import at.galvevio.android.meina1.util.show
import com.google.android.material.button.MaterialButton
import app.ui.binding.CardItemBinding
import databinding.CircleProgressBinding
import app.ui.binding.ContactPickerItemBinding
import databinding.FreeUnitBinding
import app.ui.binding.LinearBinding
import databinding.ListItemBulletPointBinding
import databinding.ListItemButtonBinding
import databinding.ListItemTextBinding
import app.ui.binding.ShapedImageBinding
import app.ui.binding.WebBinding
import androidx.core.content.res.ResourcesCompat
import statistics.BarClickCallback
import viewbinder.ViewClickBinder

/**
 * ListAdapter compares the old and new lists with ListItemDiffCallback, so the rows that get
 * rebound after submitList depend on that callback. The adapter holds no state of its own beyond
 * the list it manages.
 */
class ItemListAdapter : ListAdapter<BaseListItem, RecyclerView.ViewHolder>(ListItemDiffCallback()) {

    /**
     * Returns the item one position below currentPosition, or null when currentPosition is the
     * last index. For example, with 4 items, position 3 gives nextPosition 4, which is not less
     * than 4, so the result is null.
     */
    fun getNextItem(currentPosition: Int): BaseListItem? {
        val nextPosition = currentPosition + 1
        // Only look up positions that exist in the list.
        return if (nextPosition < itemCount) {
            // Next item is on the bottom of current item.
            getItem(nextPosition)
        } else {
            // There is no item on the bottom.
            null
        }
    }

    /**
     * Returns the item one position above currentPosition, or null at position 0. The grouping
     * logic treats that null as "not the same group".
     */
    fun getPreviousItem(currentPosition: Int): BaseListItem? {
        val previousPosition = currentPosition - 1
        // Only look up positions that exist in the list.
        return if (previousPosition >= 0) {
            // Previous item is on top of current item.
            getItem(previousPosition)
        } else {
            // There is no item on top.
            null
        }
    }

    /**
     * The number returned here must match a branch in onCreateViewHolder. An unmatched number
     * makes onCreateViewHolder throw.
     */
    override fun getItemViewType(position: Int) = getItem(position).viewType

    /**
     * Binds by holder class, not by view type. Each branch casts getItem(position) to one item
     * class, so an item whose viewType builds a holder meant for a different item class fails at
     * that cast with a ClassCastException.
     */
    @Suppress("LongMethod")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The when has no else branch, so a holder whose class is not listed here is left unbound.
        when (holder) {
            is ListItemViewHolder -> {
                // Group placement for this row depends on both neighbours. A change to one item
                // can therefore change how the rows next to it should look.
                val item = getItem(position) as ListItem
                // Neighbours are read from the adapter's current list at bind time.
                val previousItem = getPreviousItem(position)
                val nextItem = getNextItem(position)

                holder.view.apply {
                    setTitle(item.title)
                    setSubtitle(item.subtitle)
                    setLeftIcon(
                        drawable = item.leftIcon,
                        url = item.leftIconUrl,
                        showBadge = item.shouldEnlargeLeftIcon,
                        badge = item.leftIconFallbackDrawable
                    )

                    // A clickable item with no right icon of its own gets the chevron drawable.
                    // Otherwise the item's rightIcon is used, which may be null.
                    val chevronIcon = if (item.onClickListener != null && item.rightIcon == null) {
                        context.getDrawableCompat(R.drawable.ic_chevron_right) // Clickable items without own icon get a chevron
                    } else {
                        item.rightIcon
                    }
                    // Whether the icon is actually shown is controlled by shouldShowChevron, not
                    // by whether a drawable was chosen above.
                    setRightIcon(chevronIcon, item.shouldShowChevron)
                    isEnabled = item.enabled
                    setRightLabel(item.rightLabel)
                    setRightSubLabel(item.rightSubLabel, item.rightSubLabelStrikeThrough)
                    // The checked state and switch listener are applied only when there is no
                    // right label. An item that sets both a label and a switch state shows only
                    // the label.
                    if (item.rightLabel == null) {
                        setChecked(item.isChecked)
                        setSwitch(item.onCheckedChangeListener)
                    }
                    // ViewClickBinder.setOnClick runs first, and clickability is then turned off
                    // for items without a listener. Because of this order, false is the value that
                    // remains.
                    ViewClickBinder.setOnClick(this, item.onClickListener)
                    if (item.onClickListener == null) {
                        isClickable = false
                    }

                    // Two rows belong to the same group when the neighbour's getType() equals this
                    // item's listItemType. A null neighbour at either end of the list always
                    // counts as a different group.
                    val previousItemSameGroup = previousItem?.getType() == item.listItemType
                    // An edit text item below always continues the group
                    val nextItemSameGroup =
                        nextItem?.getType() == item.listItemType || nextItem is ListEditTextItem

                    // With removeMargin, the row ignores its neighbours. It drops its outer
                    // margins, insets its content through container padding instead, always uses
                    // the MIDDLE style and never shows the group divider.
                    if (item.removeMargin) {
                        (layoutParams as? ViewGroup.MarginLayoutParams)?.setMargins(0, 0, 0, 0)
                        (binding.root.layoutParams as? ViewGroup.MarginLayoutParams)?.setMargins(0, 0, 0, 0)
                        // list_margin_horizontal moves from the outer margin into the container's
                        // left and right padding. The content keeps its horizontal inset while the
                        // row's own background can reach the edges.
                        binding.container.setPadding(context.getDimensionPixelSize2(R.dimen.list_margin_horizontal), 0, context.getDimensionPixelSize2(R.dimen.list_margin_horizontal), 0)
                        applyItemStyle(item.listItemType, ListItemGroupPart.MIDDLE)
                        setDividerVisible(visible = false, startAlignsWithLeftIcon = false)
                    } else {
                        (layoutParams as? ViewGroup.MarginLayoutParams)?.setMargins(
                            context.getDimensionPixelSize2(R.dimen.list_margin_horizontal),
                            0,
                            context.getDimensionPixelSize2(R.dimen.list_margin_horizontal),
                            0
                        )
                        (binding.root.layoutParams as? ViewGroup.MarginLayoutParams)?.setMargins(0, 0, 0, 0)
                        // Every value that the removeMargin branch changes is set back here: outer
                        // margins, root margins and container padding. A recycled view that last
                        // showed a removeMargin item therefore does not keep that layout.
                        binding.container.setPadding(0, 0, 0, 0)

                        // Example with types A, A, B. Row 0 has no previous item and an A below
                        // it, so it is TOP. Row 1 has an A above and a B below, so it is BOTTOM.
                        // Row 2 has no match on either side, so it is SINGLE.
                        when {
                            // First item of a group.
                            !previousItemSameGroup && nextItemSameGroup -> {
                                applyItemStyle(item.listItemType, ListItemGroupPart.TOP)
                                // The divider under a TOP or MIDDLE row is shown only when the
                                // next row is a ListItem or ListEditTextItem. The second argument
                                // from isSwipeable decides whether the divider's start lines up
                                // with the left icon.
                                val nextItemAllowsDiscount =
                                    nextItem is ListItem || nextItem is ListEditTextItem
                                setDividerVisible(nextItemAllowsDiscount, ListItemViewHolder.isSwipeable(item, nextItem))
                            }
                            // Item inside a group.
                            previousItemSameGroup && nextItemSameGroup -> {
                                applyItemStyle(item.listItemType, ListItemGroupPart.MIDDLE)
                                val nextItemAllowsDiscount =
                                    nextItem is ListItem || nextItem is ListEditTextItem
                                setDividerVisible(nextItemAllowsDiscount, ListItemViewHolder.isSwipeable(item, nextItem))
                            }
                            // Last item of a group.
                            previousItemSameGroup && !nextItemSameGroup -> {
                                // BOTTOM and SINGLE rows close their group, so the divider is
                                // hidden there.
                                applyItemStyle(item.listItemType, ListItemGroupPart.BOTTOM)
                                setDividerVisible(visible = false, startAlignsWithLeftIcon = false)
                            }
                            // Single item.
                            else -> {
                                applyItemStyle(item.listItemType, ListItemGroupPart.SINGLE)
                                setDividerVisible(visible = false, startAlignsWithLeftIcon = false)
                            }
                        }
                    }
                    // This runs after the grouping logic, so shouldShowDividingLine forces a
                    // divider even on BOTTOM, SINGLE and removeMargin rows.
                    if (item.shouldShowDividingLine) {
                        setDividerVisible(visible = true, startAlignsWithLeftIcon = ListItemViewHolder.isSwipeable(item, nextItem))
                    }

                    setShowAsLink(item.showAsLink)
                    setRightIconTint(shouldTintBlack = item.shouldTintRightIconBlack)

                    // This runs last, so the checkbox drawable replaces any right icon or chevron
                    // set above and is shown no matter what shouldShowChevron says.
                    if (item.showCheckmark) {
                        setRightIcon(drawable = context.getDrawableCompat(R.drawable.ic_checkbox_checked), show = true)
                    }
                }
            }

            is CardSectionViewHolder -> {
                // These rows have no group styling, so neighbours are not looked up.
                val item = getItem(position) as ListCheckboxItem

                holder.view.apply {
                    title = item.title
                    isEnabled = item.enabled
                    setOnCheckedListener(item.onCheckedChangeListener)
                    isChecked = item.isChecked
                    // The warning is set before the links are applied below.
                    setWarning(
                        isShow = item.isWarning,
                        title = item.warningTitle,
                        fragment = item.fragment,
                        pdfDownloadListener = item.pdfDownloadListener
                    )

                    // Links are applied only when the item has a fragment, a PDF download listener
                    // and a links array. If any of these is null, the link view is left as it was.
                    val fragment = item.fragment
                    val pdfDownloadListener = item.pdfDownloadListener
                    if (fragment != null && pdfDownloadListener != null) {
                        // Up to three link text and URL pairs are read from indexes 0 to 2.
                        // getOrNull skips indexes the array does not have, and entries after index
                        // 2 are ignored.
                        item.linksArray?.let { linksArray ->
                            binding.linkView.apply {
                                linksArray.getOrNull(0)?.let { pair ->
                                    linkText = pair.first
                                    linkUrl = pair.second
                                }
                                linksArray.getOrNull(1)?.let { pair ->
                                    linkText2 = pair.first
                                    linkUrl2 = pair.second
                                }
                                linksArray.getOrNull(2)?.let { pair ->
                                    linkText3 = pair.first
                                    linkUrl3 = pair.second
                                }
                                // The overlay flag is set before applyLinks, so it is in place
                                // when the links are applied.
                                openLinkInOverlay = true
                                applyLinks(
                                    currentFragment = fragment,
                                    pdfDownloadListener = pdfDownloadListener,
                                    underlined = true
                                )
                            }
                        }
                    }
                }
            }

            is ListSeparatorItemViewHolder -> {
                val item = getItem(position) as ListSeparatorItem
                val previousItem = getPreviousItem(position)
                val nextItem = getNextItem(position)

                holder.view.apply {
                    setText(item.title)

                    // This uses the same neighbour comparison as ListItem rows, except that an
                    // edit text item below does not extend the group here.
                    val previousItemSameGroup = previousItem?.getType() == item.listItemType
                    val nextItemSameGroup = nextItem?.getType() == item.listItemType
                    when {
                        // First item of a group.
                        !previousItemSameGroup && nextItemSameGroup -> applyBackground(item.listItemType, ListItemGroupPart.TOP)
                        // Item inside a group.
                        previousItemSameGroup && nextItemSameGroup -> applyBackground(item.listItemType, ListItemGroupPart.MIDDLE)
                        // Last item of a group.
                        previousItemSameGroup && !nextItemSameGroup -> applyBackground(item.listItemType, ListItemGroupPart.BOTTOM)
                        // Single item.
                        else -> applyBackground(item.listItemType, ListItemGroupPart.SINGLE)
                    }
                    // The action button is set on every bind, including when the item's action and
                    // text are null.
                    setActionButton(item.rightButtonAction, item.rightButtonText)
                }
            }

            is ListItemBackgroundViewHolder -> {
                // The text row's top and bottom spacing and its divider are set through margins on
                // textView. The horizontal margins from the layout are kept.
                val item = getItem(position) as ListTextItem
                val previousItem = getPreviousItem(position)
                val nextItem = getNextItem(position)

                holder.binding.apply {
                    // These layout params are changed in place, and the change is not followed by
                    // a layoutParams reassignment in this branch.
                    val layoutParams = textView.layoutParams as ViewGroup.MarginLayoutParams
                    // Text size
                    when (item.size) {
                        // The enum names do not follow the dimension names: ELEVEN uses text_small
                        // and THIRTYTWO uses text_medium. This table is the only place that mapping is
                        // defined.
                        ListTextSize.ELEVEN -> textView.setTextSize(
                            TypedValue.COMPLEX_UNIT_PX,
                            holder.itemView.context.resources.getDimension(R.dimen.text_small)
                        )

                        ListTextSize.THIRTEEN -> textView.setTextSize(
                            TypedValue.COMPLEX_UNIT_PX,
                            holder.itemView.context.resources.getDimension(R.dimen.text_smaller)
                        )

                        ListTextSize.FIFTEEN -> textView.setTextSize(
                            TypedValue.COMPLEX_UNIT_PX,
                            holder.itemView.context.resources.getDimension(R.dimen.text_sm)
                        )

                        ListTextSize.SEVENTEEN -> textView.setTextSize(
                            TypedValue.COMPLEX_UNIT_PX,
                            holder.itemView.context.resources.getDimension(R.dimen.text_normal)
                        )

                        ListTextSize.TWENTYTWO -> textView.setTextSize(
                            TypedValue.COMPLEX_UNIT_PX,
                            holder.itemView.context.resources.getDimension(R.dimen.text_big)
                        )

                        ListTextSize.THIRTYTWO -> textView.setTextSize(
                            TypedValue.COMPLEX_UNIT_PX,
                            holder.itemView.context.resources.getDimension(R.dimen.text_medium)
                        )
                    }
                    // Vertical margin
                    val topMargin: Int = when (item.topMargin) {
                        // ListMargin maps to dimension resources as follows: FIFTYTWO to
                        // margin_huge, THIRTYSIX to margin_big, THIRTYTWO to margin_large,
                        // TWENTYEIGHT to margin_normal, TWENTYFOUR to margin_small, TWENTY to
                        // margin_sm, SIXTEEN to margin_smaller, TEN to margin_smallest and ZERO to
                        // margin_zero. The same table is written out again for every top and
                        // bottom margin in this method, so a mapping change has to be made in each
                        // copy.
                        ListMargin.FIFTYTWO -> holder.itemView.context.getDimensionPixelSize2(R.dimen.margin_huge)
                        ListMargin.THIRTYSIX -> holder.itemView.context.getDimensionPixelSize2(R.dimen.margin_big)
                        ListMargin.THIRTYTWO -> holder.itemView.context.getDimensionPixelSize2(R.dimen.margin_large)
                        ListMargin.TWENTYEIGHT -> holder.itemView.context.getDimensionPixelSize2(R.dimen.margin_normal)
                        ListMargin.TWENTYFOUR -> holder.itemView.context.getDimensionPixelSize2(R.dimen.margin_small)
                        ListMargin.TWENTY -> holder.itemView.context.getDimensionPixelSize2(R.dimen.margin_sm)
                        ListMargin.SIXTEEN -> holder.itemView.context.getDimensionPixelSize2(R.dimen.margin_smaller)
                        ListMargin.TEN -> holder.itemView.context.getDimensionPixelSize2(R.dimen.margin_smallest)
                        ListMargin.ZERO -> holder.itemView.context.getDimensionPixelSize2(R.dimen.margin_zero)
                    }

                    // The bottom margin uses the same table. When a divider is shown, this value
                    // ends up below the divider rather than below the text.
                    val bottomMargin: Int = when (item.bottomMargin) {
                        ListMargin.FIFTYTWO -> holder.itemView.context.getDimensionPixelSize2(R.dimen.margin_huge)
                        ListMargin.THIRTYSIX -> holder.itemView.context.getDimensionPixelSize2(R.dimen.margin_big)
                        ListMargin.THIRTYTWO -> holder.itemView.context.getDimensionPixelSize2(R.dimen.margin_large)
                        ListMargin.TWENTYEIGHT -> holder.itemView.context.getDimensionPixelSize2(R.dimen.margin_normal)
                        ListMargin.TWENTYFOUR -> holder.itemView.context.getDimensionPixelSize2(R.dimen.margin_small)
                        ListMargin.TWENTY -> holder.itemView.context.getDimensionPixelSize2(R.dimen.margin_sm)
                        ListMargin.SIXTEEN -> holder.itemView.context.getDimensionPixelSize2(R.dimen.margin_smaller)
                        ListMargin.TEN -> holder.itemView.context.getDimensionPixelSize2(R.dimen.margin_smallest)
                        ListMargin.ZERO -> holder.itemView.context.getDimensionPixelSize2(R.dimen.margin_zero)
                    }
                    // The current start and end margins are read back so that setMargins changes
                    // only the vertical values.
                    val marginStart = layoutParams.marginStart
                    val marginEnd = layoutParams.marginEnd
                    // When showBottomDivider is set, the text's bottom margin becomes
                    // margin_vertical and the item's own bottomMargin moves below the divider. For
                    // example, with bottomMargin SIXTEEN, the text sits margin_vertical above the
                    // divider, and the divider sits margin_smaller above the next row.
                    val bottomMarginPadded =
                        if (item.showBottomDivider) {
                            holder.itemView.context.getDimensionPixelSize2(R.dimen.margin_vertical)
                        } else {
                            bottomMargin
                        }
                    layoutParams.setMargins(marginStart, topMargin, marginEnd, bottomMarginPadded)

                    // Dividing Line
                    listItemDividingLine.apply {
                        val dividerLayoutParams = listItemDividingLine.layoutParams as ViewGroup.MarginLayoutParams
                        if (item.showBottomDivider) {
                            // The divider copies the text's start, top and end margins as they are
                            // after setMargins above. It uses the item's unpadded bottomMargin as
                            // its own bottom margin.
                            dividerLayoutParams.setMargins(
                                layoutParams.marginStart,
                                layoutParams.topMargin,
                                layoutParams.marginEnd,
                                bottomMargin
                            )
                            show()
                        } else {
                            // gone() removes the divider from layout, so no space is left where it
                            // would be.
                            gone()
                        }
                    }

                    // Text alignment
                    val gravity: Int = when (item.alignment) {
                        // LEFT maps to START, while RIGHT maps to the absolute RIGHT gravity.
                        ListAlignment.LEFT -> Gravity.START
                        ListAlignment.CENTER -> Gravity.CENTER
                        ListAlignment.RIGHT -> Gravity.RIGHT
                    }

                    textView.gravity = gravity

                    // Span text
                    val spannableText = item.spannableTitle
                    // Check if there is spannable text
                    if (spannableText.isNotNullOrEmpty()) {
                        // The movement method is set only in the spannable branch. A recycled view
                        // that showed spannable text before keeps its LinkMovementMethod when it
                        // shows a plain title.
                        textView.text = spannableText
                        // Set LinkMovementMethod to allow clicking on links
                        textView.movementMethod = LinkMovementMethod.getInstance()
                        // If not simply display the text
                    } else {
                        // Default text
                        textView.text = item.title
                    }
                    // Text color
                    textView.setTextColor(item.color)
                    // Text font
                    val context = root.context
                    // TextStyle maps to font resources: SANS_REGULAR to regular, SANS_BOLD to
                    // bold, SERIF_BOLD to display_bold and SERIF_REGULAR to display. The result is
                    // typed nullable and is assigned to the typeface as it is.
                    val font: Typeface? = when (item.textStyle) {
                        TextStyle.SANS_REGULAR -> ResourcesCompat.getFont(context, R.font.regular)
                        TextStyle.SANS_BOLD -> ResourcesCompat.getFont(context, R.font.bold)
                        TextStyle.SERIF_BOLD -> ResourcesCompat.getFont(context, R.font.display_bold)
                        TextStyle.SERIF_REGULAR -> ResourcesCompat.getFont(context, R.font.display)
                    }
                    textView.typeface = font

                    // The background is chosen by group position, in the same way as separator
                    // rows.
                    val previousItemSameGroup = previousItem?.getType() == item.listItemType
                    val nextItemSameGroup = nextItem?.getType() == item.listItemType
                    when {
                        // First item of a group.
                        !previousItemSameGroup && nextItemSameGroup -> holder.applyBackground(item.listItemType, ListItemGroupPart.TOP)
                        // Item inside a group.
                        previousItemSameGroup && nextItemSameGroup -> holder.applyBackground(
                            item.listItemType,
                            ListItemGroupPart.MIDDLE
                        )
                        // Last item of a group.
                        previousItemSameGroup && !nextItemSameGroup -> holder.applyBackground(
                            item.listItemType,
                            ListItemGroupPart.BOTTOM
                        )
                        // Single item.
                        else -> holder.applyBackground(item.listItemType, ListItemGroupPart.SINGLE)
                    }
                }
            }

            is ListButtonViewHolder -> {
                // Button rows set spacing, width, alignment and background from the item. Group
                // placement is left to the holder's bind.
                val item = getItem(position) as ListButtonItem
                val previousItem = getPreviousItem(position)
                val nextItem = getNextItem(position)

                holder.binding.apply {
                    // Only the vertical margins are changed; the layout's horizontal margins are
                    // kept.
                    val layoutParams = button.layoutParams as ViewGroup.MarginLayoutParams
                    val topMargin: Int = when (item.topMargin) {
                        ListMargin.FIFTYTWO -> holder.itemView.context.getDimensionPixelSize2(R.dimen.margin_huge)
                        ListMargin.THIRTYSIX -> holder.itemView.context.getDimensionPixelSize2(R.dimen.margin_big)
                        ListMargin.THIRTYTWO -> holder.itemView.context.getDimensionPixelSize2(R.dimen.margin_large)
                        ListMargin.TWENTYEIGHT -> holder.itemView.context.getDimensionPixelSize2(R.dimen.margin_normal)
                        ListMargin.TWENTYFOUR -> holder.itemView.context.getDimensionPixelSize2(R.dimen.margin_small)
                        ListMargin.TWENTY -> holder.itemView.context.getDimensionPixelSize2(R.dimen.margin_sm)
                        ListMargin.SIXTEEN -> holder.itemView.context.getDimensionPixelSize2(R.dimen.margin_smaller)
                        ListMargin.TEN -> holder.itemView.context.getDimensionPixelSize2(R.dimen.margin_smallest)
                        ListMargin.ZERO -> holder.itemView.context.getDimensionPixelSize2(R.dimen.margin_zero)
                    }
                    val bottomMargin: Int = when (item.bottomMargin) {
                        ListMargin.FIFTYTWO -> holder.itemView.context.getDimensionPixelSize2(R.dimen.margin_huge)
                        ListMargin.THIRTYSIX -> holder.itemView.context.getDimensionPixelSize2(R.dimen.margin_big)
                        ListMargin.THIRTYTWO -> holder.itemView.context.getDimensionPixelSize2(R.dimen.margin_large)
                        ListMargin.TWENTYEIGHT -> holder.itemView.context.getDimensionPixelSize2(R.dimen.margin_normal)
                        ListMargin.TWENTYFOUR -> holder.itemView.context.getDimensionPixelSize2(R.dimen.margin_small)
                        ListMargin.TWENTY -> holder.itemView.context.getDimensionPixelSize2(R.dimen.margin_sm)
                        ListMargin.SIXTEEN -> holder.itemView.context.getDimensionPixelSize2(R.dimen.margin_smaller)
                        ListMargin.TEN -> holder.itemView.context.getDimensionPixelSize2(R.dimen.margin_smallest)
                        ListMargin.ZERO -> holder.itemView.context.getDimensionPixelSize2(R.dimen.margin_zero)
                    }
                    // Small styles, including TRANSPARENT, wrap their width; MAIN_BIG and
                    // OUTLINE_BIG fill the width. Each size also sets its own minimum height.
                    when (item.buttonStyle) {
                        // Small styles wrap their content and use button_small as their minimum
                        // height.
                        ButtonStyle.MAIN, ButtonStyle.OUTLINE, ButtonStyle.TRANSPARENT -> {
                            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
                            button.minimumHeight = root.context.getDimensionPixelSize2(R.dimen.button_small)
                        }

                        // Big styles fill the row and use button_big as their minimum height.
                        ButtonStyle.MAIN_BIG, ButtonStyle.OUTLINE_BIG -> {
                            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                            button.minimumHeight = root.context.getDimensionPixelSize2(R.dimen.button_big)
                        }
                    }
                    layoutParams.setMargins(
                        layoutParams.marginStart,
                        topMargin,
                        layoutParams.marginEnd,
                        bottomMargin
                    )
                    // The params are assigned back here, after the width and margins are changed,
                    // so the button lays out again with the new values.
                    button.layoutParams = layoutParams

                    // The same params object is then treated as ConstraintLayout params, so the
                    // button's parent in ListItemButtonBinding has to be a ConstraintLayout or
                    // this cast throws.
                    val buttonConstrain = button.layoutParams as ConstraintLayout.LayoutParams
                    when (item.alignment) {
                        // For LEFT, startToStart gets the root's start padding and endToEnd is set
                        // to -1, which ConstraintLayout reads as unset. The button is then held
                        // only at its start.
                        ListAlignment.LEFT -> {
                            buttonConstrain.startToStart = root.paddingStart
                            buttonConstrain.endToEnd = -1
                        }

                        // For CENTER, both sides get a value, so the button is held between start
                        // and end.
                        ListAlignment.CENTER -> {
                            buttonConstrain.startToStart = root.paddingStart
                            buttonConstrain.endToEnd = root.paddingEnd
                        }

                        // For RIGHT, startToStart is set to -1 and only the end side keeps a
                        // value.
                        ListAlignment.RIGHT -> {
                            buttonConstrain.startToStart = -1
                            buttonConstrain.endToEnd = root.paddingEnd
                        }
                    }
                    button.layoutParams = buttonConstrain
                    button.text = item.title
                    // The click listener and enabled state are set on every bind, so a recycled
                    // button takes on the current item's values.
                    ViewClickBinder.setOnClick(button, item.onClickListener)
                    button.isEnabled = item.isEnabled
                    (button as MaterialButton).apply {
                        icon = item.icon
                        // The background follows buttonStyle independently of the size branch
                        // above. For example, OUTLINE and OUTLINE_BIG share the orange drawable
                        // but differ in width.
                        when (item.buttonStyle) {
                            // The background drawable follows the style family: MAIN styles use
                            // bg_button_red, OUTLINE styles use bg_button_orange and TRANSPARENT
                            // uses bg_button_blue.
                            ButtonStyle.MAIN, ButtonStyle.MAIN_BIG -> setBackgroundResource(R.drawable.bg_button_red)
                            ButtonStyle.OUTLINE, ButtonStyle.OUTLINE_BIG -> setBackgroundResource(R.drawable.bg_button_orange)
                            ButtonStyle.TRANSPARENT -> setBackgroundResource(R.drawable.bg_button_blue)
                        }
                    }

                    // The group part is passed to holder.bind together with the item, rather than
                    // applied here as a background.
                    val previousItemSameGroup = previousItem?.getType() == item.listItemType
                    val nextItemSameGroup = nextItem?.getType() == item.listItemType
                    when {
                        // First item of a group.
                        !previousItemSameGroup && nextItemSameGroup -> holder.bind(item, ListItemGroupPart.TOP)
                        // Item inside a group.
                        previousItemSameGroup && nextItemSameGroup -> holder.bind(item, ListItemGroupPart.MIDDLE)
                        // Last item of a group.
                        previousItemSameGroup && !nextItemSameGroup -> holder.bind(item, ListItemGroupPart.BOTTOM)
                        // Single item.
                        else -> holder.bind(item, ListItemGroupPart.SINGLE)
                    }
                }
            }

            is ListItemBackgroundHolder -> {
                // Bullet point rows use the same vertical margin table as text rows, but their
                // divider does not change the spacing.
                val item = getItem(position) as ListBulletPointItem
                val previousItem = getPreviousItem(position)
                val nextItem = getNextItem(position)

                holder.binding.apply {
                    val layoutParams = textView.layoutParams as ViewGroup.MarginLayoutParams
                    val topMargin: Int = when (item.topMargin) {
                        ListMargin.FIFTYTWO -> holder.itemView.context.getDimensionPixelSize2(R.dimen.margin_huge)
                        ListMargin.THIRTYSIX -> holder.itemView.context.getDimensionPixelSize2(R.dimen.margin_big)
                        ListMargin.THIRTYTWO -> holder.itemView.context.getDimensionPixelSize2(R.dimen.margin_large)
                        ListMargin.TWENTYEIGHT -> holder.itemView.context.getDimensionPixelSize2(R.dimen.margin_normal)
                        ListMargin.TWENTYFOUR -> holder.itemView.context.getDimensionPixelSize2(R.dimen.margin_small)
                        ListMargin.TWENTY -> holder.itemView.context.getDimensionPixelSize2(R.dimen.margin_sm)
                        ListMargin.SIXTEEN -> holder.itemView.context.getDimensionPixelSize2(R.dimen.margin_smaller)
                        ListMargin.TEN -> holder.itemView.context.getDimensionPixelSize2(R.dimen.margin_smallest)
                        ListMargin.ZERO -> holder.itemView.context.getDimensionPixelSize2(R.dimen.margin_zero)
                    }
                    val bottomMargin: Int = when (item.bottomMargin) {
                        ListMargin.FIFTYTWO -> holder.itemView.context.getDimensionPixelSize2(R.dimen.margin_huge)
                        ListMargin.THIRTYSIX -> holder.itemView.context.getDimensionPixelSize2(R.dimen.margin_big)
                        ListMargin.THIRTYTWO -> holder.itemView.context.getDimensionPixelSize2(R.dimen.margin_large)
                        ListMargin.TWENTYEIGHT -> holder.itemView.context.getDimensionPixelSize2(R.dimen.margin_normal)
                        ListMargin.TWENTYFOUR -> holder.itemView.context.getDimensionPixelSize2(R.dimen.margin_small)
                        ListMargin.TWENTY -> holder.itemView.context.getDimensionPixelSize2(R.dimen.margin_sm)
                        ListMargin.SIXTEEN -> holder.itemView.context.getDimensionPixelSize2(R.dimen.margin_smaller)
                        ListMargin.TEN -> holder.itemView.context.getDimensionPixelSize2(R.dimen.margin_smallest)
                        ListMargin.ZERO -> holder.itemView.context.getDimensionPixelSize2(R.dimen.margin_zero)
                    }

                    // isVisible set to false hides the divider as GONE. Unlike text rows, the
                    // bottom margin stays on the text either way.
                    listItemDividingLine.isVisible = item.shouldShowDividingLine

                    // Margins are changed on the text view's own params object, keeping its
                    // horizontal values.
                    layoutParams.setMargins(
                        layoutParams.marginStart,
                        topMargin,
                        layoutParams.marginEnd,
                        bottomMargin
                    )

                    textView.text = item.text

                    // The background is chosen by group position, with the same four cases as the
                    // other grouped rows.
                    val previousItemSameGroup = previousItem?.getType() == item.listItemType
                    val nextItemSameGroup = nextItem?.getType() == item.listItemType
                    when {
                        // First item of a group.
                        !previousItemSameGroup && nextItemSameGroup -> holder.applyBackground(item.listItemType, ListItemGroupPart.TOP)
                        // Item inside a group.
                        previousItemSameGroup && nextItemSameGroup -> holder.applyBackground(
                            item.listItemType,
                            ListItemGroupPart.MIDDLE
                        )
                        // Last item of a group.
                        previousItemSameGroup && !nextItemSameGroup -> holder.applyBackground(
                            item.listItemType,
                            ListItemGroupPart.BOTTOM
                        )
                        // Single item.
                        else -> holder.applyBackground(item.listItemType, ListItemGroupPart.SINGLE)
                    }
                }
            }

            is ServiceClueViewHolder -> {
                // Service clue rows ignore their neighbours. Their content comes entirely from the
                // card part, screen and position of the item.
                val item = getItem(position) as ListServiceClueItem

                holder.view.apply {
                    // The model, the DEFAULT style and applyCardModel are applied in that order.
                    // screen and position are assigned to the view only after applyCardModel has
                    // been given the same values as arguments.
                    cardModel = item.cardPart
                    applyStyle(ServiceClueView.Style.DEFAULT)

                    applyCardModel(
                        part = item.cardPart,
                        screen = item.screen,
                        position = item.position,
                        style = ServiceClueView.Style.DEFAULT
                    )
                    screen = item.screen
                    this.position = item.position
                    // Listeners are set only when the item has them. A null listener leaves any
                    // listener already on the recycled view in place.
                    item.onPositiveListener
                        ?.let { setOnPositiveListener(it) }
                    item.onDismissListener
                        ?.let { setOnDismissListener(it) }
                }
            }

            is NotificationViewHolder -> {
                // Notification rows set vertical margins, content and two actions. They have no
                // group styling.
                val item = getItem(position) as ListNotificationItem

                holder.view.apply {
                    // set margin
                    val topMargin: Int = when (item.topMargin) {
                        ListMargin.FIFTYTWO -> holder.itemView.context.getDimensionPixelSize2(R.dimen.margin_huge)
                        ListMargin.THIRTYSIX -> holder.itemView.context.getDimensionPixelSize2(R.dimen.margin_big)
                        ListMargin.THIRTYTWO -> holder.itemView.context.getDimensionPixelSize2(R.dimen.margin_large)
                        ListMargin.TWENTYEIGHT -> holder.itemView.context.getDimensionPixelSize2(R.dimen.margin_normal)
                        ListMargin.TWENTYFOUR -> holder.itemView.context.getDimensionPixelSize2(R.dimen.margin_small)
                        ListMargin.TWENTY -> holder.itemView.context.getDimensionPixelSize2(R.dimen.margin_sm)
                        ListMargin.SIXTEEN -> holder.itemView.context.getDimensionPixelSize2(R.dimen.margin_smaller)
                        ListMargin.TEN -> holder.itemView.context.getDimensionPixelSize2(R.dimen.margin_smallest)
                        ListMargin.ZERO -> holder.itemView.context.getDimensionPixelSize2(R.dimen.margin_zero)
                    }
                    val bottomMargin: Int = when (item.bottomMargin) {
                        ListMargin.FIFTYTWO -> holder.itemView.context.getDimensionPixelSize2(R.dimen.margin_huge)
                        ListMargin.THIRTYSIX -> holder.itemView.context.getDimensionPixelSize2(R.dimen.margin_big)
                        ListMargin.THIRTYTWO -> holder.itemView.context.getDimensionPixelSize2(R.dimen.margin_large)
                        ListMargin.TWENTYEIGHT -> holder.itemView.context.getDimensionPixelSize2(R.dimen.margin_normal)
                        ListMargin.TWENTYFOUR -> holder.itemView.context.getDimensionPixelSize2(R.dimen.margin_small)
                        ListMargin.TWENTY -> holder.itemView.context.getDimensionPixelSize2(R.dimen.margin_sm)
                        ListMargin.SIXTEEN -> holder.itemView.context.getDimensionPixelSize2(R.dimen.margin_smaller)
                        ListMargin.TEN -> holder.itemView.context.getDimensionPixelSize2(R.dimen.margin_smallest)
                        ListMargin.ZERO -> holder.itemView.context.getDimensionPixelSize2(R.dimen.margin_zero)
                    }

                    // The margins are applied to the params object read from binding.container,
                    // and that same object is then assigned to binding.root.
                    val layoutParams: ViewGroup.MarginLayoutParams
                    with(binding) {
                        layoutParams = container.layoutParams as ViewGroup.MarginLayoutParams
                        layoutParams.setMargins(
                            layoutParams.marginStart,
                            topMargin,
                            layoutParams.marginEnd,
                            bottomMargin
                        )
                        root.layoutParams = layoutParams
                    }

                    // Title, text and icon are set before applyStyle, and the actions are set
                    // after it.
                    setTitle(item.title)
                    setText(item.text)
                    setIcon(item.icon)
                    // Each bind uses a card with spacing, styled by the item's notification type.
                    applyStyle(
                        type = item.notificationType,
                        showCard = true,
                        addSpacing = true
                    )
                    setPrimaryAction(actionText = item.primaryActionText, action = item.primaryAction)
                    setSecondaryAction(actionText = item.secondaryActionText, action = item.secondaryAction)
                }
            }

            is RatingViewHolder -> {
                // Rating rows use fixed spacing: rating_margin_horizontal on both sides and 48.dp
                // above. The bottom margin already on the view is kept.
                val item = getItem(position) as ListRatingViewItem

                holder.view.apply {
                    val layoutParams = this.layoutParams as ViewGroup.MarginLayoutParams
                    val startMargin = holder.itemView.context.getDimensionPixelSize2(R.dimen.rating_margin_horizontal)
                    val bottomMargin = layoutParams.bottomMargin
                    val topMargin = 48.dp

                    layoutParams.setMargins(startMargin, topMargin, startMargin, bottomMargin)

                    // highlighted chooses both the background, bg_rating or bg_norating, and the
                    // flag passed to bindCallbacks, so the two always agree.
                    if (item.highlighted) {
                        setBackgroundResource(R.drawable.bg_rating)
                        bindCallbacks(item.callback, true)
                    } else {
                        setBackgroundResource(R.drawable.bg_norating)
                        bindCallbacks(item.callback, false)
                    }
                }
            }

            is ListHeaderItemViewHolder -> {
                val item = getItem(position) as ListHeaderItem

                // The header row's only per-item setting is whether the identifier is shown
                // instead of the name.
                holder.view.setCustomName(item.showIdentifierInsteadName)
            }

            is StatisticViewHolder -> {
                val item = getItem(position) as ListStatisticItem
                // The item's callback is cast to BarClickCallback. A callback of any other type
                // throws a ClassCastException here.
                holder.statisticView.showStatistics(item.statistics, item.selectedStatistic, item.callback as BarClickCallback)
            }

            is CircleProgressViewHolder -> {
                // Circle progress rows show current against max, as a filled ring and a counter
                // text.
                val item = getItem(position) as ListCircleProgressItem

                holder.binding.apply {
                    // Margins go on the root's params, which are then assigned back to the root.
                    val layoutParams = root.layoutParams as ViewGroup.MarginLayoutParams
                    val topMargin: Int = when (item.topMargin) {
                        ListMargin.FIFTYTWO -> holder.itemView.context.getDimensionPixelSize2(R.dimen.margin_huge)
                        ListMargin.THIRTYSIX -> holder.itemView.context.getDimensionPixelSize2(R.dimen.margin_big)
                        ListMargin.THIRTYTWO -> holder.itemView.context.getDimensionPixelSize2(R.dimen.margin_large)
                        ListMargin.TWENTYEIGHT -> holder.itemView.context.getDimensionPixelSize2(R.dimen.margin_normal)
                        ListMargin.TWENTYFOUR -> holder.itemView.context.getDimensionPixelSize2(R.dimen.margin_small)
                        ListMargin.TWENTY -> holder.itemView.context.getDimensionPixelSize2(R.dimen.margin_sm)
                        ListMargin.SIXTEEN -> holder.itemView.context.getDimensionPixelSize2(R.dimen.margin_smaller)
                        ListMargin.TEN -> holder.itemView.context.getDimensionPixelSize2(R.dimen.margin_smallest)
                        ListMargin.ZERO -> holder.itemView.context.getDimensionPixelSize2(R.dimen.margin_zero)
                    }
                    val bottomMargin: Int = when (item.bottomMargin) {
                        ListMargin.FIFTYTWO -> holder.itemView.context.getDimensionPixelSize2(R.dimen.margin_huge)
                        ListMargin.THIRTYSIX -> holder.itemView.context.getDimensionPixelSize2(R.dimen.margin_big)
                        ListMargin.THIRTYTWO -> holder.itemView.context.getDimensionPixelSize2(R.dimen.margin_large)
                        ListMargin.TWENTYEIGHT -> holder.itemView.context.getDimensionPixelSize2(R.dimen.margin_normal)
                        ListMargin.TWENTYFOUR -> holder.itemView.context.getDimensionPixelSize2(R.dimen.margin_small)
                        ListMargin.TWENTY -> holder.itemView.context.getDimensionPixelSize2(R.dimen.margin_sm)
                        ListMargin.SIXTEEN -> holder.itemView.context.getDimensionPixelSize2(R.dimen.margin_smaller)
                        ListMargin.TEN -> holder.itemView.context.getDimensionPixelSize2(R.dimen.margin_smallest)
                        ListMargin.ZERO -> holder.itemView.context.getDimensionPixelSize2(R.dimen.margin_zero)
                    }

                    layoutParams.setMargins(
                        layoutParams.marginStart,
                        topMargin,
                        layoutParams.marginEnd,
                        bottomMargin
                    )
                    root.layoutParams = layoutParams

                    val current = item.current
                    val max = item.max
                    // Zero progress stays empty, otherwise the percentage is kept between 5 and 100
                    val percentage = if (Math.abs(current.toDouble()) < 1e-06) {
                        0.0
                    } else {
                        Math.min(100.0, Math.max(5.0, if (max.toDouble() == 0.0) 100.0 else current.toDouble() * 100 / max.toDouble()))
                    }
                    progress.progress = percentage.toFloat()
                    // The counter shows the raw current and max through the counter string
                    // resource, not the clamped percentage.
                    counter.text = root.context.getString(R.string.counter, current, max)

                    val detailsTitle = item.titleText
                    // An empty or null title makes the view invisible rather than gone, so it
                    // still takes up its space in the layout. The same applies to the label below.
                    if (detailsTitle.isNullOrEmpty()) {
                        circleDetailsTitle.invisible()
                    } else {
                        circleDetailsTitle.show()
                        circleDetailsTitle.text = detailsTitle
                    }

                    val detailsLabel = item.labelText
                    if (detailsLabel.isNullOrEmpty()) {
                        circleDetailsLabel.invisible()
                    } else {
                        circleDetailsLabel.show()
                        circleDetailsLabel.text = detailsLabel
                    }

                    // item.color is used as a color resource id, since it is passed to getColor.
                    progress.finishedStrokeColor = root.context.getColor(item.color)
                }
            }

            is CardViewHolder -> {
                // Card rows leave all binding to the holder.
                val item = getItem(position) as ListCardItem
                holder.bind(item = item)
            }

            is ShapeViewHolder -> {
                // Image rows set the image and horizontal inset here. Corner shapes are chosen
                // from the neighbours.
                val item = getItem(position) as ListImageItem
                val previousItem = getPreviousItem(position)
                val nextItem = getNextItem(position)

                holder.binding.apply {
                    imageView.setImageDrawable(item.image)

                    val layoutParams = root.layoutParams as ViewGroup.MarginLayoutParams
                    // When takeFullWidth is set, the image gets the list_margin_horizontal inset.
                    // Otherwise it gets the smaller margin_smallest inset. The existing top and
                    // bottom margins are kept.
                    val margin = if (item.takeFullWidth) {
                        holder.itemView.context.getDimensionPixelSize2(R.dimen.list_margin_horizontal)
                    } else {
                        holder.itemView.context.getDimensionPixelSize2(R.dimen.margin_smallest)
                    }
                    layoutParams.setMargins(margin, layoutParams.topMargin, margin, layoutParams.bottomMargin)
                    root.layoutParams = layoutParams

                    // Only the corner shape depends on group position, not the background.
                    val previousItemSameGroup = previousItem?.getType() == item.listItemType
                    val nextItemSameGroup = nextItem?.getType() == item.listItemType
                    when {
                        // First item of a group.
                        !previousItemSameGroup && nextItemSameGroup -> holder.applyCornerShape(
                            item.listItemType,
                            ListItemGroupPart.TOP
                        )
                        // Item inside a group.
                        previousItemSameGroup && nextItemSameGroup -> holder.applyCornerShape(
                            item.listItemType,
                            ListItemGroupPart.MIDDLE
                        )
                        // Last item of a group.
                        previousItemSameGroup && !nextItemSameGroup -> holder.applyCornerShape(
                            item.listItemType,
                            ListItemGroupPart.BOTTOM
                        )
                        // Single item.
                        else -> holder.applyCornerShape(item.listItemType, ListItemGroupPart.SINGLE)
                    }
                }
            }

            is ListSpacerItemViewHolder -> {
                val item = getItem(position) as ListSpacerItem
                // The spacer holder receives both neighbours, so it can size or style itself
                // against them.
                holder.bindItem(
                    model = item,
                    previousItem = getPreviousItem(position),
                    nextItem = getNextItem(position)
                )
            }

            is FreeUnitViewHolder -> {
                val item = getItem(position) as ListFreeUnitItem
                // Free unit rows are given only the next item, not the previous one.
                holder.bind(item, getNextItem(position))
            }

            is ContactNumberViewHolder -> {
                // The edit text item is bound by its holder. ListItem rows also treat this item as
                // continuing their group when it sits directly below them.
                holder.bind(getItem(position) as ListEditTextItem)
            }

            is PlainRowViewHolder -> {
                // Web rows load the item's url on every bind.
                val item = getItem(position) as ListWebViewItem

                holder.binding.apply {
                    // The root is shown first, so a recycled web row that was hidden starts out
                    // visible again.
                    root.show()
                    // A new client is created for each bind, tied to the current item and holder.
                    // It is set before the load starts, so it receives the callbacks for that
                    // load.
                    web.webViewClient = ListWebViewClient(item, holder)
                    val url = item.url
                    // The web view is set up before loadUrl, so the load runs with that setup.
                    ViewClickBinder.setupWebView(web)
                    web.loadUrl(url)
                }
            }
        }
    }

    /**
     * The numbers 0 to 17 have to match the viewType values that the items report. Any other
     * number throws a ClassCastException with the unknown type in its message.
     */
    @Suppress("LongMethod", "ComplexMethod")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when (viewType) {
        // Views built in code get a width of MATCH_PARENT and a height of WRAP_CONTENT through
        // LinearLayout params. This branch and the other code-built views, types 0, 1, 2, 6, 7, 8,
        // 9 and 10, all do the same.
        0 -> ListItemViewHolder(
            ListItemView(context = parent.context).apply {
                layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }
        )

        1 -> CardSectionViewHolder(
            CheckboxView(context = parent.context).apply {
                layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }
        )

        2 -> ListSeparatorItemViewHolder(
            ListSeparatorItemView(context = parent.context).apply {
                layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }
        )

        // Layouts inflated from bindings are given parent for their layout params but are not
        // attached to it. RecyclerView attaches them itself.
        3 -> ListItemBackgroundViewHolder(
            ListItemTextBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )

        4 -> ListItemBackgroundHolder(
            ListItemBulletPointBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )

        5 -> ListButtonViewHolder(
            binding = ListItemButtonBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )

        6 -> ServiceClueViewHolder(
            ServiceClueView(context = parent.context).apply {
                layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }
        )

        7 -> NotificationViewHolder(
            NotificationView(context = parent.context).apply {
                layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }
        )

        8 -> RatingViewHolder(
            RatingView(context = parent.context).apply {
                layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }
        )

        9 -> ListHeaderItemViewHolder(
            ListHeaderItemView(context = parent.context).apply {
                layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }
        )

        10 -> StatisticViewHolder(
            StatisticView(context = parent.context).apply {
                layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }
        )

        // Types 11 to 17 each wrap an inflated binding in their holder.
        11 -> CircleProgressViewHolder(CircleProgressBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        12 -> CardViewHolder(CardItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        13 -> ShapeViewHolder(ShapedImageBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        14 -> ListSpacerItemViewHolder(
            LinearBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )

        15 -> FreeUnitViewHolder(FreeUnitBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        16 -> ContactNumberViewHolder(ContactPickerItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        17 -> PlainRowViewHolder(
            WebBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )

        else -> throw ClassCastException("Unknown viewType $viewType")
    }
}
