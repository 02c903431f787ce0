package at.galvevio.android.meina1.onesignal

import android.app.NotificationManager
import android.content.Intent
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.loggedInGateway
import at.galvevio.android.meina1.openPrivacySettings
import at.galvevio.android.meina1.resetApp
import at.galvevio.android.meina1.runWorkScheduledBy
import at.galvevio.android.meina1.startNetPerformOnWifi
import at.galvevio.android.meina1.switchOf
import at.galvevio.android.meina1.ui.core.MeinA1Application
import at.galvevio.android.meina1.waitUntil
import com.ixvoza.netperform.NetPerformContext
import com.sun.net.httpserver.HttpServer
import com.tm.autotest.AutoDisplayConfig
import com.tm.autotest.TaskType
import com.tm.config.PassThroughCipher
import com.tm.log.SdkCore
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.UUID
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicLong
import middleware.MiddlewareStandIn
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode

/**
 * Push-triggered tasks and speed test: a NetPerform data push, delivered through OneSignal's receiver, reaches
 * the SDK (not shown), which fetches the task file it names from its server; the file's speed test downloads from,
 * uploads to and pings the server it names, and the measured speeds are stored.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w411dp-h2400dp")
class NotificationServiceExtensionTest {

    private val app = RuntimeEnvironment.getApplication() as MeinA1Application
    private lateinit var gateway: MiddlewareStandIn
    private val downloaded = AtomicLong()
    private val uploaded = AtomicLong()
    private val pings = AtomicInteger()

    // The task server on this machine, which is also the speed test's server: test file, upload sink and ping
    // target, each paced so a transfer lasts long enough to be measured.
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).apply {
        createContext("/mobile_clients/tasks/62.task") { exchange ->
            // a four-byte header naming the plain cipher (1), then the masked JSON; the mask is its own inverse
            val body = android.util.Base64.encode(byteArrayOf(0, 0, 0, 1) + PassThroughCipher.decrypt(taskFile().toByteArray()), android.util.Base64.NO_WRAP)
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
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

    /** An auto test with one speed test whose settings name this machine's server. */
    private fun taskFile(): String {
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
        return JSONObject().put("tasks", JSONArray().put(task)).toString()
    }

    @After
    fun tearDown() {
        server.stop(0)
        gateway.stop()
        resetApp()
    }

    private fun storedSpeeds(): List<Pair<Int, Int>> =
        SdkCore.instance!!.database.database.rawQuery("SELECT dlSpeed, ulSpeed FROM Speedtest", null).use { c ->
            generateSequence { if (c.moveToNext()) c.getInt(0) to c.getInt(1) else null }.toList()
        }

    @Test
    fun aNetPerformPushBringsATaskFileWhoseSpeedTestRuns() {
        gateway = loggedInGateway(app)
        startNetPerformOnWifi(app, base, consent = false)
        SdkCore.getConfig()!!.put(base, "core.url.cfg")
        switchOf(openPrivacySettings(app), R.id.item_fifth).performClick()
        waitUntil("the SDK to collect") { NetPerformContext.isDataCollectionActive }
        // the remote config allows automatic speed tests
        SdkCore.getFeatureFlags()!!.speedtestAuto = true

        // a data push as FCM hands it to the app: OneSignal's payload, the SDK's part under "netperform"
        val data = JSONObject().put("netperform", JSONObject().put("tasks", JSONArray().put(JSONObject().put("id", 62))).toString())
        val push = Intent("com.google.android.c2dm.intent.RECEIVE").setPackage(app.packageName)
            .putExtra("custom", JSONObject().put("i", UUID.randomUUID().toString()).put("a", data).toString())
            .putExtra("alert", "NetPerform")
        runWorkScheduledBy(app, "the push's work") { app.sendOrderedBroadcast(push, null) }

        waitUntil("the stored speed test") { storedSpeeds().isNotEmpty() }
        val (download, upload) = storedSpeeds().single()
        assertTrue("download speed $download", download > 0)
        assertTrue("upload speed $upload", upload > 0)
        assertTrue(downloaded.get() > 0 && uploaded.get() > 0)
        assertEquals(3, pings.get())
        // the push is the SDK's, so it is not shown
        assertTrue(shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.isEmpty())
    }
}
