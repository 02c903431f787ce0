/*
 * Mutable batch model of point counts, redeemability and a next usage date.
 */
package at.galvevio.android.meina1.providers.mobile.model.my.mobilpoints

import at.galvevio.android.meina1.providers.mobile.model.BatchModel

/**
 * Defaults give null counts, isRedeemable false and DATE_MISSING, which matches the null default
 * nextUsageDate.
 */
data class MobilPointsModel(
    var previousPoints: Int? = null,
    var periodPoints: Int? = null,
    var currentPoints: Int? = null,
    var expiredPoints: Int? = null,
    var expiringPoints: Int? = null,
    var isRedeemable: Boolean? = false,
    var nextUsageDate: String? = null,
    var nextUsageDateState: NextUsageDateState = NextUsageDateState.DATE_MISSING

) : BatchModel()
