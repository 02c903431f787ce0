package at.galvevio.android.meina1.ui.a1apps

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

/** J52: the carrier's other apps (CONTENT-GET apps/v5/featuredApps.json), each offered for install when missing. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w411dp-h3000dp")
class A1AppsFragmentTest {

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
    fun theAppsAreListedWithTheirInstallButton() {
        val host = Robolectric.buildActivity(ContentHost::class.java).setup().get()
        val screen = A1AppsFragment()
        host.addFragment(screen)

        val install = app.getString(at.galvevio.android.meina1.R.string.app_install_button_label)
        try {
            waitUntil("the account's apps") {
                textsIn(screen.view).containsAll(listOf("Kundenservice App", "TV App", "Fernsehen auf allen Geräten", install))
            }
        } catch (e: AssertionError) {
            throw AssertionError(textsIn(host.window.decorView).toString(), e)
        }
    }
}
