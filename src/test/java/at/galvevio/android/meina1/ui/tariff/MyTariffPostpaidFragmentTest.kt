package at.galvevio.android.meina1.ui.tariff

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

/** J24: my tariff (TRF-MYT) of the mobile line with its facts. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w411dp-h3000dp")
class MyTariffPostpaidFragmentTest {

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
    fun theTariffIsShownWithItsFacts() {
        val host = Robolectric.buildActivity(ContentHost::class.java).setup().get()
        val screen = MyTariffPostpaidFragment()
        host.addFragment(screen)

        try { waitUntil("the tariff's facts") {
            textsIn(screen.view).containsAll(listOf("Unlimitiert telefonieren", "30 GB Daten in AT", "5G"))
        } } catch (e: AssertionError) { throw AssertionError(textsIn(host.window.decorView).toString(), e) }
    }
}
