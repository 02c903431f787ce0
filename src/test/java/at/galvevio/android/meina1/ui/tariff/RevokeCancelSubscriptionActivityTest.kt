package at.galvevio.android.meina1.ui.tariff

import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.loggedInGateway
import at.galvevio.android.meina1.mwc.core.subscriber.common.SubscriberType
import at.galvevio.android.meina1.resetApp
import at.galvevio.android.meina1.selectSubscriber
import at.galvevio.android.meina1.textsIn
import at.galvevio.android.meina1.ui.core.MeinA1Application
import at.galvevio.android.meina1.waitUntil
import middleware.MiddlewareStandIn
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode

/** J26: the fixed line's cancellation is revoked (CTR-REVOKE-CANCEL-SUBSCRIPTION). */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w411dp-h3000dp")
class RevokeCancelSubscriptionActivityTest {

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

    private fun fixedContract() = gateway.account().path("subscriptions").path(2).path("data").path("CONTRACT")

    @Test
    fun revokingClearsTheCancellationAndShowsTheSuccessPage() {
        selectSubscriber(SubscriberType.FIXED)
        val activity = Robolectric.buildActivity(RevokeCancelSubscriptionActivity::class.java).setup().get()
        val screen = activity.currentFragment as RevokeCancelSubscriptionFragment
        assertTrue(textsIn(screen.view).toString(), textsIn(screen.view).contains(app.getString(R.string.revoke_cancel_date_info, "31.01.2027")))

        screen.binding!!.cancelButton.performClick()

        waitUntil("the cancellation gone at the middleware") { fixedContract().path("cancellationDate").isNull }
        waitUntil("the success page") { activity.currentFragment !is RevokeCancelSubscriptionFragment }
    }
}
