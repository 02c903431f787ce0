package expandgroup

import expandable.ExpandToggleView

/**
 * The rows of one expandable list. While enabled, opening a row closes the other open rows of the
 * group, so at most one row is open.
 */
class ExpandGroup {
    @JvmField
    val toggleViews: MutableSet<ExpandToggleView> = LinkedHashSet()

    @JvmField
    var groupListener: GroupStateListener? = null

    var enabled: Boolean = false
        set(value) {
            field = value
            groupListener = if (value) GroupStateListener { view, expanded ->
                if (expanded) {
                    toggleViews.filter { it !== view && it.isExpanded }.forEach { it.collapse(true) }
                }
            } else null
        }
}
