package at.galvevio.android.meina1.ui.kirk.onboarding

import android.content.Context
import android.os.Looper
import android.view.View
import android.widget.EditText
import at.galvevio.android.meina1.Launcher
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.resetApp
import at.galvevio.android.meina1.ui.core.MainPageActivity
import at.galvevio.android.meina1.ui.core.MeinA1Application
import at.galvevio.android.meina1.viewsIn
import at.galvevio.android.meina1.waitUntil
import com.fasterxml.jackson.databind.node.ArrayNode
import com.fasterxml.jackson.databind.node.ObjectNode
import java.time.Duration
import middleware.MiddlewareStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode

/**
 * An identity admin whose Kirk onboarding is not done gets it after the login: the welcome, a new password, the
 * login alias, the customer password for all lines, the autologin number confirmed by SMS TAN (a wrong TAN is
 * refused), the fixed line's autologin, then the success screen, which leads on to the main page.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class KirkOnboardingActivityTest {

    private val app = RuntimeEnvironment.getApplication() as MeinA1Application
    private val launcher = Launcher(app, MiddlewareStandIn().account().deepCopy().apply {
        // the account's user is an identity admin (whose contract names the login name) who has seen the welcome but
        // not finished the onboarding
        (path("data").path("CTR-SUBSCRIPTIONS") as ObjectNode).put("username", path("username").asText())
        path("subscriptions").forEach { sub ->
            (sub.path("data").path("AMI-GET").path("flags") as? ArrayNode)?.apply {
                addObject().put("name", "IdentityAdmin").put("status", "YES")
                addObject().put("name", "Welcome").put("status", "YES")
                addObject().put("name", "Kirk_Onboarding_Completed").put("status", "NO")
            }
        }
    })

    @After
    fun tearDown() {
        launcher.stop()
        resetApp()
    }

    /** Types into the n-th text field of the screen (the topmost window), as a user does. */
    private fun type(text: String, field: Int = 0) {
        waitUntil("text field ${field + 1}") { viewsIn<EditText>(launcher.screen()).size > field }
        viewsIn<EditText>(launcher.screen())[field].setText(text)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)) // a number is checked 100 ms after the last key
    }

    @Test
    fun eachStepStoresItsChoiceAndTheSuccessScreenLeadsToTheMainPage() {
        launcher.storeLogin()
        app.getSharedPreferences("PrivacyPreferences", Context.MODE_PRIVATE).edit().putBoolean("privacyOnboardingShown", true).commit()
        launcher.launch<KirkOnboardingActivity>()
        val send = app.getString(R.string.button_send)

        launcher.tap(app.getString(R.string.onboarding_welcome_button))
        launcher.waitForText(app.getString(R.string.next))
        type("Neues-Pass1", 0)
        type("Neues-Pass1", 1)
        launcher.tap(app.getString(R.string.next))

        launcher.waitForText(app.getString(R.string.kirk_login_alias_title, 2, 5))
        launcher.waitForText(app.getString(R.string.kirk_login_alias_description, launcher.gateway.userName()))
        type("max@mein.example")
        launcher.tap(send)

        launcher.waitForText(app.getString(R.string.title_steps, 3, 5))
        type("2718")
        launcher.tap(send)

        launcher.waitForText(app.getString(R.string.autologin_description_step, 4, 5))
        launcher.tap(app.getString(R.string.autologin_onboard_mobile_number))
        type("0664 7654321")
        launcher.tap(app.getString(R.string.autologin_onboard_sms_request_dialog_title))
        launcher.waitForText("+436647654321")
        type("1111")
        launcher.tap(send)
        launcher.waitForText(app.getString(R.string.onboarding_sms_tan_tap_code_calls_code_600_to_618))
        type(launcher.gateway.account().path("numberTan").asText())
        launcher.tap(send)
        waitUntil("the TAN dialog to close") { launcher.dialog() == null }
        launcher.tap(send) // the confirmed number, as the autologin number

        launcher.waitForText(app.getString(R.string.fixed_autologin_description, 5, 5))
        // the check mark follows the access chosen
        val marked = { id: Int -> launcher.screen().findViewById<View>(id)!!.isShown }
        launcher.tap(app.getString(R.string.fixed_autologin_full_access))
        assertTrue(marked(R.id.kirk_fixed_autologin_full_access_check_mark) && !marked(R.id.kirk_fixed_autologin_restricted_access_check_mark))
        launcher.tap(app.getString(R.string.fixed_autologin_restricted_access))
        assertTrue(marked(R.id.kirk_fixed_autologin_restricted_access_check_mark) && !marked(R.id.kirk_fixed_autologin_full_access_check_mark))
        launcher.tap(send)

        launcher.tap(app.getString(R.string.onboarding_success_button))
        launcher.next<MainPageActivity>()
        val data = launcher.gateway.account().path("data")
        assertEquals("Neues-Pass1", data.path("UDM-ADM-DTL").path("password").asText())
        assertEquals("max@mein.example", data.path("UDM-SUB-DTL").path("loginAlias").asText())
        assertEquals("HARMONIZED", data.path("CTR-GET-PWDS-STATUS").path("kkwStatus").asText())
        assertEquals("+436647654321", data.path("SETTINGS-ADM-LOGIN").path("mobileLoginStatusData").path("msisdn").asText())
    }
}
