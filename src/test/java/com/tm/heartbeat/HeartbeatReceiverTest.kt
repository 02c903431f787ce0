package com.tm.heartbeat

import at.galvevio.android.meina1.resetApp
import at.galvevio.android.meina1.startNetPerformOnWifi
import at.galvevio.android.meina1.waitUntil
import at.galvevio.android.meina1.ui.core.MeinA1Application
import com.ixvoza.netperform.NetPerformContext
import com.sun.net.httpserver.HttpServer
import com.tm.diagnostics2.SdkSettings
import com.tm.log.SdkCore
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicLong
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Heartbeat: the measurement server's answer switches the SDK to heartbeat mode, which reports by heartbeats until the server's answer to one switches monitoring back on. */
@RunWith(RobolectricTestRunner::class)
class HeartbeatReceiverTest {

    private val app = RuntimeEnvironment.getApplication() as MeinA1Application
    // the measurement server on this machine: it notes each message's type and answers with its code, if any;
    // it lifts heartbeat mode (1989110901) in its answer to the first heartbeat
    private val code = AtomicLong(0)
    private val types = CopyOnWriteArrayList<String>()
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).apply {
        createContext("/") { exchange ->
            val type = Regex("t=(\\w+)").find(String(exchange.requestBody.readBytes()))?.groupValues?.get(1).orEmpty()
            types += type
            val answer = if (type == "HEART_BEAT_ON") 1989110901L.also { code.set(0) } else code.get()
            val body = (if (answer > 0) """{"status":200,"length":1,"configId":$answer}""" else """{"status":200,"length":1}""").toByteArray()
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        start()
    }

    @After
    fun tearDown() {
        server.stop(0)
        resetApp()
    }

    @Test
    fun theServersAnswersSwitchMonitoringToHeartbeatsAndBack() {
        startNetPerformOnWifi(app, "http://127.0.0.1:${server.address.port}")
        // the server's code for heartbeat mode, in its answer to the next message (this report or one already on its way)
        code.set(1963081302)
        SdkCore.instance!!.coreState!!.onReportTrigger(true, SdkSettings.TaskType.DAILY)

        waitUntil("heartbeat mode to end") { "HEART_BEAT_OFF" in types }
        assertEquals(types.toString(), listOf("HEART_BEAT_ON", "HEART_BEAT_OFF"), types.filter { it.startsWith("HEART_BEAT") }.distinct())
        waitUntil("monitoring again") { NetPerformContext.isDataCollectionActive && !NetPerformContext.isDisabledRemotely }
    }
}
