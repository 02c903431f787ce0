package com.tm.radio

/**
 * Network type codes (TelephonyManager NETWORK_TYPE_* values, plus LTE carrier aggregation and
 * Wi-Fi) and the network classes they fall into.
 */
object NetworkTypes {

    enum class CellNetworkClass {
        UNKNOWN, CLASS_2G, CLASS_3G, CLASS_4G, CLASS_5G;

        companion object {
            /** Codes are the ordinals; any other code gives UNKNOWN. */
            @JvmStatic
            fun fromCode(code: Int): CellNetworkClass = values().getOrNull(code) ?: UNKNOWN
        }
    }

    enum class NetworkType(val code: Int) {
        WIFI(-1),
        UNKNOWN(0),
        GPRS(1),
        EDGE(2),
        UMTS(3),
        CDMA(4),
        EVDO_0(5),
        EVDO_A(6),
        RTT(7),
        HSDPA(8),
        HSUPA(9),
        HSPA(10),
        IDEN(11),
        EVDO_B(12),
        LTE(13),
        EHRPD(14),
        HSPAP(15),
        GSM(16),
        TD_SCDMA(17),
        IWLAN(18),
        LTE_CA(19),
        NR(20);

        /** Network class of this type; Wi-Fi and UNKNOWN have none. */
        val networkClass: CellNetworkClass
            get() = when (this) {
                GPRS, EDGE, CDMA, RTT, IDEN, GSM -> CellNetworkClass.CLASS_2G
                UMTS, EVDO_0, EVDO_A, HSDPA, HSUPA, HSPA, EVDO_B, EHRPD, HSPAP, TD_SCDMA -> CellNetworkClass.CLASS_3G
                LTE, LTE_CA, IWLAN -> CellNetworkClass.CLASS_4G
                NR -> CellNetworkClass.CLASS_5G
                else -> CellNetworkClass.UNKNOWN
            }

        /** True for the CDMA family (CDMA, 1xRTT, EV-DO, eHRPD). */
        val isCdma: Boolean
            get() = this == CDMA || this == RTT || this == EVDO_0 || this == EVDO_A || this == EVDO_B || this == EHRPD

        companion object {
            /** Unknown codes give UNKNOWN. */
            @JvmStatic
            fun fromCode(code: Int): NetworkType = values().firstOrNull { it.code == code } ?: UNKNOWN
        }
    }

    /** TelephonyManager PHONE_TYPE_* values. */
    enum class PhoneType(val value: Int) {
        NONE(0), GSM(1), CDMA(2), SIP(3)
    }

    enum class Type {
        MOBILE, WIFI
    }

    /**
     * Radio description of a network type code: its name, class and whether it is CDMA-based.
     */
    @JvmStatic
    fun getRadioInfo(code: Int): RadioInfo {
        val type = NetworkType.fromCode(code)
        return RadioInfo(code, code, type.name, type.networkClass, type.isCdma)
    }
}
