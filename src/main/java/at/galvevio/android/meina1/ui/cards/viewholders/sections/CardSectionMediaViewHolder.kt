/*
 * Media section holder that only exposes its ItemSectionImageBinding.
 */
package at.galvevio.android.meina1.ui.cards.viewholders.sections

import databinding.ItemSectionImageBinding

class CardSectionMediaViewHolder(override val binding: ItemSectionImageBinding) :
    CardSectionViewHolder
