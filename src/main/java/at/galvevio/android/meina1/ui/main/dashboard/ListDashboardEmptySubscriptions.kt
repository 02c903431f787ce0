/*
 * A dashboard list entry of view type 11 that holds only the listener for its empty-state button.
 * Two entries are equal when their listeners are equal, and both hashes come from that listener.
 */
package at.galvevio.android.meina1.ui.main.dashboard

import at.galvevio.android.meina1.providers.common.AddProductLinkClickListener

class ListDashboardEmptySubscriptions(
    val emptyButtonClickListener: AddProductLinkClickListener
) : DashboardItem() {
    /**
     * Delegates to hashCode, so the diff hash and the equality hash are the same value.
     */
    override fun computeHash() = hashCode()

    override fun getType() = 11

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ListDashboardEmptySubscriptions) return false
        if (emptyButtonClickListener != other.emptyButtonClickListener) return false

        return true
    }

    override fun hashCode(): Int {
        return emptyButtonClickListener.hashCode()
    }

    override fun toString(): String {
        return "ListDashboardEmptySubscriptions(emptyButtonClickListener=$emptyButtonClickListener)"
    }
}
