package at.galvevio.android.meina1.ui.cards.viewholders.sections

import androidx.viewbinding.ViewBinding

/**
 * Accepts any ViewBinding, so it can wrap another holder's binding, as the composite does.
 */
class CardSectionBaseViewHolder(override val binding: ViewBinding) : CardSectionViewHolder
