/*
 * Goes from the login options to the SMS TAN request, entering numbers through the request
 * extension and then TANs in the confirmation dialog. A number the account lacks is refused with
 * its message, and the account's number opens the confirmation. Back followed by a repeated
 * request opens the confirmation again. A wrong TAN is refused without a login result, and the TAN
 * read from the gateway's account logs in and leads to the privacy onboarding.
 */
package at.galvevio.android.meina1.ui.login.smstan

import android.os.Looper
import at.galvevio.android.meina1.Launcher
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.resetApp
import at.galvevio.android.meina1.ui.core.MeinA1Application
import at.galvevio.android.meina1.ui.login.LoginActivity
import at.galvevio.android.meina1.ui.privacy.settings.PrivacySettingsOnboardingActivity
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode

/** Log in by SMS TAN: a number not on the account and a wrong TAN show their messages, the account's TAN logs in. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class LoginSmsTanRequestFragmentTest {

    private val app = RuntimeEnvironment.getApplication() as MeinA1Application
    private val launcher = Launcher(app)

    @After
    fun tearDown() {
        launcher.stop()
        resetApp()
    }

    /**
     * Fills the embedded number field and presses the screen's own button in one call, with the
     * wait between them.
     */
    private fun LoginSmsTanRequestFragment.request(number: String) {
        callNumberFragment.binding!!.input.setText(number)
        // Idling twice that delay lets the check finish before the click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)) // the number is checked 100 ms after the last key
        binding!!.button.performClick()
    }

    @Test
    fun anUnknownNumberAndAWrongTanAreRefusedAndTheAccountsTanLogsIn() {
        launcher.launch<LoginActivity>()
        launcher.tap(app.getString(R.string.login_option_button_start_login))
        launcher.tap(app.getString(R.string.login_option_button_tan))
        val request = launcher.waitForScreen<LoginSmsTanRequestFragment>()

        // Not a number on the account, so it is refused.
        request.request("+43 699 1000000")
        launcher.waitForText(app.getString(R.string.onboarding_sms_number_error_tap_code_calls_code_430))

        // The account's number, which opens the confirmation dialog.
        request.request("+43 664 1234567")
        launcher.waitForScreen<LoginSmsTanConfirmDialogFragment>()
        // back on the request, the same number opens the confirmation again
        launcher.activity.onBackPressed()
        // Calls request on the fragment that waitForScreen returns now, not on the earlier
        // reference.
        launcher.waitForScreen<LoginSmsTanRequestFragment>().request("+43 664 1234567")
        val confirm = launcher.waitForScreen<LoginSmsTanConfirmDialogFragment>()
        // A TAN the account does not hold.
        confirm.binding!!.tanInput.setText("000000")
        confirm.binding!!.confirmButton.performClick()
        launcher.waitForText(app.getString(R.string.onboarding_sms_tan_tap_code_calls_code_600_to_618))
        // The refused TAN leaves loginResult unset.
        assertNull(app.loginResult)

        // The right TAN is read from the account's tan field, so the test follows whatever value
        // the gateway holds.
        confirm.binding!!.tanInput.setText(launcher.gateway.account().path("tan").asText())
        confirm.binding!!.confirmButton.performClick()
        launcher.next<PrivacySettingsOnboardingActivity>()
        // Only a non-null login result is required here.
        assertNotNull(app.loginResult)
    }
}
