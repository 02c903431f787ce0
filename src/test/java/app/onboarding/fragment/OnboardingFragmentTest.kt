package app.onboarding.fragment

import android.content.Intent
import app.onboarding.WelcomeFragment
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.loggedInGateway
import at.galvevio.android.meina1.resetApp
import at.galvevio.android.meina1.ui.core.MeinA1Application
import at.galvevio.android.meina1.ui.kirk.onboarding.KirkOnboardingActivity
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

/** The generic onboarding step (nothing opens it) in the Kirk onboarding: its title counts the steps, accept moves on. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class OnboardingFragmentTest {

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
    fun theTitleCountsTheStepsAndAcceptMovesToTheNextStep() {
        // The activity is started with NEEDS_KIRK_CHECK set to false.
        val intent = Intent(app, KirkOnboardingActivity::class.java).putExtra("NEEDS_KIRK_CHECK", false)
        val onboarding = Robolectric.buildActivity(KirkOnboardingActivity::class.java, intent).setup().get()
        // The container is read again on every call, because the shown fragment is replaced during
        // the test.
        fun shown() = onboarding.supportFragmentManager.findFragmentById(R.id.fragment_container)
        // The binding is only set once the welcome view has been created, which does not happen
        // immediately under the paused looper.
        waitUntil("the welcome") { (shown() as? WelcomeFragment)?.binding != null }
        (shown() as WelcomeFragment).binding!!.button.performClick()
        waitUntil("the first step") { onboarding.viewModel.currentStepNumber.value == 1 }

        // commitNow attaches the fragment synchronously, so its binding can be read on the next
        // line.
        onboarding.supportFragmentManager.beginTransaction().replace(R.id.fragment_container, OnboardingFragment()).commitNow()
        val step = shown() as OnboardingFragment
        assertEquals("Schritt 1 von 5", step.binding!!.title.text.toString()) // password, alias, KKW, autologin number, fixed line

        step.binding!!.button.performClick()
        // The step number is checked without waiting, so the click must update it synchronously.
        assertEquals(2, onboarding.viewModel.currentStepNumber.value)
    }
}
