/*
 * One subscription row. Order 0 selects OverflowItemViewHolder, its id drives list diffing, and
 * its title doubles as its label.
 */
package at.galvevio.android.meina1.ui.main.overflow

internal data class OverflowSubscriptionItem(
    private val subscriptionId: String,
    val title: String,
    val subtitle: String,
    val billableUser: String?,
    val callnumber: String?,
    val listener: OverflowItemClickListener
) : OverflowItem() {

    override fun getOrder(): Int = 0

    override fun getId(): String = subscriptionId

    override fun getLabel(): String = title
}
