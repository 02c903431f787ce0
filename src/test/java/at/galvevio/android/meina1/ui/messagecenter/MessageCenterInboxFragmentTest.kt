/*
 * Drives the message centre through the real screens while a gateway logged in before each test
 * serves the account. The test goes from the dashboard to the inbox and the message page, answers
 * No and then Yes to the delete confirmation, and checks the result in two places: the inbox
 * subjects stored in the gateway's account, and the inbox the app returns to. The gateway is
 * stopped and the app reset after every test, so each test starts from a fresh login.
 */
package at.galvevio.android.meina1.ui.messagecenter

import android.content.DialogInterface
import android.view.View
import at.galvevio.android.meina1.clickText
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.loggedInGateway
import at.galvevio.android.meina1.resetApp
import at.galvevio.android.meina1.textsIn
import at.galvevio.android.meina1.ui.core.MainPageActivity
import at.galvevio.android.meina1.ui.core.MeinA1Application
import at.galvevio.android.meina1.ui.main.DashboardFragment
import at.galvevio.android.meina1.waitUntil
import middleware.MiddlewareStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.annotation.LooperMode

/** Deleting a message from its page in the message centre (MSGC-DELETE), after a No in the confirmation. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w411dp-h2400dp")
class MessageCenterInboxFragmentTest {

    /**
     * Robolectric's application cast to the app class, which the login helper needs.
     */
    private val app = RuntimeEnvironment.getApplication() as MeinA1Application
    /**
     * Set in logIn and read by tearDown and storedSubjects, so it must be assigned before either
     * of them runs.
     */
    private lateinit var gateway: MiddlewareStandIn

    @Before
    fun logIn() {
        gateway = loggedInGateway(app)
    }

    @After
    fun tearDown() {
        // The gateway is stopped before the app is reset, so no request from this test can reach
        // the next one.
        gateway.stop()
        resetApp()
    }

    /**
     * Reads the account JSON again on every call, so a wait sees the deletion as soon as the
     * gateway stores it. Jackson's path yields a missing node for an absent key, and that node
     * maps to an empty list instead of throwing.
     */
    private fun storedSubjects() =
        gateway.account().path("data").path("MSGC-INBOX").path("messages").map { it.path("subject").asText() }

    @Test
    fun aMessageDeletedOnItsPageIsGoneAtTheMiddlewareAndFromTheInbox() {
        val activity = Robolectric.buildActivity(MainPageActivity::class.java).setup().get()
        // In Robolectric's paused looper mode, posted work runs only when the main looper is
        // idled, so each step waits for the view it needs instead of assuming it is already there.
        waitUntil("the dashboard") { (activity.currentFragment as? DashboardFragment)?.view != null }
        activity.findViewById<View>(R.id.dashboard_message_center_button)!!.performClick()
        waitUntil("the inbox") { "Ihre Rechnung ist da" in textsIn((activity.currentFragment as? MessageCenterInboxFragment)?.view) }

        clickText(activity.currentFragment!!.view, "Ihre Rechnung ist da")
        waitUntil("the message") { (activity.currentFragment as? MessageCenterMessageFragment)?.view != null }
        activity.currentFragment!!.requireView().findViewById<View>(R.id.message_center_delete)!!.performClick()
        // The confirmation: No keeps the message, Yes deletes it.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        // After No the message page must still be current. The button is then pressed again to
        // raise a second dialog, and getLatestAlertDialog returns that newer one.
        assertTrue(activity.currentFragment is MessageCenterMessageFragment)
        activity.currentFragment!!.requireView().findViewById<View>(R.id.message_center_delete)!!.performClick()
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        // The gateway is checked first, then the screen.
        waitUntil("the deletion at the middleware") { "Ihre Rechnung ist da" !in storedSubjects() }
        waitUntil("the inbox without it") {
            val inbox = (activity.currentFragment as? MessageCenterInboxFragment)?.view
            // The inbox must show the other message as well, so an inbox that is still empty or
            // loading cannot pass the absence check by accident.
            inbox != null && "Daten Plus 10 GB" in textsIn(inbox) && "Ihre Rechnung ist da" !in textsIn(inbox)
        }
        // The stored list must equal this single subject, so deleting any other message as well
        // would fail the test.
        assertEquals(listOf("Neue Option verfügbar"), storedSubjects())
    }
}
