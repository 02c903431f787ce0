/*
 * Holds the message section's view binding, which CardSectionViewHolder's getBinding() hands on.
 */
package at.galvevio.android.meina1.ui.cards.viewholders.sections

import databinding.ItemSectionMessageBinding

class CardSectionBlurbViewHolder(override val binding: ItemSectionMessageBinding) : CardSectionViewHolder
