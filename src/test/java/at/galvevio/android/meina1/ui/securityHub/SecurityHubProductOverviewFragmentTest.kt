package at.galvevio.android.meina1.ui.securityHub

import at.galvevio.android.meina1.ContentHost
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.clickText
import at.galvevio.android.meina1.loggedInGateway
import at.galvevio.android.meina1.resetApp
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

/** J50: the security hub overview lists the line's booked products (SEC-MYO-HUB) and a tap opens the product. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w411dp-h3000dp")
class SecurityHubProductOverviewFragmentTest {

    private val app = RuntimeEnvironment.getApplication() as MeinA1Application
    private lateinit var gateway: MiddlewareStandIn
    private lateinit var host: ContentHost

    @Before
    fun logIn() {
        gateway = loggedInGateway(app)
        host = Robolectric.buildActivity(ContentHost::class.java).setup().get()
    }

    @After
    fun tearDown() {
        gateway.stop()
        resetApp()
    }

    @Test
    fun theInternetProtectionIsListedAndOpensItsDevicesPage() {
        val overview = SecurityHubProductOverviewFragment()
        host.addFragment(overview)
        waitUntil("the booked products") { "Internetschutz" in textsIn(overview.view) }
        // The mobile line holds it and the fixed line may still book it: one of two devices.
        assertTrue(textsIn(overview.view).toString(),
            app.getString(R.string.security_hub_devices_current_title, 1, 2) in textsIn(overview.view))

        clickText(overview.view, "Internetschutz")
        waitUntil("the online protection page") {
            (host.currentFragment as? SecurityHubOnlineProductFragment)?.view?.let { "Internetschutz" in textsIn(it) } == true
        }
    }
}
