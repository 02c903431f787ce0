/*
 * Holds the detail section's view binding, returned through CardSectionViewHolder's getBinding().
 */
package at.galvevio.android.meina1.ui.cards.viewholders.sections

import databinding.ItemSectionDetailBinding

class CardSectionPlainTextViewHolder(override val binding: ItemSectionDetailBinding) : CardSectionViewHolder
