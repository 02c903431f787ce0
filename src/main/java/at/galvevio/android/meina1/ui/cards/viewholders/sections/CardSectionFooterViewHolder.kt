/*
 * Footer section holder that only exposes its PriceBinding.
 */
package at.galvevio.android.meina1.ui.cards.viewholders.sections

import app.ui.binding.PriceBinding

class CardSectionFooterViewHolder(override val binding: PriceBinding) : CardSectionViewHolder
