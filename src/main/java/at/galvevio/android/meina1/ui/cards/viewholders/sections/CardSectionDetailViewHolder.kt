/*
 * Detail section holder that only exposes its FrameTextBinding.
 */
package at.galvevio.android.meina1.ui.cards.viewholders.sections

import app.ui.binding.FrameTextBinding

class CardSectionDetailViewHolder(override val binding: FrameTextBinding) : CardSectionViewHolder
