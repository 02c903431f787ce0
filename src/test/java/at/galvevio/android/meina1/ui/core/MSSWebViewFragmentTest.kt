/*
 * Opens the invoices tab through openInvoices, taps the pay-with row, and checks that
 * MSSWebViewFragment's WebView loads the page the middleware names. The check reads the last
 * loaded URL through Robolectric's WebView shadow. It compares only the start of that URL.
 */
package at.galvevio.android.meina1.ui.core

import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.clickText
import at.galvevio.android.meina1.loggedInGateway
import at.galvevio.android.meina1.openInvoices
import at.galvevio.android.meina1.resetApp
import at.galvevio.android.meina1.textsIn
import at.galvevio.android.meina1.waitUntil
import middleware.MiddlewareStandIn
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode

/** The direct debit is set up on the middleware's page (MSS-CREATE-SDM-HOME) opened from the Rechnungen tab's "pay with" row. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w411dp-h3000dp")
class MSSWebViewFragmentTest {

    private val app = RuntimeEnvironment.getApplication() as MeinA1Application
    /**
     * Set in logIn before each test and stopped in tearDown.
     */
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
    fun theDirectDebitPageTheMiddlewareNamesIsLoaded() {
        val main = Robolectric.buildActivity(MainPageActivity::class.java).setup().get()
        val invoices = openInvoices(main)
        // The row's title is awaited before the tap, because the invoices fill in under a paused
        // looper.
        waitUntil("the payment method") { app.getString(R.string.invoices_pay_with_title) in textsIn(invoices.view) }
        clickText(invoices.view, app.getString(R.string.invoices_pay_with_title))

        waitUntil("the direct debit page") {
            val page = main.currentFragment as? MSSWebViewFragment
            // Each link of the chain may be null while the page is not current or not yet bound,
            // and == true turns that null into false so the wait goes on. startsWith lets further
            // query parameters follow the vk value.
            page?.binding?.webView?.let { shadowOf(it).lastLoadedUrl }
                ?.startsWith("https://mss.stand-in.example/sdm/home?vk=VK100200300") == true
        }
    }
}
