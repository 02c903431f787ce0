package at.galvevio.android.meina1.ui.kirk.onboarding

import android.content.Context
import android.view.View
import android.widget.EditText
import at.galvevio.android.meina1.Launcher
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.resetApp
import at.galvevio.android.meina1.ui.core.MeinA1Application
import at.galvevio.android.meina1.ui.kirk.onboarding.autologincallnumber.AutologinCallNumberFragment
import at.galvevio.android.meina1.ui.kirk.onboarding.password.KirkPasswordFragment
import at.galvevio.android.meina1.viewsIn
import at.galvevio.android.meina1.waitUntil
import com.fasterxml.jackson.databind.node.ArrayNode
import com.fasterxml.jackson.databind.node.ObjectNode
import middleware.MiddlewareStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.LooperMode

/**
 * J9: an identity admin whose Kirk onboarding is not done gets it after the login: the welcome, then the new
 * password, which leads on to the autologin number, whose number field takes the typed number.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class KirkOnboardingActivityTest {

    private val app = RuntimeEnvironment.getApplication() as MeinA1Application
    private val launcher = Launcher(app, MiddlewareStandIn().account().deepCopy().apply {
        // the account's user is an identity admin who has seen the welcome but not finished the onboarding
        path("subscriptions").forEach { sub ->
            (sub.path("data").path("AMI-GET").path("flags") as? ArrayNode)?.apply {
                addObject().put("name", "IdentityAdmin").put("status", "YES")
                addObject().put("name", "Welcome").put("status", "YES")
                addObject().put("name", "Kirk_Onboarding_Completed").put("status", "NO")
            }
        }
    } as ObjectNode)

    @After
    fun tearDown() {
        launcher.stop()
        resetApp()
    }

    @Test
    fun theNewPasswordLeadsOnToTheAutologinNumberWhoseFieldTakesANumber() {
        launcher.storeLogin()
        app.getSharedPreferences("PrivacyPreferences", Context.MODE_PRIVATE).edit().putBoolean("privacyOnboardingShown", true).commit()
        val onboarding = launcher.launch<KirkOnboardingActivity>()
        fun shown() = onboarding.supportFragmentManager.findFragmentById(R.id.fragment_container)

        launcher.tap(app.getString(R.string.onboarding_welcome_button))
        waitUntil("the password step") { (shown() as? KirkPasswordFragment)?.binding != null }
        val password = shown() as KirkPasswordFragment
        password.binding!!.passwordInputField.setText("Neues-Pass1")
        password.binding!!.kirkPasswordRepeatInputField.setText("Neues-Pass1")
        launcher.tap(app.getString(R.string.next))

        try {
            waitUntil("the next step") { onboarding.viewModel.currentStepNumber.value == 2 }
        } catch (e: AssertionError) {
            throw AssertionError("${shown()} ${at.galvevio.android.meina1.textsIn(launcher.screen())}", e)
        }
        assertEquals(KirkStep.AUTOLOGIN_CALLNUMBER, onboarding.viewModel.currentStep.value)
        waitUntil("the autologin number step") { (shown() as? AutologinCallNumberFragment)?.view != null }
        launcher.tap(app.getString(R.string.autologin_onboard_mobile_number))
        launcher.waitForText(app.getString(R.string.autologin_onboard_sms_request_dialog_title))
        val number = viewsIn<EditText>(launcher.screen()).first()
        number.setText("0664 1234567")
        assertEquals(View.VISIBLE, number.visibility)
    }
}
