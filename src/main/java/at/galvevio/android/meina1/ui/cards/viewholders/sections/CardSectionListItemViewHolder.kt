package at.galvevio.android.meina1.ui.cards.viewholders.sections

import databinding.ItemSectionListBinding
import databinding.ItemSectionTitleBinding

/**
 * Wraps one ItemSectionListBinding in two further holders that share the same views.
 */
class CardSectionListItemViewHolder(override val binding: ItemSectionListBinding) : CardSectionViewHolder {
    val actionArrowHolder = CardSectionTitleViewHolder(ItemSectionTitleBinding.bind(binding.root))

    val actionHolder = CardSectionBaseViewHolder(binding)
}
