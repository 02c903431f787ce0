package at.galvevio.android.meina1.ui.cards.viewholders.sections

import androidx.viewbinding.ViewBinding

/**
 * Gives callers a section's binding without needing its concrete binding type.
 */
interface SectionProvider<out T : ViewBinding> {
    val binding: T
}
