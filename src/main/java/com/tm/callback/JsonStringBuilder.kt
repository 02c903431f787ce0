/*
 * Holds the StringBuilder that JsonObject.writeTo appends into and exposes the accumulated text
 * through toString.
 */
package com.tm.callback

class JsonStringBuilder {
    val builder = StringBuilder()

    override fun toString(): String {
        return builder.toString()
    }
}
