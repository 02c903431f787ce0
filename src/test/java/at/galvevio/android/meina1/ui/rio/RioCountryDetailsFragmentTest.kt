package at.galvevio.android.meina1.ui.rio

import android.os.Bundle
import at.galvevio.android.meina1.loggedInGateway
import at.galvevio.android.meina1.preloadProductPageServices
import at.galvevio.android.meina1.waitUntil
import at.galvevio.android.meina1.textsIn
import at.galvevio.android.meina1.resetApp
import at.galvevio.android.meina1.ui.core.MeinA1Application
import at.galvevio.android.meina1.ui.settings.callsandforwarding.CallForwardingOverlayActivity
import middleware.MiddlewareStandIn
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.LooperMode

/** J49: the roaming info of a country (RIO-QUERY-BATCH by its MCC) shows what calls, messages and data cost there. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class RioCountryDetailsFragmentTest {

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

    private fun show(mcc: String): RioCountryDetailsFragment {
        val activity = Robolectric.buildActivity(CallForwardingOverlayActivity::class.java).setup().get()
        // As the country list opens it.
        val screen = RioCountryDetailsFragment().apply { arguments = Bundle().apply { putString("RIO_MCC_ARG", mcc) } }
        activity.showFragment(screen, false)
        return screen
    }

    @Test
    fun theCountrysRatesAreShown() {
        val screen = show("222")

        waitUntil("Italy's roaming rates") { textsIn(screen.view).any { "5 GB EU-Roaming inklusive" in it } }
        val texts = textsIn(screen.view)
        assertTrue(texts.toString(), texts.any { "Telefonieren wie in Österreich" in it })
        assertTrue(texts.toString(), texts.any { "SMS wie in Österreich" in it })
    }

    @Test
    fun aCountryWithoutDataRatesHidesTheDataBlock() {
        val screen = show("310")

        waitUntil("the USA's call rates") { textsIn(screen.view).any { "2,00 pro Minute" in it } }
        assertTrue(screen.binding!!.rioDataInfoBlock.visibility != android.view.View.VISIBLE)
    }
}
