package at.galvevio.android.meina1.netperform

import android.view.View
import android.widget.TextView
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.clickText
import at.galvevio.android.meina1.loggedInGateway
import at.galvevio.android.meina1.openPrivacySettings
import at.galvevio.android.meina1.refusingMeasurementServer
import at.galvevio.android.meina1.resetApp
import at.galvevio.android.meina1.startNetPerformOnWifi
import at.galvevio.android.meina1.startedActivity
import at.galvevio.android.meina1.switchOf
import at.galvevio.android.meina1.textsIn
import at.galvevio.android.meina1.ui.core.MainPageActivity
import at.galvevio.android.meina1.ui.core.MeinA1Application
import at.galvevio.android.meina1.ui.privacy.settings.PrivacySettingsOnboardingActivity
import at.galvevio.android.meina1.waitUntil
import com.ixvoza.netperform.NetPerformContext
import com.tm.consent.AnonymisationConsent.ConsentCategory
import com.tm.log.SdkCore
import java.util.concurrent.atomic.AtomicInteger
import middleware.MiddlewareStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode

/**
 * With the SDK started as PRE_PRODUCTION, allowing network measurement in the privacy settings starts its
 * monitoring, and the personalized switch puts it in personalized mode under the line's number, which it reports
 * to the measurement server on this machine. The permission step the switch opens names each permission the SDK
 * lacks under its own title, below one another, above its two labelled buttons.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w411dp-h2400dp")
class NetPerformStatusDispatcherTest {

    private val app = RuntimeEnvironment.getApplication() as MeinA1Application
    private val uploads = AtomicInteger()
    private val server = refusingMeasurementServer(uploads)
    private lateinit var gateway: MiddlewareStandIn

    @Before
    fun logIn() {
        gateway = loggedInGateway(app)
    }

    @After
    fun tearDown() {
        server.stop(0)
        gateway.stop()
        resetApp()
    }

    @Test
    fun allowingMeasurementStartsTheSdkAndPersonalizedModeCarriesTheLinesNumber() {
        startNetPerformOnWifi(app, "http://127.0.0.1:${server.address.port}", consent = false)
        val screen = openPrivacySettings(app)

        switchOf(screen, R.id.item_fifth).performClick()
        waitUntil("the SDK to collect") { NetPerformContext.isDataCollectionActive }

        switchOf(screen, R.id.item_sixth).performClick()
        waitUntil("personalized mode, sent to the measurement server") { NetPerformContext.isPersonalized && uploads.get() > 0 }
        assertEquals("+436641234567", SdkCore.instance!!.userRules.findByCategory(ConsentCategory.USER_ONLY)!!.extra)

        // The permission step the measurement's switch opened shows what the SDK lacks (location, phone state), one section below the other.
        val main = screen.requireActivity() as MainPageActivity
        val onboarding = startedActivity(main, PrivacySettingsOnboardingActivity::class.java).first
        val step = onboarding.window.decorView
        val location = step.findViewById<View>(R.id.location_permission_icon)!!
        waitUntil("the permission step") { location.isShown && location.isLaidOut }
        val shown = listOf(R.id.location_permission_title, R.id.location_permission_text, R.id.phone_permission_title, R.id.phone_permission_text,
            R.id.permission_button, R.id.notification_button).map { step.findViewById<TextView>(it)!! }
        val tops = shown.map { IntArray(2).also(it::getLocationOnScreen)[1] }
        assertTrue("${shown.map { it.text }} at $tops", shown.all { it.isShown && it.height > 0 && it.text.isNotBlank() } &&
            shown.indices.zipWithNext().all { (a, b) -> tops[a] + shown[a].height <= tops[b] })
        assertEquals(View.GONE, step.findViewById<View>(R.id.notification_permission_title)!!.visibility)
        assertEquals(View.GONE, step.findViewById<View>(R.id.notification_permission_text)!!.visibility)
        clickText(step, app.getString(R.string.privacy_permissions_skip))
        waitUntil("the step to close") { onboarding.isFinishing }

        // The required data's services page shows its own texts.
        clickText(screen.view, app.getString(R.string.privacy_settings_required_title))
        waitUntil("the required page") { app.getString(R.string.privacy_required_sdk_title) in textsIn(main.currentFragment?.view) }
        clickText(main.currentFragment?.view, app.getString(R.string.privacy_required_sdk_title))
        waitUntil("the services' purpose") { app.getString(R.string.app_privacy_common_sdk_purpose) in textsIn(main.currentFragment?.view) }
    }
}
