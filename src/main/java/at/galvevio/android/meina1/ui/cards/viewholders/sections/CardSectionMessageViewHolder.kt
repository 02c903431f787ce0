/*
 * Message section holder that only exposes its ViewTextBinding.
 */
package at.galvevio.android.meina1.ui.cards.viewholders.sections

import app.ui.binding.ViewTextBinding

class CardSectionMessageViewHolder(override val binding: ViewTextBinding) : CardSectionViewHolder
