/*
 * Feeds PingOutputParser single lines of ping output. A reply line yields its source address and
 * its time in ms as a double. A time-exceeded line yields an address but -1.0 for latency. A
 * timeout line yields a null address, and an empty line gives -1.0.
 */
package com.tm.ping

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** Traceroute: each hop's address and latency come from one line of ping's output. */
class PingOutputParserTest {

    private val parser = PingOutputParser()

    @Test
    fun readsTheHopsAddressAndLatency() {
        val reply = "64 bytes from 10.20.30.1: icmp_seq=1 ttl=63 time=12.3 ms"
        assertEquals("10.20.30.1", parser.parseSourceAddress(reply))
        assertEquals(12.3, parser.parseLatency(reply), 0.0)
    }

    @Test
    fun aTimeExceededReplyHasAnAddressButNoLatency() {
        val reply = "From 192.0.2.7: icmp_seq=1 Time to live exceeded"
        assertEquals("192.0.2.7", parser.parseSourceAddress(reply))
        assertEquals(-1.0, parser.parseLatency(reply), 0.0)
    }

    @Test
    fun outputWithoutAReplyGivesNothing() {
        assertNull(parser.parseSourceAddress("Request timeout for icmp_seq 0"))
        assertEquals(-1.0, parser.parseLatency(""), 0.0)
    }
}
