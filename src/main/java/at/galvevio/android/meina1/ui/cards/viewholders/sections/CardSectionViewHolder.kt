package at.galvevio.android.meina1.ui.cards.viewholders.sections

import androidx.viewbinding.ViewBinding

/**
 * A card section's holder: each one carries the binding of its section view.
 */
interface CardSectionViewHolder : SectionProvider<ViewBinding> {
    // A Kotlin property can't override SectionProvider's Java getter, so the property gets its
    // own JVM name and the getter hands it on.
    @Suppress("INAPPLICABLE_JVM_NAME")
    @get:JvmName("sectionBinding")
    val binding: ViewBinding

    override fun getBinding(): ViewBinding = binding
}
