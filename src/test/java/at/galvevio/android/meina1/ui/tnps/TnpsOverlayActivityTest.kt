package at.galvevio.android.meina1.ui.tnps

import android.content.Intent
import android.os.Looper
import android.view.View
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.app.controller.RealSubstitutionPollController
import at.galvevio.android.meina1.loggedInGateway
import at.galvevio.android.meina1.resetApp
import at.galvevio.android.meina1.textsIn
import at.galvevio.android.meina1.ui.core.MeinA1Application
import at.galvevio.android.meina1.waitUntil
import kotlinx.coroutines.runBlocking
import middleware.MiddlewareStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.get
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode

/** J57: the survey from RSP-GET-SURVEY is shown, rated and sent (RSP-ANSWER-SURVEY at the middleware stand-in). */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class TnpsOverlayActivityTest {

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

    @Test
    fun theSurveyIsShownAndARatingIsSent() {
        // As the main page does: fetch the survey, then open the overlay with it.
        val survey = runBlocking { get<RealSubstitutionPollController>(RealSubstitutionPollController::class.java).getRspSurvey() }
        assertNotNull(survey?.survey)
        val intent = Intent(app, TnpsOverlayActivity::class.java).putExtra("RSP_MODEL_ARG", survey)
        val activity = Robolectric.buildActivity(TnpsOverlayActivity::class.java, intent).setup().get()
        val screen = activity.window.decorView

        waitUntil("the survey question") { textsIn(screen).contains("Wie wahrscheinlich empfehlen Sie uns weiter?") }

        val row = screen.findViewById<View>(R.id.tnps_feedback_5)!!
        row.findViewById<View>(R.id.tnps_list_option)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        row.findViewById<View>(R.id.tnps_send_button)!!.performClick()

        val thanks = app.getString(R.string.overlay_tnps_success_text)
        waitUntil("the thank-you page") { textsIn(activity.window.decorView).contains(thanks) }
        val sent = gateway.account().path("data").path("RSP-ANSWERS").path("surveys")
        assertEquals(sent.toString(), "S-2026-12", sent.path(0).path("id").asText())
        assertEquals(sent.toString(), "5", sent.path(0).path("answers").path(0).path("value").asText())
    }
}
