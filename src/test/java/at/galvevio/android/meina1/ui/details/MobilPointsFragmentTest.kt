package at.galvevio.android.meina1.ui.details

import at.galvevio.android.meina1.ContentHost
import at.galvevio.android.meina1.loggedInGateway
import at.galvevio.android.meina1.resetApp
import at.galvevio.android.meina1.textsIn
import at.galvevio.android.meina1.ui.core.MeinA1Application
import at.galvevio.android.meina1.waitUntil
import middleware.MiddlewareStandIn
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode

/** J39: the mobilpoints of the mobile line (MPT-DTL). */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w411dp-h3000dp")
class MobilPointsFragmentTest {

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
    fun thePointsAreShown() {
        val host = Robolectric.buildActivity(ContentHost::class.java).setup().get()
        val screen = MobilPointsFragment()
        host.addFragment(screen)

        try {
            waitUntil("the account's figures") { textsIn(screen.view).containsAll(listOf("1240", "1155", "120")) }
        } catch (e: AssertionError) {
            throw AssertionError(textsIn(host.window.decorView).toString(), e)
        }
    }
}
