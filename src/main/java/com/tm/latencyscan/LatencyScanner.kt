/*
 * Runs one latency scan against three endpoints (LAN, ISP and internet) with a TestRunner, and
 * sends the results to the server. startLatencyScan logs and then returns early when the
 * configuration is disabled. Otherwise it resolves the endpoint addresses, records timestamps,
 * takes a pre-scan snapshot and starts the runner. The onTestFinished callback turns each step
 * into a data or error ping, takes a post-scan snapshot and sends the built message. It then
 * replaces results with a fresh instance, so the next scan starts empty.
 */
package com.tm.latencyscan

import com.tm.cell.DeviceUtils
import com.tm.cell.NetworkUtils
import com.tm.core2.ServiceLocator
import com.tm.latency.ConnectionScope
import com.tm.latency.LatencyTestConfiguration
import com.tm.latency.LatencyTestEndpoint
import com.tm.latency.LatencyTestResultData
import com.tm.latency.LatencyTestResultError
import com.tm.latencyscan.LatencyScanResults.LatencyScanResultData
import com.tm.latencyscan.LatencyScanResults.LatencyScanResultError
import com.tm.log.SdkCore
import com.tm.log.SnapshotBuilder
import com.tm.log.SnapshotBuilder.Stage
import com.tm.perf.LogWriter
import com.tm.perf.LogWriter.ApiCallTracker
import com.tm.runner.TestRunner
import java.net.InetAddress

class LatencyScanner(private val configuration: LatencyScanConfiguration) {
    /**
     * The runner comes from TestRunner.defaultRunner and is initialized in init, so each
     * construction of LatencyScanner calls initialize on it.
     */
    private val scanner: TestRunner = TestRunner.defaultRunner.value
    private var results: LatencyScanResults = LatencyScanResults()

    init {
        scanner.initialize()
        // Overwrites any libVersion the configuration held; buildLsMeta reports it as lsLibVer.
        configuration.libVersion = "1.0.0"
    }

    fun startLatencyScan() {
        val sdkVersion = ServiceLocator.getSdkVersion()
        val detail = "os=" + sdkVersion + ", enabled=" + configuration.enabled
        LogWriter.recordWithDetail("LatencyScanManager", "startLatencyScan", ApiCallTracker.currentElapsedTime(), detail)

        // The entry log above is written even when the scan is disabled.
        if (!configuration.enabled) return

        results.initTs = DeviceUtils.getCurrentTimeMillis()

        // Prepare the test configuration
        // The LAN target is the gateway address, or the configured LAN host when no gateway address is available
        val gatewayAddress: String = try {
            // Any failure yields an empty string, which the endpoint list below replaces with
            // targetLanHost.
            NetworkUtils.getWifiGateway()
        } catch (e: Exception) {
            SdkCore.logException(e)
            ""
        }
        // The ISP target is resolved through the resolver service, with the configured ISP host as fallback
        val resolvedIspAddress: String = try {
            // An empty resolver service skips the lookup. A failed lookup or a null address also
            // ends empty and falls back to targetIspHost. InetAddress.getByName can block on DNS,
            // on the calling thread.
            if (configuration.ispResolverService.isEmpty()) ""
            else InetAddress.getByName(configuration.ispResolverService).hostAddress ?: ""
        } catch (e: Exception) {
            SdkCore.logException(e)
            ""
        }
        val testConfig = LatencyTestConfiguration(endpoints = listOf(
                LatencyTestEndpoint(gatewayAddress.ifEmpty { configuration.targetLanHost }, ConnectionScope.LAN),
                LatencyTestEndpoint(resolvedIspAddress.ifEmpty { configuration.targetIspHost }, ConnectionScope.ISP),
                LatencyTestEndpoint(configuration.targetInternetHost, ConnectionScope.INTERNET)
        ))

        scanner.setConfiguration(testConfig)

        // startTs is taken after address resolution, so the span from initTs to startTs covers the
        // gateway and DNS lookups.
        results.startTs = DeviceUtils.getCurrentTimeMillis()

        // Snapshot taken before the scan starts
        results.preScanData = SnapshotBuilder.buildSnapshot(Stage.PRE)

        // Execute the test
        scanner.runTest(
                onTestFinished = {
                    results.pings = ArrayList()

                    for (r in it.steps) {
                        // Steps of any other type are dropped, and the pings keep the runner's
                        // step order.
                        if (r is LatencyTestResultData) {
                            results.pings.add(LatencyScanResultData(r))
                        } else if (r is LatencyTestResultError) {
                            results.pings.add(LatencyScanResultError(r))
                        }
                    }

                    results.postScanData = SnapshotBuilder.buildSnapshot(Stage.POST)

                    results.endTs = DeviceUtils.getCurrentTimeMillis()

                    SdkCore.getInstance()!!.sendMessageToServer("LatencyScanner", results.buildLsMeta(configuration, testConfig).toString())

                    // Once the test is completed, we create a new empty results and initts
                    results = LatencyScanResults()
                },
                onNextStep = { }
        )
    }
}
