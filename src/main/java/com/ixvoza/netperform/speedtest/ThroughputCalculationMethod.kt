package com.ixvoza.netperform.speedtest

enum class ThroughputCalculationMethod(val id: Int) {
    /**
     * Calculates Throughput out of the average value of all measured values.
     */
    AVERAGE(0),

    /**
     * The best 10% and the worst 40% of all measurements are stripped before calculating the throughput.
     */
    SKIP_BEST10_WORST40(1),

    /**
     * The best 10% and the worst 30% of all measurements are stripped before calculating the throughput.
     */
    SKIP_BEST10_WORST30(2);

    fun toInteger(): Int {
        return id
    }

    companion object {

        @JvmStatic
        fun fromInteger(id: Int): ThroughputCalculationMethod {
            // Unknown codes default to SKIP_BEST10_WORST40, not AVERAGE; for example,
            // fromInteger(5) returns SKIP_BEST10_WORST40.
            return when (id) {
                0 -> AVERAGE
                1 -> SKIP_BEST10_WORST40
                2 -> SKIP_BEST10_WORST30
                else -> SKIP_BEST10_WORST40
            }
        }
    }
}
