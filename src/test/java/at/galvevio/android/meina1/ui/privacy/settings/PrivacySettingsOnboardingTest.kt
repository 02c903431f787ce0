package at.galvevio.android.meina1.ui.privacy.settings

import android.content.Context
import android.graphics.Color
import android.widget.Button
import android.widget.TextView
import androidx.core.graphics.ColorUtils
import at.galvevio.android.meina1.Launcher
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.loggedInGateway
import at.galvevio.android.meina1.openPrivacySettings
import at.galvevio.android.meina1.resetApp
import at.galvevio.android.meina1.switchInRow
import at.galvevio.android.meina1.ui.core.A1WebviewFragment
import at.galvevio.android.meina1.ui.core.MainPageActivity
import at.galvevio.android.meina1.ui.core.MeinA1Application
import at.galvevio.android.meina1.ui.privacy.settings.category.PrivacySettingsCategoryAbstractFragment
import at.galvevio.android.meina1.ui.privacy.settings.category.PrivacySettingsMetaSdkCategoryFragment
import at.galvevio.android.meina1.ui.privacy.settings.overlay.PrivacySettingsDialog
import at.galvevio.android.meina1.ui.widget.list.ListItemView
import at.galvevio.android.meina1.viewsIn
import at.galvevio.android.meina1.waitUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowAlertDialog

/**
 * The privacy onboarding after the first login opens the privacy policy from its button, stores the choices made
 * on its switches (the network measurement too, whose SDK is off here) and goes on to the main page. The messages
 * consent sheet over the Rechnungen tab opens the privacy settings from its button and stores its switch's choice;
 * each category of the privacy settings (More → "Persönliche Daten") shows its rows, and the choices made there survive
 * going to a category page and back.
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
        // The screen binds its buttons once its services have loaded, when its rows show their switches.
        val loaded = { waitUntil("the onboarding's switches") {
            runCatching { switchInRow(onboarding.window.decorView, app.getString(R.string.privacy_settings_meta_sdk_title)).isShown }.getOrDefault(false)
        } }
        loaded()
        val screen = onboarding.window.decorView
        switchInRow(screen, app.getString(R.string.primary_title__performance_app)).performClick()
        switchInRow(screen, app.getString(R.string.privacy_settings_meta_sdk_title)).performClick()
        switchInRow(screen, app.getString(R.string.preferences_privacy_consent_categoryNetworkAnonymized_title)).performClick()
        // with the anonymized measurement on, the personalized one can be chosen
        val personalized = switchInRow(screen, app.getString(R.string.privacy_settings_network_personalized))
        assertTrue(personalized.isEnabled)
        personalized.performClick()
        // the choices survive the privacy policy page and back
        launcher.tap(app.getString(R.string.privacy_policy_title))
        waitUntil("the privacy policy page") {
            (onboarding.currentFragment as? A1WebviewFragment)?.arguments?.getString("WEBVIEW_URL_ARG") ==
                "https://www.mobile-portal.example/datenschutz"
        }
        onboarding.onBackPressed()
        loaded()
        launcher.tap(save)
        launcher.tap(app.getString(R.string.privacy_background_location_skip)) // the SDK is off: no permissions it asks for
        launcher.next<MainPageActivity>()
        // the main page's survey check ends in this test, not in the next one's set-up
        waitUntil("the survey offer") { ShadowAlertDialog.getLatestAlertDialog() != null }

        val prefs = app.getSharedPreferences("PrivacyPreferences", Context.MODE_PRIVATE)
        assertTrue(prefs.getBoolean("privacyOnboardingShown", false))
        assertTrue(prefs.getBoolean("privacySettingPerformance", false))
        assertTrue(prefs.getBoolean("privacySettingsMetaSdk", false))
        assertTrue(prefs.getBoolean("privacySettingNetworkAnonymized", false))
        assertTrue(prefs.getBoolean("privacySettingNetworkPersonalized", false))
        assertFalse(prefs.getBoolean("privacySettingImprovement", false))
    }

    @Test
    fun theMetaChoiceChangedOnItsCategoryPageDuringTheOnboardingIsTheOneSaved() {
        launcher.storeLogin()
        val onboarding = launcher.launch<PrivacySettingsOnboardingActivity>()
        val meta = app.getString(R.string.privacy_settings_meta_sdk_title)
        val loaded = { waitUntil("the onboarding's switches") {
            runCatching { switchInRow(onboarding.window.decorView, meta).isShown }.getOrDefault(false)
        } }
        loaded()
        // turned on in the list, then off again on its category page
        switchInRow(onboarding.window.decorView, meta).performClick()
        onboarding.window.decorView.findViewById<android.view.View>(R.id.item_fourth)!!.performClick()
        lateinit var category: PrivacySettingsCategoryAbstractFragment
        waitUntil("the Meta category page") {
            (onboarding.currentFragment as? PrivacySettingsMetaSdkCategoryFragment)?.also { category = it }?.view?.isLaidOut == true
        }
        val toggle = category.requireView().findViewById<android.view.View>(R.id.privacy_settings_category_toggle)!!
            .findViewById<android.widget.CompoundButton>(R.id.item_switch)!!
        assertTrue(toggle.isChecked)
        toggle.performClick()
        onboarding.onBackPressed()
        loaded()
        assertFalse(switchInRow(onboarding.window.decorView, meta).isChecked)
        launcher.tap(app.getString(R.string.privacy_onboarding_save_selection))
        launcher.next<MainPageActivity>()
        // the main page's survey check ends in this test, not in the next one's set-up
        waitUntil("the survey offer") { ShadowAlertDialog.getLatestAlertDialog() != null }
        assertFalse(app.getSharedPreferences("PrivacyPreferences", Context.MODE_PRIVATE).getBoolean("privacySettingsMetaSdk", false))
    }

    /** Opens the main page's Rechnungen tab and waits for the messages consent sheet over it to be filled. */
    private fun openConsentSheet(main: MainPageActivity): PrivacySettingsDialog {
        waitUntil("the dashboard") { main.currentFragment is at.galvevio.android.meina1.ui.main.DashboardFragment }
        main.findViewById<android.view.View>(R.id.tabbar_invoices_layout)!!.performClick()
        val title = app.getString(R.string.dialog_privacy_setting_messages_title)
        waitUntil("the consent sheet over the invoices") { sheetOver(main)?.view?.findViewById<TextView>(R.id.title_text)?.text?.toString() == title }
        return sheetOver(main)!!
    }

    private fun sheetOver(main: MainPageActivity) =
        main.currentFragment?.childFragmentManager?.fragments.orEmpty().filterIsInstance<PrivacySettingsDialog>().firstOrNull()

    @Test
    fun theMessagesConsentSheetOverTheInvoicesTabOpensThePrivacySettingsFromItsReadableSettingsButton() {
        val gateway = loggedInGateway(app)
        try {
            val main = Robolectric.buildActivity(MainPageActivity::class.java).setup().get()
            val sheet = openConsentSheet(main)
            val button = sheet.requireView().findViewById<Button>(R.id.settings_button)!!
            assertEquals(app.getString(R.string.settings), button.text.toString())
            // its label stands out from its fill as laid on the sheet's white
            val fill = ColorUtils.compositeColors(button.backgroundTintList!!.getColorForState(button.drawableState, 0), Color.WHITE)
            assertTrue(ColorUtils.calculateContrast(button.currentTextColor, fill) >= 4.5)

            button.performClick()
            waitUntil("the privacy settings page, the sheet closed") {
                (main.currentFragment as? PrivacySettingsSettingsFragment)?.view?.findViewById<android.view.View>(R.id.item_third)
                    ?.findViewById<android.view.View>(R.id.item_switch)?.visibility == android.view.View.VISIBLE && !sheet.isAdded
            }
        } finally {
            gateway.stop()
        }
    }

    @Test
    fun theMessagesConsentSheetsSwitchStoresTheChoiceAndClosesTheSheet() {
        val gateway = loggedInGateway(app)
        try {
            val main = Robolectric.buildActivity(MainPageActivity::class.java).setup().get()
            val sheet = openConsentSheet(main)
            val invoices = main.currentFragment
            switchInRow(sheet.requireView(), app.getString(R.string.privacy_settings_messages_header)).performClick()
            waitUntil("the sheet to close") { !sheet.isAdded }
            assertTrue(app.getSharedPreferences("PrivacyPreferences", Context.MODE_PRIVATE).getBoolean("privacySettingMessages", false))
            assertSame(invoices, main.currentFragment)
        } finally {
            gateway.stop()
        }
    }

    @Test
    @Config(qualifiers = "w411dp-h2400dp") // the More page's privacy entry is far down its list
    fun eachCategoryOfThePrivacySettingsShowsItsRows() {
        val gateway = loggedInGateway(app)
        try {
            val main = openPrivacySettings(app).requireActivity() as MainPageActivity
            val chosen = listOf(R.string.onboarding_privacy_consent_categoryImprovement_title, R.string.preferences_privacy_consent_categoryMessages_title)
            for (title in chosen) switchInRow(main.currentFragment!!.requireView(), app.getString(title)).performClick()
            // App-Leistung, left unchanged, is opened first: the choices survive going there and back
            val rows = listOf(R.id.item_eighth, R.id.item_second, R.id.item_fifth, R.id.item_sixth, R.id.item_third, R.id.item_fourth)
            for (row in rows) {
                main.currentFragment!!.requireView().findViewById<android.view.View>(row)!!.performClick()
                lateinit var category: PrivacySettingsCategoryAbstractFragment
                waitUntil("the category page of row $row") {
                    (main.currentFragment as? PrivacySettingsCategoryAbstractFragment)?.also { category = it }?.view?.isLaidOut == true
                }
                val toggle = category.requireView().findViewById<android.view.View>(R.id.privacy_settings_category_toggle)!!
                val shown = viewsIn<ListItemView>(category.view)
                assertTrue("row $row: ${shown.map { it.height }}", toggle.height > 0 && shown.isNotEmpty() && shown.all { it.height > 0 })
                main.onBackPressed()
                waitUntil("the privacy settings page") {
                    (main.currentFragment as? PrivacySettingsSettingsFragment)?.view?.findViewById<android.view.View>(R.id.item_third)
                        ?.findViewById<android.view.View>(R.id.item_switch)?.visibility == android.view.View.VISIBLE
                }
            }
            assertTrue(chosen.all { switchInRow(main.currentFragment!!.requireView(), app.getString(it)).isChecked })
            val prefs = app.getSharedPreferences("PrivacyPreferences", Context.MODE_PRIVATE)
            assertTrue(prefs.getBoolean("privacySettingImprovement", false) && prefs.getBoolean("privacySettingMessages", false))
        } finally {
            gateway.stop()
        }
    }
}
