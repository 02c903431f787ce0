/*
 * Separator entry with order 1, which the adapter shows with OverflowButtonViewHolder. The touch
 * callback keeps it at index pendingCount.
 */
package at.galvevio.android.meina1.ui.main.overflow

internal data class OverflowSeparatorItem(private val separatorId: String = ID) : OverflowItem() {

    override fun getOrder(): Int = ORDER

    override fun getId(): String = separatorId

    // A separator shows no text.
    override fun getLabel(): String = ""

    companion object {
        private const val ID = "OVERFLOW_SEPARATOR_ITEM"

        private const val ORDER = 1
    }
}
