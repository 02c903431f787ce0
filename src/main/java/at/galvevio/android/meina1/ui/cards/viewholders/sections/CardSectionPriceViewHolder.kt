/*
 * Holds the footer section's view binding, returned through CardSectionViewHolder's getBinding().
 */
package at.galvevio.android.meina1.ui.cards.viewholders.sections

import databinding.ItemSectionFooterBinding

class CardSectionPriceViewHolder(override val binding: ItemSectionFooterBinding) : CardSectionViewHolder
