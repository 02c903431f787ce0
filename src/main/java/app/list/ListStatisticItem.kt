/*
 * A row carrying statistic models, an optional selected statistic and a bar-click callback.
 */
package app.list

import at.galvevio.android.meina1.providers.common.model.my.invoice.StatisticModel
import statistics.BarClickCallback

data class ListStatisticItem(
    val statistics: List<StatisticModel>,
    val selectedStatistic : String?,
    val callback: BarClickCallback,
) : BaseListItem() {
    /**
     * The id hashes all three properties, so a new selection changes it.
     */
    override fun getStableId(): Int {
        return hashCode()
    }

    override fun getViewType(): Int {
        return 10
    }
}
