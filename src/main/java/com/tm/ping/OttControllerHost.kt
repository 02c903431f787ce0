/*
 * Holds the JVM's Runtime so that HopProber can start ping processes through it.
 */
package com.tm.ping

class OttControllerHost {
    val runtime: Runtime = Runtime.getRuntime()
}
