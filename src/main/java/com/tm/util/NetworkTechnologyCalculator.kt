package com.tm.util

import com.tm.radio.NetworkTypes.NetworkType

/**
 * Ranks the mobile technologies from slowest to fastest; a speed test run over several phases is
 * stored with the best technology it saw.
 */
object NetworkTechnologyCalculator {
    @JvmField
    val rankings: Map<NetworkType, Int> = linkedMapOf(
        NetworkType.UNKNOWN to 0,
        NetworkType.GPRS to 1, NetworkType.GSM to 1, NetworkType.IDEN to 1, NetworkType.CDMA to 1,
        NetworkType.EDGE to 2, NetworkType.RTT to 2,
        NetworkType.UMTS to 3, NetworkType.EVDO_0 to 3, NetworkType.TD_SCDMA to 3,
        NetworkType.EVDO_A to 4, NetworkType.EVDO_B to 4, NetworkType.EHRPD to 4,
        NetworkType.HSDPA to 5, NetworkType.HSUPA to 5,
        NetworkType.HSPA to 6,
        NetworkType.HSPAP to 7,
        NetworkType.LTE to 8, NetworkType.IWLAN to 8,
        NetworkType.LTE_CA to 9,
        NetworkType.NR to 10
    )
}
