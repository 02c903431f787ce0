/*
 * Decides whether the telephony-manager ANR workaround applies by matching the SDK level and the
 * lowercased device manufacturer against a fixed list of workaround requirements.
 */
package com.tm.core2

internal class ImsWorkarounds {

    /**
     * Lazy so that workarounds, declared below, is already initialized when this runs; evaluates
     * to false when no such workaround exists or the SDK level is not listed.
     */
    val avoidAnrNeeded = lazy {
        workarounds.find { it.type == WorkarroundType.AVOID_TELEPHONY_MGR_ANR }?.requirements?.let {
            if (ServiceLocator.getSdkVersion() in it.androidVersions) {
                if (ServiceLocator.deviceInfo == null) {
                    ServiceLocator.deviceInfo = ManufacturerProvider()
                }
                val currentManufacturer = ServiceLocator.deviceInfo!!.manufacturer.lowercase()
                it.manufacturers.contains(currentManufacturer)
            } else {
                false
            }
        } ?: false
    }

    private val workarounds = listOf(
        Workaround(
            type = WorkarroundType.AVOID_TELEPHONY_MGR_ANR,
            requirements = Requirements(
                androidVersions = setOf(30),
                manufacturerNames = setOf(
                    "Xiaomi"
                ),
            ),
        ),
    )

    data class Workaround(
        val type: WorkarroundType,
        val requirements: Requirements,
    )

    enum class WorkarroundType {
        NONE,
        AVOID_TELEPHONY_MGR_ANR,
    }

    class Requirements(
        val androidVersions: Set<Int>,
        manufacturerNames: Set<String>,
    ) {
        /**
         * Lowercased once here, and the manufacturer is lowercased before lookup, so matching
         * ignores case.
         */
        val manufacturers = manufacturerNames.map { it.lowercase() }.toSet()
    }
}
