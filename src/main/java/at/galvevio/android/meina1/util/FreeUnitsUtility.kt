/*
 * Sorts free-unit allowances by how much of each is used. usagePercentOf turns a unit into a
 * percentage through calculatePercent. statusOf and worstStatus map that percentage to CRITICAL
 * (100 or more), WARNING (75 or more) or NORMAL, and groupByStatus and groupCount bucket lists by
 * statusOf. The object holds no state.
 */
package at.galvevio.android.meina1.util

import at.galvevio.android.meina1.providers.common.model.freeunit.FreeUnitModel
import java.util.EnumMap
import kotlin.math.absoluteValue
import kotlin.math.max
import kotlin.math.min

object FreeUnitsUtility {
    fun calculatePercent(used: Double, available: Double): Double {
        // Usage below one millionth counts as 0, and anything else is clamped to 5..100: 3 of 100
        // gives 5, 80 of 100 gives 80, and any use of a zero allowance gives 100.
        return if (used.absoluteValue < 0.000001) { 0.0 } else min(100.0, max(5.0, if (available == 0.0) 100.0 else (used * 100 / available)))
    }

    fun groupByStatus(freeUnits: List<FreeUnitModel>): EnumMap<FreeUnitsStatus, MutableList<FreeUnitModel>> {
        val result = EnumMap<FreeUnitsStatus, MutableList<FreeUnitModel>>(FreeUnitsStatus::class.java)
        // FAVOURITES is always present, even when empty, while other keys appear only once a unit
        // falls into them.
        result[FreeUnitsStatus.FAVOURITES] = mutableListOf()

        for (freeUnit in freeUnits) {
            var status = statusOf(freeUnit)
            // Favourites get their own bucket unless they are critical, so a used-up favourite
            // still shows among the CRITICAL units.
            if (freeUnit.isFavourite && status !== FreeUnitsStatus.CRITICAL) {
                status = FreeUnitsStatus.FAVOURITES
            }
            if (!result.containsKey(status)) {
                result[status] = mutableListOf()
            }
            result[status]?.add(freeUnit)
        }

        return result
    }

    fun statusOf(data: FreeUnitModel): FreeUnitsStatus {
        val percent = usagePercentOf(data)

        if (data.isUnlimited) { return FreeUnitsStatus.UNLIMITED }

        if (percent >= 100) { return FreeUnitsStatus.CRITICAL }
        if (percent >= 75) { return FreeUnitsStatus.WARNING }

        return FreeUnitsStatus.NORMAL
    }

    fun usagePercentOf(data: FreeUnitModel): Double {
        val isUnlimited = data.isUnlimited
        val isUnlimitedWithoutMax = data.isFreeUnitLimitedWithoutMax
        if (isUnlimited || isUnlimitedWithoutMax) { return 0.0 }
        return calculatePercent(data.usedUnits, data.availableUnits)
    }

    fun worstStatus(gauges: Collection<FreeUnitModel>): FreeUnitsStatus {
        var status = FreeUnitsStatus.UNLIMITED
        for (gauge in gauges) {
            // Unlike statusOf, this skips the isUnlimited check, so an unlimited gauge reads 0%
            // and counts as NORMAL. An empty collection returns UNLIMITED.
            val gaugeStatus = usagePercentOf(gauge).let {
                when {
                    it >= 100 -> { FreeUnitsStatus.CRITICAL }
                    it >= 75 -> { FreeUnitsStatus.WARNING }
                    else -> { FreeUnitsStatus.NORMAL }
                }
            }
            if (gaugeStatus.isSevererThan(status)) {
                status = gaugeStatus
            }
        }
        return status
    }

    /**
     * Counts of critical, warning, normal and unlimited units, in that order (by statusOf, so
     * favourites count under their own status).
     */
    fun groupCount(freeUnits: List<FreeUnitModel>): IntArray {
        val counts = IntArray(4)
        for (freeUnit in freeUnits) {
            when (statusOf(freeUnit)) {
                FreeUnitsStatus.CRITICAL -> counts[0]++
                FreeUnitsStatus.WARNING -> counts[1]++
                FreeUnitsStatus.NORMAL -> counts[2]++
                else -> counts[3]++
            }
        }
        return counts
    }
}
