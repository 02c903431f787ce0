package at.galvevio.android.meina1.ui.core

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.Button
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.loggedInGateway
import at.galvevio.android.meina1.preloadProductPageServices
import at.galvevio.android.meina1.resetApp
import at.galvevio.android.meina1.viewsIn
import at.galvevio.android.meina1.waitUntil
import at.galvevio.android.meina1.ui.settings.PukFragment
import at.galvevio.android.meina1.ui.settings.callsandforwarding.CallForwardingOverlayActivity
import middleware.MiddlewareStandIn
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.LooperMode

/** Error screen of the pages on app_view (PUK, VAS, multiring, business network, tariff) when the middleware refuses. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class ErrorScreenFragmentTest {

    private val app = RuntimeEnvironment.getApplication() as MeinA1Application
    private lateinit var gateway: MiddlewareStandIn

    @Before
    fun logIn() {
        gateway = loggedInGateway(app)
        preloadProductPageServices()
    }

    @After
    fun tearDown() {
        gateway.stop()
        resetApp()
    }

    @Test
    fun aRefusedPukRequestShowsTheErrorScreen() {
        val activity = Robolectric.buildActivity(CallForwardingOverlayActivity::class.java).setup().get()
        val screen = PukFragment()
        activity.showFragment(screen, false)
        waitUntil("the PUK button") { viewsIn<Button>(screen.view).isNotEmpty() }

        // A wrong customer password (KKW): PUK-KKW answers with an error.
        screen.onActivityResult(456, Activity.RESULT_OK, Intent().putExtra("KKW_ARG", "0000"))

        waitUntil("the error screen") { screen.view?.findViewById<View>(R.id.error_screen)?.visibility == View.VISIBLE }
    }
}
