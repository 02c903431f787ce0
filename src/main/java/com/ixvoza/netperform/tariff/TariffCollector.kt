/*
 * The companion init builds one instance and keeps no reference to it.
 */
package com.ixvoza.netperform.tariff

class TariffCollector private constructor() {
    companion object {
        init {
            TariffCollector()
        }
    }
}
