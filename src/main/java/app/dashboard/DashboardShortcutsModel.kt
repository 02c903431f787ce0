/*
 * Wraps the ordered list of shortcut models as one value.
 */
package app.dashboard

data class DashboardShortcutsModel(
    val shortcutsList: List<DashboardShortcutModel>,
)
