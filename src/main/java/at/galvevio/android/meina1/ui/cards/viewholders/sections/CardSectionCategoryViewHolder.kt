package at.galvevio.android.meina1.ui.cards.viewholders.sections

import databinding.ItemSectionTypeBinding

/**
 * Category section holder that only carries its binding.
 */
class CardSectionCategoryViewHolder(override val binding: ItemSectionTypeBinding) : CardSectionViewHolder
