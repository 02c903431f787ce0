/*
 * Checks the connection-test manager against an HTTP server on the loopback interface that counts
 * requests to /favicon.ico and answers each with status 200 and a 318-byte body. Each test starts
 * the SDK on Wi-Fi aimed at that server, sets the test URL and the Wi-Fi feature flag, and builds
 * a manager through dueManager. It then calls runTestIfDue with times offset from the manager's
 * lastTestTime. Finally it checks the request count, the skip reason, lastTestTime and the rows of
 * the ConnectTest table.
 */
package com.tm.connectiontest

import at.galvevio.android.meina1.resetApp
import at.galvevio.android.meina1.startNetPerformOnWifi
import at.galvevio.android.meina1.waitUntil
import at.galvevio.android.meina1.ui.core.MeinA1Application
import com.sun.net.httpserver.HttpServer
import com.tm.log.SdkCore
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.concurrent.atomic.AtomicInteger
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Connection test: when one is due on Wi-Fi, the test URL (a setting: here this machine) is fetched and the outcome stored. */
@RunWith(RobolectricTestRunner::class)
class ConnTestManagerTest {

    private val app = RuntimeEnvironment.getApplication() as MeinA1Application
    private val requests = AtomicInteger()
    /**
     * Port 0 lets the system pick a free port, so base has to read the bound port back from
     * server.address.
     */
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).apply {
        createContext("/favicon.ico") { exchange ->
            requests.incrementAndGet()
            val body = ByteArray(318)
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

    /**
     * Each ConnectTest row becomes an (httpCode, errorCode) pair; generateSequence stops at the
     * first null, which comes once moveToNext returns false, and use closes the cursor.
     */
    private fun storedOutcomes(): List<Pair<Int, Int>> =
        SdkCore.instance!!.database.database.rawQuery("SELECT httpCode, errorCode FROM ConnectTest", null).use { c ->
            generateSequence { if (c.moveToNext()) c.getInt(0) to c.getInt(1) else null }.toList()
        }

    private fun dueManager(wifiModuleOn: Boolean): ConnTestManager {
        startNetPerformOnWifi(app, base)
        SdkCore.getConfig()!!.put("$base/favicon.ico", "core.conntest.url")
        SdkCore.getFeatureFlags()!!.conntestWifi = wifiModuleOn
        return ConnTestManager(SdkCore.getInstance()!!)
    }

    @Test
    fun aDueTestOnWifiFetchesTheTestUrlAndStoresTheOutcome() {
        val manager = dueManager(wifiModuleOn = true)

        // Exactly one INTERVAL after lastTestTime, a time the second test also treats as due.
        manager.runTestIfDue(manager.lastTestTime + ConnTestManager.INTERVAL, "alarm")

        // The fetch completes off this thread, so the table is polled before the comparison; 200
        // to 0 is the server's status together with error code 0.
        waitUntil("the test's outcome") { storedOutcomes().isNotEmpty() }
        assertEquals(listOf(200 to 0), storedOutcomes())
        assertEquals(1, requests.get())
        assertEquals(SkipReason.NONE, manager.state.skipReason)
    }

    @Test
    fun notYetDueOrSwitchedOffForWifiNoRequestIsMade() {
        val manager = dueManager(wifiModuleOn = false)
        val start = manager.lastTestTime
        // half an interval later: not due yet, and the interval still counts from the start
        manager.runTestIfDue(start + ConnTestManager.INTERVAL / 2, "alarm")
        assertEquals(start, manager.lastTestTime)

        // due, but the module is off for Wi-Fi: skipped, and the skip uses up the interval
        manager.runTestIfDue(start + ConnTestManager.INTERVAL, "alarm")
        assertEquals(SkipReason.PERMISSION_MODULE_DISABLED, manager.state.skipReason)
        assertEquals(start + ConnTestManager.INTERVAL, manager.lastTestTime)
        // Nothing here signals completion, so a short pause gives any fetch started in the
        // background time to reach the server before the count of zero is checked.
        Thread.sleep(200)
        assertEquals(0, requests.get())
        assertEquals(emptyList<Pair<Int, Int>>(), storedOutcomes())
    }
}
