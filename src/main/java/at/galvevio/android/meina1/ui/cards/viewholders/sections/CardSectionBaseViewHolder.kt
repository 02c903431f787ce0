package at.galvevio.android.meina1.ui.cards.viewholders.sections

import androidx.viewbinding.ViewBinding

/**
 * Accepts any ViewBinding, so it can wrap another holder's binding, as the composite does.
 */
@Suppress("ACCIDENTAL_OVERRIDE") // the binding's getter has SectionProvider's getBinding() signature and implements it
class CardSectionBaseViewHolder(override val binding: ViewBinding) : CardSectionViewHolder
