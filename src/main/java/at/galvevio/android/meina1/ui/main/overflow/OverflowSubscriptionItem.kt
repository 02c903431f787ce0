package at.galvevio.android.meina1.ui.main.overflow

internal data class OverflowSubscriptionItem(
    override val id: String,
    val title: String,
    val subtitle: String,
    val billableUser: String?,
    val callnumber: String?,
    val listener: OverflowItemClickListener
) : OverflowItem() {

    /**
     * Order 0 is the only view type that can be dragged during reordering.
     */
    override val order: Int = 0
}
