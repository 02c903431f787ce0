package at.galvevio.android.meina1.onesignal

import android.content.pm.PackageManager
import at.galvevio.android.meina1.resetApp
import at.galvevio.android.meina1.startNetPerformOnWifi
import at.galvevio.android.meina1.waitUntil
import at.galvevio.android.meina1.ui.core.MeinA1Application
import com.onesignal.notifications.IDisplayableMutableNotification
import com.onesignal.notifications.INotificationReceivedEvent
import com.onesignal.notifications.INotificationServiceExtension
import com.sun.net.httpserver.HttpServer
import com.tm.config.PassThroughCipher
import com.tm.log.SdkCore
import java.lang.reflect.Proxy
import java.net.InetAddress
import java.net.InetSocketAddress
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** J62 push-triggered tasks: a NetPerform data push reaches the SDK, which fetches the task file it names from its server and applies it. */
@RunWith(RobolectricTestRunner::class)
class NotificationServiceExtensionTest {

    private val app = RuntimeEnvironment.getApplication() as MeinA1Application
    // the task server on this machine: task 62's file deletes the kept task "old" and adds a timed event task, masked as the SDK's files are
    private val taskFile = JSONObject().put("tasks", JSONArray()
        .put(JSONObject().put("type", "delete_tasks").put("name_del", "old"))
        .put(JSONObject().put("type", "event_task").put("name", "push62").put("id", "62")
            .put("start_long", System.currentTimeMillis()).put("dur_min", 60))
    ).toString().toByteArray()
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).apply {
        createContext("/mobile_clients/tasks/62.task") { exchange ->
            // a four-byte header naming the plain cipher (1), then the masked JSON; the mask is its own inverse
            val body = android.util.Base64.encode(byteArrayOf(0, 0, 0, 1) + PassThroughCipher.decrypt(taskFile.copyOf()), android.util.Base64.NO_WRAP)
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

    private fun storedTaskNames(): List<String> =
        SdkCore.instance!!.database.database.rawQuery("SELECT sName FROM SchedTasks ORDER BY id", null).use { c ->
            generateSequence { if (c.moveToNext()) c.getString(0) else null }.toList()
        }

    @Test
    fun aNetPerformPushIsNotShownAndItsTaskIsFetchedAndKept() {
        val base = "http://127.0.0.1:${server.address.port}"
        startNetPerformOnWifi(app, base)
        SdkCore.getConfig()!!.put(base, "core.url.cfg")
        val now = System.currentTimeMillis()
        SdkCore.instance!!.database.insertTask("event_task", "old", "61", now, now + 3_600_000, "{}", 0)
        // the extension OneSignal calls, found as OneSignal finds it: by the manifest's meta-data
        val meta = app.packageManager.getApplicationInfo(app.packageName, PackageManager.GET_META_DATA).metaData
        val extension = Class.forName(meta.getString("com.onesignal.NotificationServiceExtension")!!)
            .getDeclaredConstructor().newInstance() as INotificationServiceExtension
        val data = JSONObject().put("netperform", JSONObject().put("tasks", JSONArray().put(JSONObject().put("id", 62))).toString())
        val calls = mutableListOf<String>()
        val notification = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(IDisplayableMutableNotification::class.java)) { _, m, _ ->
            calls += m.name
            if (m.name == "getAdditionalData") data else null
        } as IDisplayableMutableNotification
        val event = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(INotificationReceivedEvent::class.java)) { _, m, _ ->
            calls += m.name
            if (m.name == "getNotification") notification else null
        } as INotificationReceivedEvent

        extension.onNotificationReceived(event)

        waitUntil("the pushed task to be kept") { "push62" in storedTaskNames() }
        assertEquals(listOf("push62"), storedTaskNames())
        // the push is the SDK's, so it is not shown
        assertEquals(listOf("getNotification", "getAdditionalData", "preventDefault"), calls)
    }
}
