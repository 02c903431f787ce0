package at.galvevio.android.meina1.ui.cards.viewholders.sections

import databinding.ItemSectionNumberBinding

/**
 * Number section holder that only carries its binding.
 */
class CardSectionNumberTextViewHolder(override val binding: ItemSectionNumberBinding) : CardSectionViewHolder
