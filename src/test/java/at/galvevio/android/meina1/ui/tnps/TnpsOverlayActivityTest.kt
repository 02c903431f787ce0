/*
 * Tests the survey offered after an automatic login. Setup logs in, then runs
 * LoginController.login as a later app start would. The main page then shows an alert dialog, and
 * accepting it starts TnpsOverlayActivity. The test picks rating row 9, types a free answer and
 * sends it. Finally it reads the answers the middleware recorded under the account's data.
 */
package at.galvevio.android.meina1.ui.tnps

import android.content.DialogInterface
import android.view.View
import android.widget.EditText
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.app.controller.LoginController
import at.galvevio.android.meina1.loggedInGateway
import at.galvevio.android.meina1.resetApp
import at.galvevio.android.meina1.textsIn
import at.galvevio.android.meina1.ui.core.MainPageActivity
import at.galvevio.android.meina1.ui.core.MeinA1Application
import at.galvevio.android.meina1.ui.main.startedActivity
import at.galvevio.android.meina1.viewsIn
import at.galvevio.android.meina1.waitUntil
import kotlinx.coroutines.runBlocking
import middleware.MiddlewareStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.get
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowAlertDialog

/**
 * After an automatic login the main page offers the survey (RSP-GET-SURVEY); the overlay sends the rating the
 * user picked and the free answer (RSP-ANSWER-SURVEY at the middleware stand-in).
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w411dp-h2400dp")
class TnpsOverlayActivityTest {

    private val app = RuntimeEnvironment.getApplication() as MeinA1Application
    private lateinit var gateway: MiddlewareStandIn

    @Before
    fun logIn() {
        // The gateway must be logged in before login() runs, because login() logs in again with
        // the stored credentials.
        gateway = loggedInGateway(app)
        // The next app start logs in automatically with the stored credentials, as the splash screen does.
        runBlocking { get<LoginController>(LoginController::class.java).login() }
    }

    @After
    fun tearDown() {
        gateway.stop()
        resetApp()
    }

    @Test
    fun theSurveyFromTheMainPageSendsThePickedRatingAndTheAnswer() {
        val main = Robolectric.buildActivity(MainPageActivity::class.java).setup().get()
        // getLatestAlertDialog stays null until the offer dialog has been shown.
        waitUntil("the survey offer") { ShadowAlertDialog.getLatestAlertDialog() != null }
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        val activity = startedActivity(main, TnpsOverlayActivity::class.java)
        val screen = activity.window.decorView
        // Waiting for the question text keeps the tap on row 9 from running before the rows exist.
        waitUntil("the survey question") { textsIn(screen).contains("Wie wahrscheinlich empfehlen Sie uns weiter?") }

        // The row tnps_feedback_9 is the one whose score is sent as "9", as the last assertion
        // checks.
        val row = screen.findViewById<View>(R.id.tnps_feedback_9)!!
        row.findViewById<View>(R.id.tnps_list_option)!!.performClick()
        // The answer field only appears after the option is tapped.
        waitUntil("the answer field") { viewsIn<EditText>(row).isNotEmpty() }
        // single() fails if the row holds no field or more than one.
        viewsIn<EditText>(row).single().setText("Schnelle Hilfe")
        row.findViewById<View>(R.id.tnps_send_button)!!.performClick()

        val thanks = app.getString(R.string.overlay_tnps_success_text)
        waitUntil("the thank-you page") { textsIn(activity.window.decorView).contains(thanks) }
        // Reads the first recorded survey. If nothing was sent, the chain yields a missing node,
        // so its id reads as "" and the message prints the node.
        val sent = gateway.account().path("data").path("RSP-ANSWERS").path("surveys").path(0)
        assertEquals(sent.toString(), "S-2026-12", sent.path("id").asText())
        // Turns the answers array into an id-to-value map. If an id repeats, the later value wins.
        val answers = sent.path("answers").associate { it.path("id").asText() to it.path("value").asText() }
        assertEquals(mapOf("Q-SCORE" to "9", "Q-WHY" to "Schnelle Hilfe"), answers)
    }
}
