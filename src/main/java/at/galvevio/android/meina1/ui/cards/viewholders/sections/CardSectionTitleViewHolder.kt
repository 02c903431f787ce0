package at.galvevio.android.meina1.ui.cards.viewholders.sections

import app.ui.binding.LinearImageTextBinding

/**
 * Title section holder that only carries its binding.
 */
class CardSectionTitleViewHolder(override val binding: LinearImageTextBinding) : CardSectionViewHolder
