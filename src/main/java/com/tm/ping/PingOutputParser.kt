/*
 * Extracts the replying address and round-trip time from ping text. Both methods uppercase the
 * input and split it on fixed markers.
 */
package com.tm.ping

import java.util.Locale

class PingOutputParser {

    fun parseSourceAddress(input: String): String? {
        var addr: String? = null

        try {
            val res = input.uppercase(Locale.ROOT)
            if (res.contains("FROM")) {
                addr = res.split("FROM ")[1].split(":")[0]
            }
        } catch (e: Exception) {
            // output of an unexpected form leaves the address unset
        }
        return addr
    }


    fun parseLatency(input: String): Double {
        var time: Double = -1.0

        if (input.isNotEmpty()) {
            try {
                val res = input.uppercase(Locale.ROOT)
                // TTL-exceeded replies carry no time, so the latency stays -1. Otherwise
                // "TIME=12.3 MS" yields 12.3.
                if (!res.contains("TIME TO LIVE EXCEEDED") && !res.contains("TIME EXCEEDED")) {
                    time = res.split("TIME=")[1]
                        .split(" MS")[0].toDouble()
                }
            } catch (e: Exception) {
                // output of an unexpected form leaves the latency at -1
            }
        }
        return time

    }

}
