/*
 * Holds what a CardViewHolder shows: an optional image, texts and two button labels paired with
 * actions, plus margins that default to ZERO.
 */
package app.list

import android.graphics.drawable.Drawable
import at.galvevio.android.meina1.ui.smartphoneInsurance.DamageReportClick
import at.galvevio.android.meina1.ui.smartphoneInsurance.DetailClick
import at.galvevio.android.meina1.ui.widget.list.ListMargin

data class ListCardItem(
    val image: Drawable?,
    val title: String?,
    val subtitle: String?,
    val primaryButton: String?,
    val primaryAction: DamageReportClick?,
    val secondaryButton: String?,
    val secondaryAction: DetailClick?,
    val topMargin: ListMargin = ListMargin.ZERO,
    val bottomMargin: ListMargin = ListMargin.ZERO
) : BaseListItem() {

    /**
     * The id comes from the data-class hashCode over every property, so equal items share an id.
     */
    override fun getStableId() = hashCode()

    override fun getViewType() = 12
}
