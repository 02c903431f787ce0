package at.galvevio.android.meina1.ui.messagecenter

import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.loggedInGateway
import at.galvevio.android.meina1.resetApp
import at.galvevio.android.meina1.textsIn
import at.galvevio.android.meina1.ui.core.MainPageActivity
import at.galvevio.android.meina1.ui.core.MeinA1Application
import at.galvevio.android.meina1.ui.main.DashboardFragment
import at.galvevio.android.meina1.waitUntil
import kotlinx.coroutines.launch
import middleware.MiddlewareStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode

/** J53: deleting a message from the message centre inbox (MSGC-DELETE). */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w411dp-h2400dp")
class MessageCenterInboxFragmentTest {

    private val app = RuntimeEnvironment.getApplication() as MeinA1Application
    private lateinit var gateway: MiddlewareStandIn

    @Before
    fun logIn() {
        gateway = loggedInGateway(app)
    }

    @After
    fun tearDown() {
        gateway.stop()
        resetApp()
    }

    private fun storedSubjects() =
        gateway.account().path("data").path("MSGC-INBOX").path("messages").map { it.path("subject").asText() }

    @Test
    fun aMessageSwipedLeftIsDeletedAtTheMiddlewareAndLeavesTheInbox() {
        val activity = Robolectric.buildActivity(MainPageActivity::class.java).setup().get()
        waitUntil("the dashboard") { (activity.currentFragment as? DashboardFragment)?.view != null }
        activity.findViewById<View>(R.id.dashboard_message_center_button)!!.performClick()
        lateinit var inbox: MessageCenterInboxFragment
        waitUntil("the inbox") {
            val shown = activity.currentFragment as? MessageCenterInboxFragment
            if (shown != null) inbox = shown
            shown?.view != null && textsIn(shown.view).contains("Ihre Rechnung ist da")
        }
        val list = inbox.requireView().findViewById<RecyclerView>(R.id.list)!!
        val position = inbox.inboxModel!!.items.indexOfFirst { it.subject == "Ihre Rechnung ist da" }

        // What the swipe to the left does.
        inbox.viewLifecycleOwner.lifecycleScope.launch { inbox.deleteMessage(position, list.getChildAt(position)) }

        waitUntil("the deletion at the middleware") { "Ihre Rechnung ist da" !in storedSubjects() }
        waitUntil("the inbox without it") { "Ihre Rechnung ist da" !in textsIn(inbox.view) }
        assertEquals(listOf("Neue Option verfügbar"), storedSubjects())
        assertEquals(listOf("Neue Option verfügbar"), inbox.inboxModel!!.items.map { it.subject })
    }
}
