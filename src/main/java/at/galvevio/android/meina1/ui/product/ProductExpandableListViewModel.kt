/*
 * Holds one group of the expandable product list: a title, its option entries and an optional
 * action listener, compared by value.
 */
package at.galvevio.android.meina1.ui.product

import at.galvevio.android.meina1.providers.common.model.ExpandableListContainerViewModel

import java.util.ArrayList

class ProductExpandableListViewModel(
    var title: String = "",
    var options: ArrayList<ExpandableListContainerViewModel> =
        ArrayList(),
    var clickListener: ItemActionListener? = null
) {
    /**
     * Fixed at true and not a constructor property, so equals ignores it while hashCode and
     * toString include a constant.
     */
    val showOptions: Boolean = true

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other is ProductExpandableListViewModel) {
            if (title == other.title && options == other.options && clickListener == other.clickListener) {
                return true
            }
        }

        return false
    }

    override fun hashCode(): Int {
        var result = title.hashCode()
        result = 31 * result + options.hashCode()
        // Kotlin's nullable hashCode gives 0 for a null listener, so a group without a listener
        // still hashes.
        result = 31 * result + clickListener.hashCode()
        result = 31 * result + showOptions.hashCode()
        return result
    }

    override fun toString(): String {
        return "ProductExpandableListViewModel(title=$title, options=$options, clickListener=$clickListener, showOptions=$showOptions)"
    }
}

/** The name fc callers use. */
typealias ExpandableListViewModel = ProductExpandableListViewModel
