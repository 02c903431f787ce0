package com.tm.dns

/**
 * Router type found for each access point (by BSSID), so the router query of the speed test is
 * only tried again for access points not yet known.
 */
class MacVendorMap private constructor() {

    enum class VendorType {
        UNKNOWN, EASYBOX, FRITZBOX, NOT_SUPPORTED
    }

    private val vendors = HashMap<String, VendorType>()

    /** UNKNOWN for an access point not seen before. */
    @Synchronized
    fun lookup(bssid: String?): VendorType = vendors[bssid?.lowercase()] ?: VendorType.UNKNOWN

    @Synchronized
    fun put(bssid: String?, type: VendorType) {
        if (bssid != null) {
            vendors[bssid.lowercase()] = type
        }
    }

    companion object {
        private val instance = MacVendorMap()

        @JvmStatic
        fun getInstance(): MacVendorMap = instance
    }
}
