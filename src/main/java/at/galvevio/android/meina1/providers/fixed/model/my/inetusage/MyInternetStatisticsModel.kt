/*
 * Collects monthly usage entries into one mutable list, next to a formatted average and a maxUsed
 * value.
 */
package at.galvevio.android.meina1.providers.fixed.model.my.inetusage

import at.galvevio.android.meina1.providers.mobile.model.ServiceModel

data class MyInternetStatisticsModel(
    val usages: MutableList<MyInternetStatisticModel> = mutableListOf(),
    var averageUsageFormatted: String? = null,
    var maxUsed: Long = 0,
) : ServiceModel() {

    /**
     * A null argument throws NullPointerException at the !! rather than being stored.
     */
    fun addUsage(usage: MyInternetStatisticModel?) {
        usages.add(usage!!)
    }
}
