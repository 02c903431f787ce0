/*
 * Collects the outcome of one HTTP connection attempt and turns it into a JsonObject in toBundle.
 * The bundle holds a version marker, a "values" object, an optional "error" object, the "times"
 * object that durations adds, and every entry of connectionLogger's report. The secondary
 * constructor gives a failure result that carries only an error code. Numeric fields default to -1
 * and errorCode to 0, which toBundle treats as no error.
 */
package com.tm.httpmetrics

import com.tm.callback.JsonObject
import com.tm.dns.HttpHeaders
import com.tm.dns.ResponseInfoCollector
import java.net.InetAddress

class HttpConnectionResult() {
    /**
     * Sets only the error code; every other field keeps its default, so the bundle still has a
     * "values" object full of -1 and empty strings.
     */
    constructor(errorCode: Int) : this() {
        this.errorCode = errorCode
    }

    /**
     * A value of -1 in these counters means not yet filled in.
     */
    var httpCode = -1
    var contentLength = -1
    var headerLength = -1
    var byteCount = -1
    var errorCode = 0
    var addressLength = 0
    var addressIndex = 0
    var errorMessage = ""
    var host = ""
    /**
     * Empty by default; InetAddress.getByAddress accepts only 4- or 16-byte arrays, so an unset
     * address leaves the "addressRaw" key out of the bundle.
     */
    var addressRaw = byteArrayOf()
    var responseHeaders = HttpHeaders()
    var connectionLogger = ResponseInfoCollector()
    var durations = HttpConnectionDurations()
    var port = -1

    fun toBundle() : JsonObject {
        val root = JsonObject()
        // Version marker "v" = 4 is written first, at the root of the bundle.
        root.putInt("v", 4)
        val values = JsonObject()

        values.putInt("httpStatusCode", httpCode)
        // Taken from the parsed response headers, not from the contentLength field, which appears
        // only in toString, equals and hashCode.
        values.putInt("contentLength", responseHeaders.getContentLength())
        val ct = responseHeaders.headers["Content-Type"]
        // A missing or empty Content-Type header is written as an empty string, so the key is
        // always present.
        values.put(if (ct != null && ct.isNotEmpty()) ct else "", "contentType")
        values.putInt("headerLength", headerLength)
        // The key is spelled "bytCount" as it stands; readers of the bundle must use that
        // spelling.
        values.putInt("bytCount", byteCount)
        values.putInt("addressLength", addressLength)
        values.putInt("addressIdx", addressIndex)
        values.put(host,"host")
        values.putInt("port", port)

        try {
            // convert the raw address bytes into a textual IP address
            val ia = InetAddress.getByAddress(addressRaw)
            values.put(ia.hostAddress,"addressRaw")
        } catch (e: Exception)  {
            // cannot be parsed, ignore the value, no log
        }

        root.put(values, "values")
        // Only positive codes produce an "error" object; 0 and negative codes are left out.
        if (errorCode > 0) {
            val error = JsonObject()
            error.putInt("code", errorCode)
            // Strips curly braces from the message, e.g. "bad {x}" becomes "bad x".
            val cleanedError = errorMessage
                .replace("{", "")
                .replace("}", "")
            error.put(cleanedError, "msg")
            root.put(error, "error")
        }
        // Runs after "values" and "error" are in place; durations writes its "times" object into
        // this same root.
        durations.onResult(root)
        root.putAll(connectionLogger.buildReport())
        return root;
    }

    override fun toString(): String {
        return "STHttpConnectionResult(" +
                "httpCode=$httpCode, " +
                "contentLength=$contentLength, " +
                "headerLength=$headerLength, " +
                "byteCount=$byteCount, " +
                "errorCode=$errorCode, " +
                "addressLength=$addressLength, " +
                "addressIdx=$addressIndex, " +
                "errorMessage=$errorMessage, " +
                "host=$host, " +
                "addressRaw=${addressRaw.contentToString()}, " +
                "responseHeaders=$responseHeaders, " +
                "connectionLogger=$connectionLogger, " +
                "durations=$durations, " +
                "port=$port)"
    }

    /**
     * addressRaw is compared by content, so two results with equal address bytes in separate
     * arrays are still equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HttpConnectionResult) return false
        if (httpCode != other.httpCode) return false
        if (contentLength != other.contentLength) return false
        if (headerLength != other.headerLength) return false
        if (byteCount != other.byteCount) return false
        if (errorCode != other.errorCode) return false
        if (addressLength != other.addressLength) return false
        if (addressIndex != other.addressIndex) return false
        if (errorMessage != other.errorMessage) return false
        if (host != other.host) return false
        if (!addressRaw.contentEquals(other.addressRaw)) return false

        if (responseHeaders != other.responseHeaders) return false
        if (connectionLogger != other.connectionLogger) return false
        if (durations != other.durations) return false
        if (port != other.port) return false

        return true
    }

    /**
     * Uses contentHashCode for addressRaw to match the content comparison in equals.
     */
    override fun hashCode(): Int {
        var result = httpCode.hashCode()
        result = 31 * result + contentLength.hashCode()
        result = 31 * result + headerLength.hashCode()
        result = 31 * result + byteCount.hashCode()
        result = 31 * result + errorCode.hashCode()
        result = 31 * result + addressLength.hashCode()
        result = 31 * result + addressIndex.hashCode()
        result = 31 * result + errorMessage.hashCode()
        result = 31 * result + host.hashCode()
        result = 31 * result + addressRaw.contentHashCode()
        result = 31 * result + responseHeaders.hashCode()
        result = 31 * result + connectionLogger.hashCode()
        result = 31 * result + durations.hashCode()
        result = 31 * result + port.hashCode()
        return result
    }


}
