package at.galvevio.android.meina1.onesignal

import android.content.Context
import at.galvevio.android.meina1.loggedInGateway
import at.galvevio.android.meina1.resetApp
import at.galvevio.android.meina1.ui.core.MeinA1Application
import at.galvevio.android.meina1.waitUntil
import com.fasterxml.jackson.databind.node.ArrayNode
import com.onesignal.OneSignal
import com.onesignal.notifications.IDisplayableNotification
import com.onesignal.notifications.INotificationWillDisplayEvent
import kotlinx.coroutines.runBlocking
import middleware.MiddlewareStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.get
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.LooperMode

/** J59: push consent syncs the middleware's tags (MSGC-PUSH-TAGS) into OneSignal and reports the status (MSGC-PUSH-SET-STATUS); a shown push refreshes the unread count. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class PushControllerTest {

    private val app = RuntimeEnvironment.getApplication() as MeinA1Application
    private lateinit var gateway: MiddlewareStandIn

    @Before
    fun logIn() {
        gateway = loggedInGateway(app)
        OneSignal.initWithContext(app, "00000000-0000-0000-0000-000000000000")
        OneSignal.User.getTags().keys.forEach { OneSignal.User.removeTag(it) }
    }

    @After
    fun tearDown() {
        gateway.stop()
        resetApp()
    }

    private fun consentToMessages(consent: Boolean) =
        app.getSharedPreferences("PrivacyPreferences", Context.MODE_PRIVATE).edit()
            .putBoolean("privacySettingMessages", consent).commit()

    private fun pushStatus() = gateway.account().path("data").path("MSGC-PUSH-STATUS").path("status").asText()

    @Test
    fun withConsentOneSignalGetsTheServersTagsAndTheStatusIsRegistered() {
        OneSignal.User.addTag("segment", "prepaid")
        OneSignal.User.addTag("campaign", "winter")
        consentToMessages(true)

        get<PushController>(PushController::class.java).applyPrivacySettings()

        waitUntil("the push status") { pushStatus() == "REGISTERED" }
        assertEquals(mapOf("segment" to "postpaid", "newsletter" to "yes"), OneSignal.User.getTags())
    }

    @Test
    fun tagsAlreadyInStepSendNoStatus() {
        OneSignal.User.addTag("segment", "postpaid")
        OneSignal.User.addTag("newsletter", "yes")
        val controller = get<PushController>(PushController::class.java)

        runBlocking { controller.syncTags(HashMap(OneSignal.User.getTags()), controller.messageCenterProvider.value.getPushTags()) }

        assertEquals("DISABLED", pushStatus())
        assertEquals(mapOf("segment" to "postpaid", "newsletter" to "yes"), OneSignal.User.getTags())
    }

    @Test
    fun withoutConsentEveryTagIsRemoved() {
        OneSignal.User.addTag("segment", "postpaid")
        consentToMessages(false)

        get<PushController>(PushController::class.java).applyPrivacySettings()

        assertTrue(OneSignal.User.getTags().toString(), OneSignal.User.getTags().isEmpty())
        assertEquals("DISABLED", pushStatus())
    }

    @Test
    fun aPushAboutToBeShownRefreshesTheUnreadCount() {
        // The message the push announces is already in the inbox at the middleware.
        val inbox = gateway.account().path("data").path("MSGC-INBOX").path("messages") as ArrayNode
        inbox.addObject().put("uuid", "m-0099").put("subject", "Neu").put("displaySubject", "Neu")
            .put("published", "2026-12-16T09:00").put("read", false).put("message", "<p>Neu</p>")
        val unread = inbox.count { !it.path("read").asBoolean() }
        val shown = object : INotificationWillDisplayEvent {
            override val notification: IDisplayableNotification get() = throw AssertionError("not read")
            override fun preventDefault() = throw AssertionError("a push is not suppressed")
            override fun preventDefault(discard: Boolean) = throw AssertionError("a push is not suppressed")
        }

        WillDisplayHandler(get(PushController::class.java)).onWillDisplay(shown)

        waitUntil("the unread count") { app.componentHolder?.unread == unread }
    }
}
