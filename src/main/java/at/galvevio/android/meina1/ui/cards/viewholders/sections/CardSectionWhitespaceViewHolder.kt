package at.galvevio.android.meina1.ui.cards.viewholders.sections

import at.galvevio.android.meina1.util.show
import databinding.ItemSectionWhitespaceBinding
import model.CardSectionWhitespace

/**
 * Whitespace section holder: the section has no content, its view only keeps the gap.
 */
class CardSectionWhitespaceViewHolder(override val binding: ItemSectionWhitespaceBinding) : CardSectionViewHolder {

    fun bind(section: CardSectionWhitespace) {
        binding.root.show()
    }
}
