/*
 * Wraps one ListItemBinding in an ImageTextSectionViewHolder and a CardSectionBaseViewHolder that
 * share its views.
 */
package at.galvevio.android.meina1.ui.cards.viewholders.sections

import databinding.ListItemBinding

class CardSectionCompositeViewHolder(override val binding: ListItemBinding) : CardSectionViewHolder {
    val actionArrowHolder = ImageTextSectionViewHolder(binding)

    val actionHolder = CardSectionBaseViewHolder(binding)
}
