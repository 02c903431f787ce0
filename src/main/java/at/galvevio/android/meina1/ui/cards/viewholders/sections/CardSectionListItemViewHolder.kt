package at.galvevio.android.meina1.ui.cards.viewholders.sections

import app.ui.binding.ListItemBinding

/**
 * Wraps one ListItemBinding in two further holders that share the same views.
 */
class CardSectionListItemViewHolder(override val binding: ListItemBinding) : CardSectionViewHolder {
    val actionArrowHolder = ImageTextSectionViewHolder(binding)

    val actionHolder = CardSectionBaseViewHolder(binding)
}
