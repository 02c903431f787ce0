/*
 * Holds one month's internet usage for a year, as a raw Long and as preformatted text, with an
 * optional StatisticModel.
 */
package at.galvevio.android.meina1.providers.fixed.model.my.inetusage

import at.galvevio.android.meina1.providers.common.model.my.invoice.StatisticModel
import at.galvevio.android.meina1.providers.mobile.model.ServiceModel

/**
 * Every field defaults to zero or null, so an instance can be created empty and filled later.
 */
data class MyInternetStatisticModel(
    var year: Int = 0,
    var month: Int = 0,
    var monthFormatted: String? = null,
    var usageFormatted: String? = null,
    var usage: Long = 0,
    var statisticModel: StatisticModel? = null,
) : ServiceModel()
