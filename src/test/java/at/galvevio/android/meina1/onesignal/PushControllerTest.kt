package at.galvevio.android.meina1.onesignal

import android.Manifest
import android.app.Activity
import android.app.NotificationManager
import android.content.Intent
import android.net.Uri
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.loggedInGateway
import at.galvevio.android.meina1.openPrivacySettings
import at.galvevio.android.meina1.resetApp
import at.galvevio.android.meina1.runWorkScheduledBy
import at.galvevio.android.meina1.switchOf
import at.galvevio.android.meina1.ui.core.MainPageActivity
import at.galvevio.android.meina1.ui.core.MeinA1Application
import at.galvevio.android.meina1.waitUntil
import com.onesignal.OneSignal
import java.util.UUID
import middleware.MiddlewareStandIn
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode

/**
 * Allowing messages in the privacy settings syncs the middleware's tags (MSGC-PUSH-TAGS) into OneSignal and
 * registers the push status (MSGC-PUSH-SET-STATUS); a push delivered through OneSignal's receiver shows its
 * notification, and its click opens what its link names.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w411dp-h2400dp")
class PushControllerTest {

    private val app = RuntimeEnvironment.getApplication() as MeinA1Application
    private lateinit var gateway: MiddlewareStandIn

    @Before
    fun logIn() {
        gateway = loggedInGateway(app)
        // the user allowed notifications on the device; OneSignal keeps its tags from an earlier test in this process
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        OneSignal.User.getTags().keys.forEach { OneSignal.User.removeTag(it) }
    }

    @After
    fun tearDown() {
        gateway.stop()
        resetApp()
    }

    private fun pushStatus() = gateway.account().path("data").path("MSGC-PUSH-STATUS").path("status").asText()

    @Test
    fun allowingMessagesRegistersThePushAndAPushShowsAndItsClickOpensItsLink() {
        val screen = openPrivacySettings(app)

        switchOf(screen, R.id.item_third).performClick()

        waitUntil("the push status") { pushStatus() == "REGISTERED" }
        assertEquals(mapOf("segment" to "postpaid", "newsletter" to "yes"), OneSignal.User.getTags())

        // a push as FCM hands it to the app
        val link = "meina1://mobile/freeunits"
        val push = Intent("com.google.android.c2dm.intent.RECEIVE").setPackage(app.packageName)
            .putExtra("custom", JSONObject().put("i", UUID.randomUUID().toString()).put("u", link).toString())
            .putExtra("title", "Mein Konto").putExtra("alert", "Dein Datenvolumen ist aufgeladen.")
        runWorkScheduledBy(app, "the notification's work") { app.sendOrderedBroadcast(push, null) }
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        waitUntil("the notification") { notifications.allNotifications.isNotEmpty() }
        val shown = notifications.allNotifications.single()
        assertEquals("Dein Datenvolumen ist aufgeladen.", shown.extras.getCharSequence("android.text").toString())

        // the user taps it: the system opens what its pending intent names
        val tapped = shadowOf(shown.contentIntent).savedIntent
        @Suppress("UNCHECKED_CAST")
        Robolectric.buildActivity(Class.forName(tapped.component!!.className) as Class<Activity>, tapped).setup()
        var opened: Intent? = null
        waitUntil("the link to be opened") {
            opened = generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.data == Uri.parse(link) } ?: opened
            opened != null
        }
        assertEquals(MainPageActivity::class.java.name, app.packageManager.resolveActivity(opened!!, 0)?.activityInfo?.name)
    }
}
