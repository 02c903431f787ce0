package at.galvevio.android.meina1.ui.cards.viewholders.sections

import app.ui.binding.ImageBinding

/**
 * Image section holder that exposes only its binding.
 */
class CardSectionSimpleViewHolder(override val binding: ImageBinding) :
    CardSectionViewHolder
