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

/** J38: the connection costs of the running month (CCI-DTL), by kind. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w411dp-h3000dp")
class MyConnectionsFragmentTest {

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
    fun theCostsOfTheMonthAreListed() {
        val host = Robolectric.buildActivity(ContentHost::class.java).setup().get()
        val screen = MyConnectionsFragment()
        host.addFragment(screen)

        try {
            waitUntil("the account's figures") { textsIn(screen.view).containsAll(listOf("Anrufe ins Ausland", "2,40 €")) }
        } catch (e: AssertionError) {
            throw AssertionError(textsIn(host.window.decorView).toString(), e)
        }
    }
}
