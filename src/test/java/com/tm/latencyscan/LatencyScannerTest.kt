package com.tm.latencyscan

import android.net.wifi.WifiManager
import android.os.Looper
import at.galvevio.android.meina1.queuedNetPerformMessages
import at.galvevio.android.meina1.resetApp
import at.galvevio.android.meina1.startNetPerformOnWifi
import at.galvevio.android.meina1.ui.core.MeinA1Application
import com.sun.net.httpserver.HttpServer
import com.tm.log.SdkCore
import java.net.InetAddress
import java.net.InetSocketAddress
import java.time.Duration
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Latency scan: the configured LAN, ISP and internet targets are probed and the scan goes to the measurement server as one message. */
@RunWith(RobolectricTestRunner::class)
class LatencyScannerTest {

    private val app = RuntimeEnvironment.getApplication() as MeinA1Application
    // the targets and the measurement server on this machine; uploads are refused (status 503), so they stay queued
    private val probes = ConcurrentHashMap<String, AtomicInteger>()
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).apply {
        createContext("/") { exchange ->
            exchange.requestBody.readBytes()
            probes.getOrPut(exchange.requestURI.path) { AtomicInteger() }.incrementAndGet()
            val body = (if (exchange.requestURI.path.endsWith("UploadData")) """{"status":503}""" else "ok").toByteArray()
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        start()
    }
    private val base = "http://127.0.0.1:${server.address.port}"

    @After
    fun tearDown() {
        server.stop(0)
        resetApp()
    }

    @Test
    fun theThreeTargetsAreProbedAndTheScanIsSent() {
        startNetPerformOnWifi(app, base)
        // no gateway known: the LAN target is the configured one
        shadowOf(app.getSystemService(WifiManager::class.java)).setDhcpInfo(null)
        val configuration = SdkCore.getConfig()!!.latencyScanConfiguration
        configuration.loadFromJson(JSONObject(mapOf("enabled" to true, "target.lan" to "$base/lan", "target.isp" to "$base/isp", "target.www" to "$base/www",
            // no resolver service: the ISP target is the configured one
            "target.isp.resolver.service" to "")))

        LatencyScanner(configuration).startLatencyScan()

        // the runner waits between probes on the main thread's clock
        val deadline = System.currentTimeMillis() + 30_000
        while (queuedNetPerformMessages().none { base in it } && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        }
        val scan = queuedNetPerformMessages().first { "ls{" in it && base in it }
        // five rounds of six payload sizes at each target
        assertEquals(listOf(30, 30, 30), listOf("/lan", "/isp", "/www").map { probes[it]?.get() })
        assertEquals(90, Regex("ping\\{testindex").findAll(scan).count())
        assertTrue(scan, "targetInternetHost{$base/www}" in scan && "endpoint{2}" in scan)
        assertTrue(probes["/Services/StoreMessage/UploadData"]!!.get() > 0)
    }
}
