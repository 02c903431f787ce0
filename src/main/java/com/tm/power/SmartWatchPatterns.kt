/*
 * Pairs a case-sensitive device-name regex with listener types whose result callback writes a
 * device name into a JSON message under the "name" key.
 */
package com.tm.power

import com.tm.callback.JsonObject
import com.tm.callback.ResultListener

internal class SmartWatchPatterns {
    val namePattern = "am(azfit|bit)|f(enix|o(rerunner|ssil sport))|g(alaxy fit|ear (fit|s|2|3))|h(onor band|uawei band)|mi (band|smart)|p(ebble|olar (a|m))|q (explorist|marshal|venture)|watch".toRegex()

    abstract class DeviceNameRecord: ResultListener {
        // Final, so subclasses only supply getName; a null name is handed to put unchanged.
        final override fun onResult(message: JsonObject) {
            message.put(getName(), "name")
        }

        protected abstract fun getName(): String?
    }

    data class BondedSmartWatchDevice(@JvmField var name: String): DeviceNameRecord() {
        override fun getName() = name
    }
}
