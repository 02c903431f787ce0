/*
 * Holds counts per frequency. When given a result message, it puts one object with frequency and
 * count under key e for each entry; an empty map adds nothing.
 */
package com.tm.traffic2

import com.tm.callback.JsonObject
import com.tm.callback.ResultListener

class FrequencyCounts(
    val frequencyToCount: Map<Int, Int>
) : ResultListener {
    companion object Factory;

    constructor() : this(emptyMap())

    override fun onResult(message: JsonObject) {
        for ((frequency, count) in frequencyToCount) {
            val freqCountJson = JsonObject()
            freqCountJson.putInt("frequency", frequency)
            freqCountJson.putInt("count", count)
            message.put(freqCountJson,"e")
        }
    }
}
