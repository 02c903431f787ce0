package at.galvevio.android.meina1.ui.options

import at.galvevio.android.meina1.loggedInGateway
import at.galvevio.android.meina1.waitUntil
import at.galvevio.android.meina1.textsIn
import at.galvevio.android.meina1.lineData
import at.galvevio.android.meina1.resetApp
import at.galvevio.android.meina1.ui.core.MeinA1Application
import at.galvevio.android.meina1.ui.core.OverlayActivity
import middleware.MiddlewareStandIn
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** J28: see the active options (OPT-MYO) of the mobile line. */
@RunWith(RobolectricTestRunner::class)
class ActiveOptionsFragmentTest {

    /** A content host as the main page is one: screens are added to it through the ContentManager. */
    class Host : OverlayActivity()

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
    fun theActiveOptionsOfTheAccountAreListed() {
        val host = Robolectric.buildActivity(Host::class.java).setup().get()
        val screen = ActiveOptionsFragment()
        // As the options page's "manage options" link opens it.
        host.addFragment(screen)

        waitUntil("the active option's name in the list") {
            textsIn(screen.view).any { "EU Roaming Plus" in it }
        }
    }
}
