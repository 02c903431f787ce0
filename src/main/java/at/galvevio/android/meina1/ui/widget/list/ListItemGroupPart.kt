/*
 * Enumerates a list item's place in a group, each with a numeric id that fromId maps back.
 */
package at.galvevio.android.meina1.ui.widget.list

import app.list.ListItemGroupPartLookup

enum class ListItemGroupPart(
    val id: Int
) {
    SINGLE(0),
    TOP(1),
    MIDDLE(2),
    BOTTOM(3);

    companion object {
        /**
         * A null id throws NullPointerException; an unknown id throws IllegalArgumentException.
         */
        @JvmStatic
        fun fromId(id: Int?): ListItemGroupPart = values().firstOrNull { it.id == id!! } ?: throw IllegalArgumentException()
    }
}
