package at.galvevio.android.meina1.ui.widget.list

import app.list.ListItemTypeLookup

/**
 * Ids are explicit and independent of declaration order. Keep them distinct.
 */
enum class ListItemType(val id: Int) {
    NONE(0),
    WARNING(1),
    TIP(2),
    SELL(3);

    companion object : ListItemTypeLookup()
}
