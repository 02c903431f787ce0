package com.tm.autotest

import at.galvevio.android.meina1.resetApp
import at.galvevio.android.meina1.startNetPerformOnWifi
import at.galvevio.android.meina1.waitUntil
import at.galvevio.android.meina1.ui.core.MeinA1Application
import com.ixvoza.netperform.NetPerformContext
import com.sun.net.httpserver.HttpServer
import com.tm.log.SdkCore
import com.tm.remotetask.RemoteTask
import com.tm.task.TaskDispatcher
import com.tm.task.TaskParser
import com.tm.task2.AutoTestTaskConfig
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicLong
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** J62 speed test: an auto-test task of the speed-test type downloads from, uploads to and pings the configured server, and stores the measured speeds. */
@RunWith(RobolectricTestRunner::class)
class SpeedTestRunnerTest {

    private val app = RuntimeEnvironment.getApplication() as MeinA1Application
    private val downloaded = AtomicLong()
    private val uploaded = AtomicLong()
    private val pings = AtomicInteger()

    // Test file, upload sink and ping target, each paced so a transfer lasts long enough to be measured.
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).apply {
        createContext("/testfolder/testvec_250M.bin") { exchange ->
            exchange.sendResponseHeaders(200, 0)
            val chunk = ByteArray(16384)
            try {
                exchange.responseBody.use { out ->
                    repeat(200) {
                        out.write(chunk)
                        downloaded.addAndGet(chunk.size.toLong())
                        Thread.sleep(10)
                    }
                }
            } catch (e: java.io.IOException) {
                // the client stops reading at its time limit
            }
        }
        createContext("/testfolder/") { exchange ->
            val buffer = ByteArray(65536)
            exchange.requestBody.use { body ->
                while (true) {
                    val n = body.read(buffer)
                    if (n < 0) break
                    uploaded.addAndGet(n.toLong())
                    Thread.sleep(2)
                }
            }
            exchange.sendResponseHeaders(200, -1)
            exchange.close()
        }
        createContext("/favicon.ico") { exchange ->
            pings.incrementAndGet()
            val body = ByteArray(318)
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        executor = java.util.concurrent.Executors.newFixedThreadPool(6)
        start()
    }
    private val base = "http://127.0.0.1:${server.address.port}"

    @After
    fun tearDown() {
        server.stop(0)
        resetApp()
    }

    private fun storedSpeeds(): List<Pair<Int, Int>> =
        SdkCore.instance!!.database.database.rawQuery("SELECT dlSpeed, ulSpeed FROM Speedtest", null).use { c ->
            generateSequence { if (c.moveToNext()) c.getInt(0) to c.getInt(1) else null }.toList()
        }

    @Test
    fun aSpeedTestTaskMeasuresDownloadAndUploadAgainstTheConfiguredServer() {
        startNetPerformOnWifi(app, base)
        // the remote config allows automatic speed tests, and the user allows personalised ones
        SdkCore.getFeatureFlags()!!.speedtestAuto = true
        NetPerformContext.setPersonalizationEnabled("test", true)

        // a task file's auto test: one speed-test task whose settings name this machine's server
        val settings = JSONObject()
            .put("tm.core.st.flag.dl", 1).put("tm.core.st.flag.ul", 1).put("tm.core.st.flag.httping", 1)
            .put("core.st.urls", JSONArray().put("0;$base;1;"))
            .put("core.st.ping.http.cust.enabled", 1).put("core.st.ping.http.url", "$base/favicon.ico")
            .put("core.st.ping.http.count", 3)
            .put("core.st.dl.timeout.ms", 1500).put("core.st.ul.timeout.ms", 1500)
            .put("core.st.auto.display.on", AutoDisplayConfig.DisplayState.toValue(AutoDisplayConfig.DisplayState.ANY))
        val task = JSONObject().put("type", "autotest_task").put("id", 62).put(
            "auto_cfg", JSONObject().put(
                "core.auto.cfg.seq.tasks", JSONArray().put(
                    JSONObject().put("core.auto.cfg.task.type", TaskType.AUTOSPEEDTEST.code)
                        .put("core.auto.cfg.task.id", 1).put("core.auto.cfg.task.st", settings)
                )
            )
        )
        TaskDispatcher.runAutoTest(TaskParser.parseTask(task, RemoteTask()) as AutoTestTaskConfig)

        waitUntil("the stored speed test") { storedSpeeds().isNotEmpty() }
        val (download, upload) = storedSpeeds().single()
        assertTrue("download speed $download", download > 0)
        assertTrue("upload speed $upload", upload > 0)
        assertTrue(downloaded.get() > 0 && uploaded.get() > 0)
        assertEquals(3, pings.get())
    }
}
