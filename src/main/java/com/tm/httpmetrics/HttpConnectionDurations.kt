/*
 * Holds start and stop timestamps for the phases of one HTTP connection test and, as a
 * ResultListener, copies them into the message it is given under a nested "times" object. The
 * fields are set from outside; onResult reads them all at once, so every phase should be recorded
 * before it is called. The two SSL timestamps start at -1 and are written only when both are
 * positive, while every other field is written even when still 0. equals, hashCode and toString
 * each cover all twenty fields.
 */
package com.tm.httpmetrics

import com.tm.callback.JsonObject
import com.tm.callback.ResultListener

class HttpConnectionDurations : ResultListener {
    /**
     * startTestTs and finishTestTs are not written under their own names; onResult emits them as
     * totalStartTs and totalStopTs.
     */
    var startTestTs : Long = 0
    var finishTestTs : Long = 0
    var connectStartTs : Long = 0
    var connectStopTs : Long = 0
    var dnsLookupStartTs : Long = 0
    var dnsLookupStopTs : Long = 0
    /**
     * The -1 default marks the handshake as not recorded, so a connection that never sets these
     * fields produces no SSL keys in the report.
     */
    var sslHandshakeStartTs : Long = -1
    var sslHandshakeStopTs : Long = -1
    var tcpHandshakeStartTs : Long = 0
    var tcpHandshakeStopTs : Long = 0
    var sendRequestStartTs : Long = 0
    var sendRequestStopTs : Long = 0
    var readResponseStartTs : Long = 0
    var readResponseStopTs : Long = 0
    var parseResponseStartTs : Long = 0
    var parseResponseStopTs : Long = 0
    var readContentStartTs : Long = 0
    var readContentStopTs : Long = 0
    var readStreamStartTs : Long = 0
    var readStreamStopTs : Long = 0

    companion object {}

    /**
     * Builds a fresh JsonObject, adds each phase under the key named after its field, then appends
     * the totals and the optional SSL pair before attaching the whole object to the message under
     * "times".
     */
    override fun onResult(message: JsonObject) {
        val times = JsonObject()
        times.putTimestamp(connectStartTs,"connectStartTs")
        times.putTimestamp(connectStopTs,"connectStopTs")
        times.putTimestamp(dnsLookupStartTs,"dnsLookupStartTs")
        times.putTimestamp(dnsLookupStopTs,"dnsLookupStopTs")
        times.putTimestamp(tcpHandshakeStartTs,"tcpHandshakeStartTs")
        times.putTimestamp(tcpHandshakeStopTs,"tcpHandshakeStopTs")
        times.putTimestamp(sendRequestStartTs,"sendRequestStartTs")
        times.putTimestamp(sendRequestStopTs,"sendRequestStopTs")
        times.putTimestamp(readResponseStartTs,"readResponseStartTs")
        times.putTimestamp(readResponseStopTs,"readResponseStopTs")
        times.putTimestamp(parseResponseStartTs,"parseResponseStartTs")
        times.putTimestamp(parseResponseStopTs,"parseResponseStopTs")
        times.putTimestamp(readContentStartTs,"readContentStartTs")
        times.putTimestamp(readContentStopTs,"readContentStopTs")
        times.putTimestamp(readStreamStartTs,"readStreamStartTs")
        times.putTimestamp(readStreamStopTs,"readStreamStopTs")

        // The JSON keys differ from the field names, so a consumer looking for "startTestTs" will
        // not find it.
        times.putTimestamp(startTestTs,"totalStartTs")
        times.putTimestamp(finishTestTs,"totalStopTs")

        // Both values must be above 0. For example, start 1200 with stop -1 writes neither key, so
        // the output never holds half an SSL interval.
        if (sslHandshakeStartTs > 0 && sslHandshakeStopTs > 0) {
            times.putTimestamp(sslHandshakeStartTs,"sslHandshakeStartTs")
            times.putTimestamp(sslHandshakeStopTs,"sslHandshakeStopTs")
        }
        message.put(times,"times")
    }

    /**
     * The labels for readResponse and parseResponse say "Header" and the prefix is
     * STHttpConnectionDurations, so this text does not match the field names or the JSON keys from
     * onResult.
     */
    override fun toString(): String {
        return "STHttpConnectionDurations(" +
                "startTestTs=$startTestTs, " +
                "finishTestTs=$finishTestTs, " +
                "connectStartTs=$connectStartTs, " +
                "connectStopTs=$connectStopTs, " +
                "dnsLookupStartTs=$dnsLookupStartTs, " +
                "dnsLookupStopTs=$dnsLookupStopTs, " +
                "tcpHandshakeStartTs=$tcpHandshakeStartTs, " +
                "tcpHandshakeStopTs=$tcpHandshakeStopTs, " +
                "sendRequestStartTs=$sendRequestStartTs, " +
                "sendRequestStopTs=$sendRequestStopTs, " +
                "readResponseHeaderStartTs=$readResponseStartTs, " +
                "readResponseHeaderStopTs=$readResponseStopTs, " +
                "parseResponseHeaderStartTs=$parseResponseStartTs, " +
                "parseResponseHeaderStopTs=$parseResponseStopTs, " +
                "readContentStartTs=$readContentStartTs, " +
                "readContentStopTs=$readContentStopTs, " +
                "readStreamStartTs=$readStreamStartTs, " +
                "readStreamStopTs=$readStreamStopTs, " +
                "sslHandshakeStartTs=$sslHandshakeStartTs, " +
                "sslHandshakeStopTs=$sslHandshakeStopTs)"
    }

    /**
     * Two instances are equal when all twenty timestamps match, regardless of identity; the fields
     * are var, so mutating an instance changes its equality.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HttpConnectionDurations) return false
        if (startTestTs != other.startTestTs) return false
        if (finishTestTs != other.finishTestTs) return false
        if (connectStartTs != other.connectStartTs) return false
        if (connectStopTs != other.connectStopTs) return false
        if (dnsLookupStartTs != other.dnsLookupStartTs) return false
        if (dnsLookupStopTs != other.dnsLookupStopTs) return false
        if (tcpHandshakeStartTs != other.tcpHandshakeStartTs) return false
        if (tcpHandshakeStopTs != other.tcpHandshakeStopTs) return false
        if (sendRequestStartTs != other.sendRequestStartTs) return false
        if (sendRequestStopTs != other.sendRequestStopTs) return false
        if (readResponseStartTs != other.readResponseStartTs) return false
        if (readResponseStopTs != other.readResponseStopTs) return false
        if (parseResponseStartTs != other.parseResponseStartTs) return false
        if (parseResponseStopTs != other.parseResponseStopTs) return false
        if (readContentStartTs != other.readContentStartTs) return false
        if (readContentStopTs != other.readContentStopTs) return false
        if (readStreamStartTs != other.readStreamStartTs) return false
        if (readStreamStopTs != other.readStreamStopTs) return false
        if (sslHandshakeStartTs != other.sslHandshakeStartTs) return false
        if (sslHandshakeStopTs != other.sslHandshakeStopTs) return false

        return true
    }

    /**
     * Folds every field with the 31 multiplier, covering the same fields as equals, so equal
     * objects hash alike; changing a field after storing the object in a hash set changes its
     * hash.
     */
    override fun hashCode(): Int {
        var result = startTestTs.hashCode()
        result = 31 * result + finishTestTs.hashCode()
        result = 31 * result + connectStartTs.hashCode()
        result = 31 * result + connectStopTs.hashCode()
        result = 31 * result + dnsLookupStartTs.hashCode()
        result = 31 * result + dnsLookupStopTs.hashCode()
        result = 31 * result + tcpHandshakeStartTs.hashCode()
        result = 31 * result + tcpHandshakeStopTs.hashCode()
        result = 31 * result + sendRequestStartTs.hashCode()
        result = 31 * result + sendRequestStopTs.hashCode()
        result = 31 * result + readResponseStartTs.hashCode()
        result = 31 * result + readResponseStopTs.hashCode()
        result = 31 * result + parseResponseStartTs.hashCode()
        result = 31 * result + parseResponseStopTs.hashCode()
        result = 31 * result + readContentStartTs.hashCode()
        result = 31 * result + readContentStopTs.hashCode()
        result = 31 * result + readStreamStartTs.hashCode()
        result = 31 * result + readStreamStopTs.hashCode()
        result = 31 * result + sslHandshakeStartTs.hashCode()
        result = 31 * result + sslHandshakeStopTs.hashCode()
        return result
    }


}
