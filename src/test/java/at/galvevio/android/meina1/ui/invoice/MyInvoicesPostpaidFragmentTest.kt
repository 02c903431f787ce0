/*
 * Opens the invoice list on the main page and checks its order, its chart and its texts, once with
 * the default data and twice with an edited account. openInvoiceList is the shared path: it logs
 * in, opens the list, waits until three amounts show, keeps the root view in screen and returns
 * the list's texts in the order textsIn gives them. Tests compare indexes in that list to check
 * what stands before what. There is no @Before, so every test must call openInvoiceList, which
 * sets the gateway that tearDown stops.
 */
package at.galvevio.android.meina1.ui.invoice

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.loggedInGateway
import at.galvevio.android.meina1.openInvoices
import at.galvevio.android.meina1.resetApp
import at.galvevio.android.meina1.textsIn
import at.galvevio.android.meina1.ui.core.MainPageActivity
import at.galvevio.android.meina1.ui.core.MeinA1Application
import at.galvevio.android.meina1.ui.widget.statistic.StatisticView
import at.galvevio.android.meina1.viewsIn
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
import org.robolectric.shadows.ShadowDialog

/** The Rechnungen tab lists the mobile line's invoices (UNIINV-SUM-MOB), open ones before paid ones, and the due-date rule; a line notified by SMS is offered the notification settings. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w411dp-h3000dp")
class MyInvoicesPostpaidFragmentTest {

    private val app = RuntimeEnvironment.getApplication() as MeinA1Application
    private lateinit var gateway: MiddlewareStandIn
    /**
     * Set by openInvoiceList and searched by the chart checks.
     */
    private lateinit var screen: View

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
        screen = list.requireView()
        return textsIn(list.view)
    }

    @Test
    fun theInvoicesAreListedOpenBeforePaid() {
        val shown = openInvoiceList()

        val open = shown.indexOf(app.getString(R.string.invoices_open_invoices_separator))
        val paid = shown.indexOf(app.getString(R.string.invoices_closed_invoices_separator))
        // indexOf gives -1 for a missing text, so this range check also fails when the open
        // separator is absent.
        assertTrue(shown.toString(), open in 0 until shown.indexOf("34,80 €"))
        // Example that passes: open separator at 2, November's amount at 4, paid separator at 6,
        // October's amount at 8.
        assertTrue(shown.toString(), shown.indexOf("34,80 €") < paid && paid < shown.indexOf("36,10 €"))
        // The chart's month bars stand apart, their labels on one line.
        val chart = viewsIn<StatisticView>(screen).single()
        val months = viewsIn<RecyclerView>(chart).single()
        // For each bar, its window x and its width, sorted from left to right.
        val bars = (0 until months.childCount).map { months.getChildAt(it).findViewById<View>(R.id.statistic_bar)!! }.map { IntArray(2).also { at -> it.getLocationInWindow(at) }[0] to it.width }.sortedBy { it.first }
        val labels = viewsIn<TextView>(chart).map { IntArray(2).also { at -> it.getLocationInWindow(at) }[1] }
        // The gap is the next bar's left minus the previous bar's right and must be at least 16
        // px; bars at x 40 width 30 and at x 90 leave 20.
        assertTrue(bars.toString(), bars.size == 3 && bars.zipWithNext().all { (a, b) -> b.first - (a.first + a.second) >= 16 })
        // One distinct window y among the three labels means they sit on one line.
        assertTrue(labels.toString(), labels.size == 3 && labels.distinct().size == 1)
    }

    @Test
    fun anOpenInvoicePastItsDueDateIsOutstandingAndOneNotYetDueShowsItsDueDate() {
        val account = MiddlewareStandIn().account()
        // Invoice index 1 is taken as October; it is made open with a due date in the future, so
        // it is not yet due.
        val october = account.path("subscriptions").path(0).path("data").path("UNIINV-SUM-MOB").path("invoices").path(1) as ObjectNode
        october.put("paymentStatus", "OPEN").put("invoiceDueDate", "2099-10-15")

        val shown = openInvoiceList(account)

        // November (due 15.11.2026) is overdue; October is open but not due yet, so both are open invoices.
        assertTrue(shown.toString(), shown.contains(app.getString(R.string.invoices_card_item_outstanding)))
        // The due-date string is formatted with the day.month.year form of the ISO date set above.
        assertTrue(shown.toString(), shown.contains(app.getString(R.string.invoices_text_due_date, "15.10.2099")))
        // The paid separator coming after October's amount shows October now counts among the open
        // invoices.
        assertTrue(shown.toString(), shown.indexOf(app.getString(R.string.invoices_closed_invoices_separator)) > shown.indexOf("36,10 €"))
    }

    @Test
    fun anOnlineUserNotifiedBySmsIsOfferedTheNotificationSettings() {
        val account = MiddlewareStandIn().account()
        (account.path("subscriptions").path(0).path("data").path("UNIINV-SUM-MOB").path("notification") as ObjectNode).put("type", "SMS")

        openInvoiceList(account)

        // The offer comes five seconds after the list shows.
        val title = app.getString(R.string.requestNotificationPermission_title)
        // When there is no dialog or it is closed, the chain passes null to textsIn and the wait
        // goes on.
        waitUntil("the notification settings offer") { title in textsIn(ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView) }
    }
}
