/*
 * List item for the manage-products section. Its order 2 selects OverflowSectionViewHolder, its id
 * defaults to a fixed constant, and it carries the click listener.
 */
package at.galvevio.android.meina1.ui.main.overflow

import android.view.View

internal data class OverflowManageProductItem(
    private val itemId: String = ID,
    val listener: View.OnClickListener
) : OverflowItem() {

    override fun getOrder(): Int = ORDER

    override fun getId(): String = itemId

    // The row's button text comes from the view holder.
    override fun getLabel(): String = ""

    companion object {
        const val ID = "OVERFLOW_MANAGE_PRODUCT_ITEM"

        const val ORDER = 2
    }
}
