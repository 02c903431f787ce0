package at.galvevio.android.meina1.ui.invoice

import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.loggedInGateway
import at.galvevio.android.meina1.openInvoices
import at.galvevio.android.meina1.resetApp
import at.galvevio.android.meina1.textsIn
import at.galvevio.android.meina1.ui.core.MainPageActivity
import at.galvevio.android.meina1.ui.core.MeinA1Application
import at.galvevio.android.meina1.waitUntil
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.node.ObjectNode
import middleware.MiddlewareStandIn
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode

/** J19: the Rechnungen tab lists the mobile line's invoices (UNIINV-SUM-MOB), open ones before paid ones, and the due-date rule. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w411dp-h3000dp")
class MyInvoicesPostpaidFragmentTest {

    private val app = RuntimeEnvironment.getApplication() as MeinA1Application
    private lateinit var gateway: MiddlewareStandIn

    @After
    fun tearDown() {
        gateway.stop()
        resetApp()
    }

    /** Logs in and opens the Rechnungen tab of the main page; the texts of its list once all three invoices show. */
    private fun openInvoiceList(account: JsonNode? = null): List<String> {
        gateway = loggedInGateway(app, account)
        val list = openInvoices(Robolectric.buildActivity(MainPageActivity::class.java).setup().get())
        waitUntil("the three invoices") { textsIn(list.view).containsAll(listOf("34,80 €", "36,10 €", "33,70 €")) }
        return textsIn(list.view)
    }

    @Test
    fun theInvoicesAreListedOpenBeforePaid() {
        val shown = openInvoiceList()

        val open = shown.indexOf(app.getString(R.string.invoices_open_invoices_separator))
        val paid = shown.indexOf(app.getString(R.string.invoices_closed_invoices_separator))
        assertTrue(shown.toString(), open in 0 until shown.indexOf("34,80 €"))
        assertTrue(shown.toString(), shown.indexOf("34,80 €") < paid && paid < shown.indexOf("36,10 €"))
    }

    @Test
    fun anOpenInvoicePastItsDueDateIsOutstandingAndOneNotYetDueShowsItsDueDate() {
        val account = MiddlewareStandIn().account()
        val october = account.path("subscriptions").path(0).path("data").path("UNIINV-SUM-MOB").path("invoices").path(1) as ObjectNode
        october.put("paymentStatus", "OPEN").put("invoiceDueDate", "2099-10-15")

        val shown = openInvoiceList(account)

        // November (due 15.11.2026) is overdue; October is open but not due yet, so both are open invoices.
        assertTrue(shown.toString(), shown.contains(app.getString(R.string.invoices_card_item_outstanding)))
        assertTrue(shown.toString(), shown.contains(app.getString(R.string.invoices_text_due_date, "15.10.2099")))
        assertTrue(shown.toString(), shown.indexOf(app.getString(R.string.invoices_closed_invoices_separator)) > shown.indexOf("36,10 €"))
    }
}
