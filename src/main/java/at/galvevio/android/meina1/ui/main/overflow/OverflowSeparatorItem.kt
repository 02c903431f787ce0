package at.galvevio.android.meina1.ui.main.overflow

internal data class OverflowSeparatorItem(override val id: String = ID) : OverflowItem() {

    /**
     * Order 1 selects OverflowButtonViewHolder. Every separator shares the same ID, so DiffUtil
     * treats any two of them as one item.
     */
    override val order: Int = ORDER

    companion object {
        private const val ID = "OVERFLOW_SEPARATOR_ITEM"

        private const val ORDER = 1
    }
}
