/*
 * Tests revoking a cancelled mobile line's cancellation. Setup marks the account as needing the
 * customer password and gives the first line a cancellation date. openRevokePage walks from the
 * main page through the tariff page's revoke button and builds the revoke activity from the intent
 * that was recorded. tapRevoke presses the revoke button and returns the password prompt's intent.
 * Robolectric only records started activities, so the tests hand back the prompt's result
 * themselves with receiveResult. The two tests cover a correct password and backing out of the
 * prompt.
 */
package at.galvevio.android.meina1.ui.tariff

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.Button
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.clickText
import at.galvevio.android.meina1.lineData
import at.galvevio.android.meina1.loggedInGateway
import at.galvevio.android.meina1.resetApp
import at.galvevio.android.meina1.textsIn
import at.galvevio.android.meina1.ui.core.MainPageActivity
import at.galvevio.android.meina1.ui.core.MeinA1Application
import at.galvevio.android.meina1.ui.settings.EnterKKWOverlayActivity
import at.galvevio.android.meina1.viewsIn
import at.galvevio.android.meina1.waitUntil
import com.fasterxml.jackson.databind.node.ObjectNode
import middleware.MiddlewareStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode

/**
 * The mobile line's cancellation is revoked from its tariff page; the account revokes only with the customer
 * password (CTR-REVOKE-CANCEL-SUB-USER).
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w411dp-h3000dp")
class RevokeCancelSubscriptionActivityTest {

    private val app = RuntimeEnvironment.getApplication() as MeinA1Application
    private lateinit var gateway: MiddlewareStandIn

    @Before
    fun logInWithACancelledLine() {
        val account = MiddlewareStandIn().account()
        // Makes the account require the customer password for the revoke. The tests expect the
        // prompt from this flag.
        account.put("kkwRequired", true)
        (account.path("subscriptions").path(0).path("data").path("CONTRACT") as ObjectNode).put("cancellationDate", "2027-01-31")
        // loggedInGateway receives the edited account, so both edits above must come before this
        // call.
        gateway = loggedInGateway(app, account)
    }

    @After
    fun tearDown() {
        // Stops this test's middleware so the next test's setup can start its own.
        gateway.stop()
        resetApp()
    }

    private fun openRevokePage(): RevokeCancelSubscriptionActivity {
        val main = Robolectric.buildActivity(MainPageActivity::class.java).setup().get()
        clickText(openMyTariff(main).view, app.getString(R.string.revoke_tac_button))
        lateinit var revoke: Intent
        // nextStartedActivity takes the recorded intent off the queue. Polling lets the click's
        // work on the paused looper run first, and `also` keeps the intent.
        waitUntil("the revoke page") { shadowOf(main).nextStartedActivity?.also { revoke = it } != null }
        // The revoke screen is built from the captured intent, because the started activity was
        // only recorded and never created.
        return Robolectric.buildActivity(RevokeCancelSubscriptionActivity::class.java, revoke).setup().get()
    }

    private fun tapRevoke(activity: RevokeCancelSubscriptionActivity): Intent {
        clickText(activity.currentFragment!!.view, app.getString(R.string.revoke_cancel))
        lateinit var prompt: Intent
        // Uses the same polling pattern as openRevokePage, this time for the intent the revoke
        // button starts.
        waitUntil("the customer password prompt") { shadowOf(activity).nextStartedActivity?.also { prompt = it } != null }
        return prompt
    }

    @Test
    fun revokingWithTheCustomerPasswordClearsTheCancellation() {
        val activity = openRevokePage()
        val screen = activity.currentFragment!!
        // The setup's date 2027-01-31 appears on screen as 31.01.2027 inside the info string.
        waitUntil("the cancellation date") { app.getString(R.string.revoke_cancel_date_info, "31.01.2027") in textsIn(screen.view) }
        // One button revokes; the toolbar's closes and says so (no other button under the screen's title that only closes).
        val buttons = viewsIn<Button>(activity.window.decorView).filter { it.isShown }.map { it.text.toString() }
        // Only visible buttons are counted. The list must be exactly the revoke button.
        assertEquals(listOf(app.getString(R.string.revoke_cancel)), buttons)
        assertTrue(app.getString(R.string.general_close) in textsIn(activity.window.decorView))

        val prompt = tapRevoke(activity)
        assertEquals(EnterKKWOverlayActivity::class.java.name, prompt.component?.className)
        // Answers the prompt as a correct entry would: RESULT_OK with KKW_ARG set to the account's
        // stored kkw.
        shadowOf(activity).receiveResult(prompt, Activity.RESULT_OK, Intent().putExtra("KKW_ARG", gateway.account().path("kkw").asText()))

        // path() returns a missing node for an absent field, and isNull is false for that node. So
        // this wait passes only once the field holds an explicit JSON null.
        waitUntil("the cancellation gone at the middleware") { gateway.lineData("CONTRACT").path("cancellationDate").isNull }
        // Leaving RevokeCancelSubscriptionFragment counts as reaching the success page.
        waitUntil("the success page") { activity.currentFragment !is RevokeCancelSubscriptionFragment }
    }

    @Test
    fun backingOutOfThePasswordPromptUncoversTheScreen() {
        val activity = openRevokePage()
        val screen = activity.currentFragment!!
        val prompt = tapRevoke(activity)
        // A cancelled prompt returns no data intent.
        shadowOf(activity).receiveResult(prompt, Activity.RESULT_CANCELED, null)

        // No spinner is left over the page.
        assertFalse(screen.requireView().findViewById<View>(R.id.revoke_cancel_loading)!!.isShown)
    }
}
