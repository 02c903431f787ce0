/*
 * Collects one latency scan's timestamps, snapshots and per-ping results, and assembles them into
 * a single nested JSON message. Each ping is wrapped in the sealed LatencyScanResult type, whose
 * onResult writes the ping's fields into a given JsonObject. buildLsMeta passes the pings list to
 * putCollection, merges the snapshot fields and wraps everything under an ls key. The caller fills
 * the timestamps, snapshots and pings before calling buildLsMeta.
 */
package com.tm.latencyscan

import com.tm.callback.JsonObject
import com.tm.callback.ResultListener
import com.tm.cell.DeviceUtils
import com.tm.latency.LatencyTestConfiguration
import com.tm.latency.LatencyTestResultData
import com.tm.latency.LatencyTestResultError

internal class LatencyScanResults {
    sealed class LatencyScanResult : ResultListener
    /**
     * A successful ping always writes every timing field.
     */
    data class LatencyScanResultData(val dataResult: LatencyTestResultData) : LatencyScanResult() {
        override fun onResult(message: JsonObject) {
            message.putInt("testindex", dataResult.testIndex)
            message.putInt("iterationindex", dataResult.iterationIndex)
            message.putInt("endpoint", dataResult.testEndpoint.type.value)
            // put takes the value first and the key second, unlike putInt and putLong.
            message.put(dataResult.testEndpoint.ip, "ip")
            message.put(dataResult.testEndpoint.url, "url")
            message.putLong("responseTimeMs", dataResult.responseTimeMsec)
            message.putLong("intertestDelayMs", dataResult.intertestDelayMsec)
            message.putInt("payloadsizeBytes", dataResult.payloadSize.size)
            message.putTimestamp(dataResult.startTimestamp, "startTs")
            message.putTimestamp(dataResult.stopTimestamp, "endTs")
            message.putLong("startTsNanos", dataResult.startNanos)
            message.putLong("endTsNanos", dataResult.stopNanos)
        }
    }
    /**
     * A failed ping still writes the responseTimeMs key, so that key exists for both kinds of
     * result. It adds error and errorMsg, and writes the delay, timestamp and nanosecond fields
     * only when they are non-null, so consumers must tolerate their absence.
     */
    data class LatencyScanResultError(val errorResult: LatencyTestResultError) : LatencyScanResult() {
        override fun onResult(message: JsonObject) {
            message.putInt("testindex", errorResult.testIndex)
            message.putInt("iterationindex", errorResult.iterationIndex)
            message.putInt("endpoint", errorResult.testEndpoint.type.value)
            message.put(errorResult.testEndpoint.ip, "ip")
            message.put(errorResult.testEndpoint.url, "url")
            message.put("", "responseTimeMs")
            message.putInt("payloadsizeBytes", errorResult.payloadSize.size)
            message.putInt("error", errorResult.errorType.code)
            message.put(errorResult.errorMessage, "errorMsg")
            errorResult.intertestDelayMsec?.let { message.putLong("intertestDelayMs", it.toLong()) }
            errorResult.startTimestamp?.let { message.putTimestamp(it.toLong(), "startTs") }
            errorResult.stopTimestamp?.let { message.putTimestamp(it.toLong(), "endTs") }
            errorResult.startNanos?.let { message.putLong("startTsNanos", it) }
            errorResult.stopNanos?.let { message.putLong("endTsNanos", it) }
        }
    }

    /**
     * Both snapshots are optional; buildLsMeta merges only the ones that were set.
     */
    var preScanData : JsonObject? = null
    var postScanData : JsonObject? = null
    /**
     * All three timestamps start at construction time, so any the caller does not overwrite
     * reports the creation instant.
     */
    var initTs : Long = DeviceUtils.getCurrentTimeMillis()
    var startTs : Long = DeviceUtils.getCurrentTimeMillis()
    var endTs : Long = DeviceUtils.getCurrentTimeMillis()
    /**
     * A var, so the caller can replace the whole list, as LatencyScanner does on each finished
     * test.
     */
    var pings: ArrayList<LatencyScanResult> = ArrayList()

    /**
     * Output nests as ls, which contains v = 1, cfg (configuration and test limits), initTs,
     * startTs, endTs, pings and the snapshot fields.
     */
    fun buildLsMeta(configuration: LatencyScanConfiguration, testConfig: LatencyTestConfiguration): JsonObject {
        val cfg = JsonObject()
        cfg.put(configuration.libVersion, "lsLibVer")
        cfg.put(configuration.ispResolverService, "ispResolverService")
        cfg.put(configuration.targetLanHost, "targetLanHost")
        cfg.put(configuration.targetIspHost, "targetIspHost")
        cfg.put(configuration.targetInternetHost, "targetInternetHost")
        cfg.putInt("iterations", testConfig.iterationCount)
        cfg.putInt("maxFailedTestToSkip", testConfig.maxFailureCount)
        cfg.putLong("timeoutSingleTestS", testConfig.singleTestTimeoutMsec)
        cfg.putLong("timeoutTestSequenceS", testConfig.sequenceTimeoutMsec)
        cfg.putLong("minIntertestTimeoutMs", testConfig.interTestDelayMinMsec)

        val msg = JsonObject()
        msg.putInt("v", 1)
        msg.put(cfg, "cfg")
        msg.putTimestamp(initTs, "initTs")
        msg.putTimestamp(startTs, "startTs")
        msg.putTimestamp(endTs, "endTs")

        msg.putCollection("pings", "ping", this.pings)

        // Snapshot fields are merged at the same level as v, cfg and the timestamps, after them,
        // with the pre-scan snapshot first and the post-scan snapshot last.
        preScanData?.let{ msg.putAll(it) }
        postScanData?.let { msg.putAll(it) }

        val ls = JsonObject()
        ls.put(msg, "ls")
        return ls
    }
}
