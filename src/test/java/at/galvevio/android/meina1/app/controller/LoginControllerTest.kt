package at.galvevio.android.meina1.app.controller

import at.galvevio.android.meina1.Launcher
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.fetchedRemoteConfig
import at.galvevio.android.meina1.mwc.core.LoginType
import at.galvevio.android.meina1.resetApp
import at.galvevio.android.meina1.ui.core.MeinA1Application
import at.galvevio.android.meina1.ui.login.LoginActivity
import at.galvevio.android.meina1.ui.login.credentials.LoginCredentialsFragment
import at.galvevio.android.meina1.ui.login.smstan.LoginSmsTanConfirmDialogFragment
import at.galvevio.android.meina1.ui.privacy.settings.PrivacySettingsOnboardingActivity
import middleware.MiddlewareStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.get
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.LooperMode

/** With MFA on for the password login, the right password asks for the SMS TAN sent to the MFA number, which logs in. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class LoginControllerTest {

    private val app = RuntimeEnvironment.getApplication() as MeinA1Application
    private val launcher = Launcher(app, MiddlewareStandIn().account().deepCopy().apply {
        // the MFA setting as the More page stores it: SMS TAN to the main number protects the password login
        (path("data").path("SETTINGS").path("settings") as com.fasterxml.jackson.databind.node.ArrayNode).addObject()
            .put("key", "#MeinA1-APP/mfa").put("value", """{"s":{"msisdnSMSTAN":"436641234567"},"p":1}""")
    })

    @After
    fun tearDown() {
        // The flag goes back to false first, so a later test in the same process starts with MFA
        // off.
        fetchedRemoteConfig("local_mfa_enabled" to "false")
        launcher.stop()
        resetApp()
    }

    @Test
    fun withMfaOnTheRightPasswordAsksForTheTanWhichLogsIn() {
        // This is set before the launch, so the activity starts with MFA already enabled.
        fetchedRemoteConfig("local_mfa_enabled" to "true")
        launcher.launch<LoginActivity>()
        launcher.tap(app.getString(R.string.login_option_button_login))
        val credentials = launcher.waitForScreen<LoginCredentialsFragment>()
        credentials.binding!!.usernameView.setText(launcher.gateway.userName())
        credentials.binding!!.passwordEdit.setText(launcher.gateway.password())
        // Submitting with the right password leads to the TAN dialog, not straight to the main
        // app.
        credentials.binding!!.secondaryButton.performClick()

        val confirm = launcher.waitForScreen<LoginSmsTanConfirmDialogFragment>()
        confirm.binding!!.tanInput.setText(launcher.gateway.account().path("tan").asText())
        confirm.binding!!.confirmButton.performClick()

        // Reaching privacy onboarding means the TAN confirm completed the login.
        launcher.next<PrivacySettingsOnboardingActivity>()
        assertTrue(app.loginResult!!.isLoginSuccess)
        // The controller is fetched from Koin after the login, so it holds the authorization
        // context that login produced.
        assertEquals(LoginType.OAUTH_AUTOLOGIN, get<LoginController>(LoginController::class.java).getAuthorizationContext().loginType)
    }
}
