package at.galvevio.android.meina1.ui.cards.viewholders.sections

import androidx.viewbinding.ViewBinding

/**
 * A card section's holder: each one carries the binding of its section view.
 */
interface CardSectionViewHolder : SectionProvider<ViewBinding>
