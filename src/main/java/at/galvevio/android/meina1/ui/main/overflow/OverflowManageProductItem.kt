package at.galvevio.android.meina1.ui.main.overflow

import android.view.View

internal data class OverflowManageProductItem(
    override val id: String = ID,
    val listener: View.OnClickListener
) : OverflowItem() {

    /**
     * Order doubles as the adapter view type, so 2 selects OverflowSectionViewHolder and marks
     * this row as not draggable.
     */
    override val order: Int = ORDER

    companion object {
        const val ID = "OVERFLOW_MANAGE_PRODUCT_ITEM"

        const val ORDER = 2
    }
}
