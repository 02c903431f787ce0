package at.galvevio.android.meina1.ui.privacy.settings

import android.content.Context
import android.widget.Button
import at.galvevio.android.meina1.Launcher
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.loggedInGateway
import at.galvevio.android.meina1.resetApp
import at.galvevio.android.meina1.switchInRow
import at.galvevio.android.meina1.ui.core.A1WebviewFragment
import at.galvevio.android.meina1.ui.core.MainPageActivity
import at.galvevio.android.meina1.ui.core.MeinA1Application
import at.galvevio.android.meina1.ui.privacy.settings.overlay.PrivacySettingsDialog
import at.galvevio.android.meina1.waitUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.LooperMode

/**
 * J12: the privacy onboarding after the first login opens the privacy policy from its button, stores the choices made
 * on its switches (the network measurement too, whose SDK is off here) and goes on to the main page. The messages
 * consent sheet over the Rechnungen tab labels its button to the settings.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class PrivacySettingsOnboardingTest {

    private val app = RuntimeEnvironment.getApplication() as MeinA1Application
    private val launcher = Launcher(app)

    @After
    fun tearDown() {
        launcher.stop()
        resetApp()
    }

    @Test
    fun theChosenPerformanceMetaAndNetworkConsentsAreStoredAndTheMainPageFollows() {
        launcher.storeLogin()
        val onboarding = launcher.launch<PrivacySettingsOnboardingActivity>()
        val save = app.getString(R.string.privacy_onboarding_save_selection)
        launcher.waitForText(save)
        launcher.tap(app.getString(R.string.privacy_policy_title))
        waitUntil("the privacy policy page") {
            (onboarding.currentFragment as? A1WebviewFragment)?.arguments?.getString("WEBVIEW_URL_ARG") ==
                "https://www.mobile-portal.example/datenschutz"
        }
        onboarding.onBackPressed()
        launcher.waitForText(save)

        val screen = onboarding.window.decorView
        switchInRow(screen, app.getString(R.string.primary_title__performance_app)).performClick()
        switchInRow(screen, app.getString(R.string.privacy_settings_meta_sdk_title)).performClick()
        switchInRow(screen, app.getString(R.string.preferences_privacy_consent_categoryNetworkAnonymized_title)).performClick()
        launcher.tap(save)
        launcher.tap(app.getString(R.string.privacy_background_location_skip)) // the SDK is off: no permissions it asks for
        launcher.next<MainPageActivity>()

        val prefs = app.getSharedPreferences("PrivacyPreferences", Context.MODE_PRIVATE)
        assertTrue(prefs.getBoolean("privacyOnboardingShown", false))
        assertTrue(prefs.getBoolean("privacySettingPerformance", false))
        assertTrue(prefs.getBoolean("privacySettingsMetaSdk", false))
        assertTrue(prefs.getBoolean("privacySettingNetworkAnonymized", false))
        assertFalse(prefs.getBoolean("privacySettingImprovement", false))
    }

    @Test
    fun theMessagesConsentSheetOverTheInvoicesTabLabelsItsSettingsButton() {
        val gateway = loggedInGateway(app)
        try {
            val main = Robolectric.buildActivity(MainPageActivity::class.java).setup().get()
            waitUntil("the dashboard") { main.currentFragment is at.galvevio.android.meina1.ui.main.DashboardFragment }
            main.findViewById<android.view.View>(R.id.tabbar_invoices_layout)!!.performClick()
            val sheet = { main.currentFragment?.childFragmentManager?.fragments.orEmpty().filterIsInstance<PrivacySettingsDialog>().firstOrNull()?.view }
            waitUntil("the consent sheet over the invoices") { sheet() != null }
            assertEquals(app.getString(R.string.settings), sheet()!!.findViewById<Button>(R.id.settings_button)!!.text.toString())
        } finally {
            gateway.stop()
        }
    }
}
