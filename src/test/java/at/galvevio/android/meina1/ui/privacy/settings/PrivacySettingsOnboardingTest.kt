package at.galvevio.android.meina1.ui.privacy.settings

import at.galvevio.android.meina1.loggedInGateway
import at.galvevio.android.meina1.waitUntil
import at.galvevio.android.meina1.textsIn
import at.galvevio.android.meina1.lineData
import android.content.Context
import android.view.View
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.resetApp
import at.galvevio.android.meina1.ui.core.MainPageActivity
import at.galvevio.android.meina1.ui.core.MeinA1Application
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode

/** J12: the privacy onboarding after login stores the consent choices and goes on to the main page. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class PrivacySettingsOnboardingTest {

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
    fun savedChoicesAreStoredAndTheMainPageFollows() {
        val activity = Robolectric.buildActivity(PrivacySettingsOnboardingActivity::class.java).setup().get()
        val screen = activity.currentFragment as PrivacySettingsOnboardingFragment
        waitUntil("the consent switches") {
            screen.view != null && screen.binding.doubleLayout.root.visibility == View.GONE
        }

        // Product improvement on; messages and network data stay off.
        screen.settingsBinding.itemSecond.setChecked(true)
        screen.settingsBinding.itemThird.setChecked(false)
        screen.view!!.findViewById<View>(R.id.overlay_primary_action)!!.performClick()

        val prefs = app.getSharedPreferences("PrivacyPreferences", Context.MODE_PRIVATE)
        waitUntil("the next screen") { shadowOf(app).peekNextStartedActivity() != null }
        assertTrue(prefs.getBoolean("privacyOnboardingShown", false))
        assertTrue(prefs.getBoolean("privacySettingImprovement", false))
        assertTrue(prefs.contains("privacySettingImprovementTimeOut"))
        assertEquals(MainPageActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
    }
}
