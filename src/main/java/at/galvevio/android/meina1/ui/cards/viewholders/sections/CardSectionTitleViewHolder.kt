/*
 * Fills the title section views. The headline text is always set, while the status text and the
 * headline icon are shown only when present and non-blank and are hidden otherwise.
 */
package at.galvevio.android.meina1.ui.cards.viewholders.sections

import app.cards.model.CardSectionTitle
import at.galvevio.android.meina1.util.gone
import at.galvevio.android.meina1.util.show
import com.bumptech.glide.Glide
import databinding.ItemSectionTitleBinding

/**
 * Title section holder: headline, optional status and optional icon.
 */
class CardSectionTitleViewHolder(override val binding: ItemSectionTitleBinding) : CardSectionViewHolder {

    fun bind(section: CardSectionTitle) {
        binding.cardHeadline.text = section.headline
        // A null, empty or whitespace-only status such as "  " hides the status view, and hiding
        // it in the else branch keeps an earlier bind's status from staying visible.
        if (!section.status.isNullOrBlank()) {
            binding.cardHeadlineStatus.text = section.status
            binding.cardHeadlineStatus.show()
        } else {
            binding.cardHeadlineStatus.gone()
        }
        val iconPath = section.icon?.path
        // The icon is loaded with Glide only for a non-blank path; otherwise the view is hidden.
        if (!iconPath.isNullOrBlank()) {
            binding.cardHeadlineIcon.show()
            Glide.with(binding.root.context).load(iconPath).into(binding.cardHeadlineIcon)
        } else {
            binding.cardHeadlineIcon.gone()
        }
    }
}
