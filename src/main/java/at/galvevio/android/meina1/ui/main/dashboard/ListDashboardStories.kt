/*
 * A dashboard list entry of view type 12 that wraps a stories model. Equality and both hashes come
 * from that model alone.
 */
package at.galvevio.android.meina1.ui.main.dashboard

import app.dashboard.DashboardStoriesModel

class ListDashboardStories(val storiesModel: DashboardStoriesModel) : DashboardItem() {
    /**
     * Matches hashCode, so equal models always yield the same diff hash.
     */
    override fun computeHash() = storiesModel.hashCode()

    override fun getType() = 12

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ListDashboardStories) return false

        if (storiesModel != other.storiesModel) return false

        return true
    }

    override fun hashCode(): Int {
        return storiesModel.hashCode()
    }

    override fun toString(): String {
        return "ListDashboardStories(storiesModel=$storiesModel)"
    }
}
