/*
 * Enumerates list item kinds, each with a numeric id that fromId resolves.
 */
package at.galvevio.android.meina1.ui.widget.list

import app.list.ListItemTypeLookup

enum class ListItemType(val id: Int) {
    NONE(0),
    WARNING(1),
    TIP(2),
    SELL(3);

    companion object {
        /**
         * Null or unmatched ids throw rather than defaulting to NONE.
         */
        @JvmStatic
        fun fromId(id: Int?): ListItemType = values().firstOrNull { it.id == id!! } ?: throw IllegalArgumentException()
    }
}
