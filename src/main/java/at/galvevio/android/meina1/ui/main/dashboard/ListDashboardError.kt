/*
 * A dashboard list entry of view type 13 that carries an optional middleware error, an optional
 * title and subtitle, and a refresh callback. equals and hashCode both cover all four fields, and
 * computeHash reuses hashCode.
 */
package at.galvevio.android.meina1.ui.main.dashboard

import at.galvevio.android.meina1.mwc.core.exception.MiddlewareException
import at.galvevio.android.meina1.ui.main.RefreshDataFunction

class ListDashboardError(
    val error: MiddlewareException?,
    val title: String?,
    val subtitle: String?,
    val doRefresh: () -> Unit,
) :
    DashboardItem() {
    override fun computeHash() = hashCode()

    override fun getType() = 13

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ListDashboardError) return false
        if (error != other.error) return false
        if (title != other.title) return false
        if (subtitle != other.subtitle) return false
        // Function values compare by identity unless their class defines equals, so two entries
        // built with separate lambdas differ even when their text matches.
        if (doRefresh != other.doRefresh) return false

        return true
    }

    override fun hashCode(): Int {
        // Null fields contribute 0, and each later field is folded in as 31 * result + hash.
        var result = error?.hashCode() ?: 0
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (subtitle?.hashCode() ?: 0)
        result = 31 * result + doRefresh.hashCode()
        return result
    }

    override fun toString(): String {
        return "ListDashboardError(e=$error, title=$title, subtitle=$subtitle, doRefresh=$doRefresh)"
    }
}
