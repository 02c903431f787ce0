package at.galvevio.android.meina1.app.controller

import android.content.Context
import at.galvevio.android.meina1.loggedInGateway
import at.galvevio.android.meina1.resetApp
import at.galvevio.android.meina1.ui.core.MeinA1Application
import kotlinx.coroutines.runBlocking
import middleware.MiddlewareStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.get
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.text.SimpleDateFormat

/** The survey (RSP-GET-SURVEY) is fetched and its time kept as the last time a survey was shown. */
@RunWith(RobolectricTestRunner::class)
class RealSubstitutionPollControllerTest {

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
    fun theSurveysTimeIsRememberedAsLastShown() {
        // runBlocking waits for the suspending fetch, so the preference is written before it is
        // read.
        val survey = runBlocking { get<RealSubstitutionPollController>(RealSubstitutionPollController::class.java).getRspSurvey() }

        assertEquals("S-2026-12", survey?.survey?.id)
        // The default of 0 makes a missing entry fail the comparison instead of throwing.
        val shown = app.getSharedPreferences("MeinA1Prefs", Context.MODE_PRIVATE).getLong("pref_rsp_last_time_shown", 0)
        // The expected millis are parsed in the JVM's default time zone and locale, so they match
        // only a value derived under the same settings.
        assertEquals(SimpleDateFormat("dd.MM.yyyy HH:mm:ss").parse("01.12.2026 10:00:00").time, shown)
    }
}
