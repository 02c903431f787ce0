package at.galvevio.android.meina1.ui.kirk.onboarding

import android.content.Intent
import app.onboarding.WelcomeFragment
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.loggedInGateway
import at.galvevio.android.meina1.resetApp
import at.galvevio.android.meina1.ui.core.MeinA1Application
import at.galvevio.android.meina1.ui.kirk.onboarding.password.KirkPasswordFragment
import at.galvevio.android.meina1.waitUntil
import middleware.MiddlewareStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.LooperMode

/** J9: Kirk onboarding of an identity admin: the steps come from the account and start with the password. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class KirkOnboardingActivityTest {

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
    fun theWelcomeLeadsToThePasswordAsTheFirstOfTheAccountsSteps() {
        // as AppController.checkKirkAndProceed starts it for an identity admin
        val intent = Intent(app, KirkOnboardingActivity::class.java).putExtra("NEEDS_KIRK_CHECK", false)
        val onboarding = Robolectric.buildActivity(KirkOnboardingActivity::class.java, intent).setup().get()
        fun shown() = onboarding.supportFragmentManager.findFragmentById(R.id.fragment_container)

        waitUntil("the welcome") { (shown() as? WelcomeFragment)?.binding != null }
        (shown() as WelcomeFragment).binding!!.button.performClick()

        waitUntil("the first step") { shown() is KirkPasswordFragment }
        assertEquals(1, onboarding.viewModel.currentStepNumber.value)
        assertEquals(KirkStep.PASSWORD, onboarding.viewModel.currentStep.value)
        // the stand-in account's steps: the password, the autologin number and one from its data
        assertEquals(3, onboarding.viewModel.stepCountState.value)
    }
}
