package at.galvevio.android.meina1.ui.widget.list

import app.list.ListItemGroupPartLookup

/**
 * Each part carries an explicit id independent of its ordinal. Keep the ids distinct.
 */
enum class ListItemGroupPart(
    val id: Int
) {
    SINGLE(0),
    TOP(1),
    MIDDLE(2),
    BOTTOM(3);

    companion object : ListItemGroupPartLookup()
}
