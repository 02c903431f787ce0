/*
 * Samples this process's memory through the activity manager and keeps a running min, max and
 * average for the PSS, private dirty and shared dirty totals. Each collectMemory call adds one
 * sample to all three stats, and onResult nests their min, max and avg under "mem" with a version
 * field.
 */
package com.tm.trace

import com.tm.callback.JsonObject
import com.tm.callback.ResultListener
import com.tm.core2.ActivityProcessProvider
import com.tm.core2.ServiceLocator
import com.tm.log.SdkCore
import kotlin.math.max
import kotlin.math.min

class MemoryTrace : ResultListener {

    @JvmField
    val pssStats = MemoryStats()

    @JvmField
    val privateDirtyStats = MemoryStats()

    @JvmField
    val sharedDirtyStats = MemoryStats()

    override fun onResult(result: JsonObject) {
        result.put(
            JsonObject().apply {
                putInt("v", 2)
                putSerializable("pss", pssStats)
                putSerializable("pd", privateDirtyStats)
                putSerializable("sd", sharedDirtyStats)
            },
            "mem"
        )
    }

    fun collectMemory() {
        try {
            val provider = ServiceLocator.getActivityProvider()

            // With no provider or no memory info the array is empty, the sums stay 0, and a 0
            // sample is still recorded.
            val infoArray = provider?.let {
                val memInfo = (it as ActivityProcessProvider).activityManager?.getProcessMemoryInfo(intArrayOf(android.os.Process.myPid()))
                memInfo
            }.orEmpty()

            var pss = 0
            var privateDirty = 0
            var sharedDirty = 0
            infoArray.forEach { info ->
                privateDirty += info.totalPrivateDirty
                sharedDirty += info.totalSharedDirty
                pss += info.totalPss
            }

            pssStats.addSample(pss)
            privateDirtyStats.addSample(privateDirty)
            sharedDirtyStats.addSample(sharedDirty)
        } catch (e: Exception) {
            SdkCore.logException(e)
        }
    }

    inner class MemoryStats : ResultListener {
        @JvmField
        var min: Int = 0

        @JvmField
        var max: Int = 0

        @JvmField
        var avg: Int = 0

        @JvmField
        var count: Int = 0

        override fun onResult(result: JsonObject) {
            result.putInt("min", min)
            result.putInt("max", max)
            result.putInt("avg", avg)
        }

        fun addSample(value: Int) {
            // A min of 0 is treated as unset, so the next sample replaces it.
            min = if (min == 0) value else min(min, value)
            max = max(max, value)
            // For example, after one sample avg is 10; a sample of 20 makes count 2 and avg 10 ×
            // 0.5 + 20 / 2 = 15.
            count++
            // running average: previous average weighted by (count - 1) / count
            avg = Math.round(avg * ((count - 1) / count.toDouble()) + value / count.toDouble()).toInt()
        }
    }
}
