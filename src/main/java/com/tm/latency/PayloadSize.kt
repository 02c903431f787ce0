/*
 * Fixed payload sizes for latency tests; display defaults to the size as text, e.g. "1440".
 */
package com.tm.latency

import java.io.Serializable

/* size in bytes of payload*/
enum class PayloadSize(val size: Int, private val display:String = size.toString()) : Serializable {
    P64(64),
    P128(128),
    P256(256),
    P512(512),
    P1024(1024),
    P1440(1440),
}
