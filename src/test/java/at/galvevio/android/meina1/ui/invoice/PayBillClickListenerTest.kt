/*
 * Taps the open November row on the invoice list, then the pay button on its details, and waits
 * until the webview fragment has loaded the payment page. The expected address carries the account
 * and invoice identifiers and the amount without its decimal separator, 34,80 € becoming 3480, so
 * the check covers how the app builds the payment address from the invoice data.
 */
package at.galvevio.android.meina1.ui.invoice

import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.clickText
import at.galvevio.android.meina1.loggedInGateway
import at.galvevio.android.meina1.openInvoices
import at.galvevio.android.meina1.resetApp
import at.galvevio.android.meina1.textsIn
import at.galvevio.android.meina1.ui.core.A1WebviewFragment
import at.galvevio.android.meina1.ui.core.MainPageActivity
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode

/** An open invoice is paid on the payment page, named by the shipped remote config template for the customer's account. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w411dp-h3000dp")
class PayBillClickListenerTest {

    private val app = RuntimeEnvironment.getApplication() as MeinA1Application
    private lateinit var gateway: MiddlewareStandIn

    @Before
    fun logIn() {
        // Each test logs in anew against its own gateway; tearDown stops it.
        gateway = loggedInGateway(app)
    }

    @After
    fun tearDown() {
        gateway.stop()
        resetApp()
    }

    @Test
    fun theOpenInvoiceIsPaidForItsAmount() {
        val main = Robolectric.buildActivity(MainPageActivity::class.java).setup().get()
        // November's row (open, 34.80).
        clickText(openInvoices(main).view, "November 2026")
        // The pay button's text appearing marks the details page as loaded.
        waitUntil("the details page") { app.getString(R.string.invoice_details_button_pay) in textsIn(main.currentFragment?.view) }
        clickText(main.currentFragment?.view, app.getString(R.string.invoice_details_button_pay))

        waitUntil("the payment page") {
            val page = main.currentFragment as? A1WebviewFragment
            // lastLoadedUrl is the last address given to the webview; startsWith lets further
            // query parameters follow the amount.
            page?.binding?.webView?.let { shadowOf(it).lastLoadedUrl }
                ?.startsWith("https://www.mobile-portal.example/rechnung/bezahlen?ban=700100200&ben=1&invoice=R-2026-11-0042&amount=3480") == true
        }
    }
}
