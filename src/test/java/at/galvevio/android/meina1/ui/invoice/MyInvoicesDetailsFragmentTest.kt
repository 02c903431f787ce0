/*
 * Opens one invoice's details from the invoice list, picked by its amount text, and checks its
 * charge rows and its PDF download. Setup logs in against a MiddlewareStandIn, builds
 * MainPageActivity, taps the amount and waits until the details fragment's invoice container has
 * rows, so both tests start on that screen. The PDF test follows the viewer intent's URI back to
 * the file the app wrote under its data folder.
 */
package at.galvevio.android.meina1.ui.invoice

import android.content.Intent
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.clickText
import at.galvevio.android.meina1.loggedInGateway
import at.galvevio.android.meina1.openInvoices
import at.galvevio.android.meina1.resetApp
import at.galvevio.android.meina1.textsIn
import at.galvevio.android.meina1.ui.core.MainPageActivity
import at.galvevio.android.meina1.ui.core.MeinA1Application
import at.galvevio.android.meina1.waitUntil
import middleware.MiddlewareStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode

/** An invoice's details (UNIINV-DTL) from the Rechnungen tab; its PDF (UNIINV-DTL-PDF) downloaded and handed to a viewer. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w411dp-h3000dp")
class MyInvoicesDetailsFragmentTest {

    private val app = RuntimeEnvironment.getApplication() as MeinA1Application
    private lateinit var gateway: MiddlewareStandIn
    /**
     * Kept from setup so each test can read the current fragment.
     */
    private lateinit var main: MainPageActivity

    @Before
    fun openTheOctoberInvoice() {
        gateway = loggedInGateway(app)
        main = Robolectric.buildActivity(MainPageActivity::class.java).setup().get()
        val list = openInvoices(main)
        // The amount text is both the wait condition and the row that gets clicked.
        waitUntil("the October invoice") { "36,10 €" in textsIn(list.view) }
        clickText(list.view, "36,10 €")
        // The as? and ?. chain falls back to 0 while the details fragment or its binding is
        // missing, so the wait also covers the fragment switch.
        waitUntil("the details page") { (main.currentFragment as? MyInvoicesDetailsFragment)?.binding?.invoiceContainer?.childCount ?: 0 > 0 }
    }

    @After
    fun tearDown() {
        gateway.stop()
        resetApp()
    }

    @Test
    fun theDetailsShowEveryChargeOfTheChosenInvoice() {
        val details = main.currentFragment as MyInvoicesDetailsFragment
        val rows = details.binding!!.invoiceContainer
        // October: tariff 29.90, roaming 1.30, provider charges 4.90, one under the other; the zero charges get no row.
        assertEquals(3, rows.childCount)
        // Each row from the second on must start at or below the previous row's bottom and have
        // height, so overlapping or empty rows fail.
        assertTrue((1 until rows.childCount).all { rows.getChildAt(it).top >= rows.getChildAt(it - 1).bottom && rows.getChildAt(it).height > 0 })
        val shown = textsIn(rows)
        // Amounts are matched as substrings, since a row's text may carry a label or currency
        // around them; the shown texts form the failure message.
        assertTrue(shown.toString(), listOf("29,90", "1,30", "4,90").all { amount -> shown.any { amount in it } })
        assertTrue(shown.toString(), shown.any { it.startsWith(app.getString(R.string.housecharge_roaming_position_label)) })
        // The roaming label must start some row and the national label none, matching the zero
        // charges left out.
        assertTrue(shown.toString(), shown.none { it.startsWith(app.getString(R.string.housecharge_national_position_label)) })
        // The invoice's billing period stands under its title.
        val period = details.binding!!.summary.detailView
        // The en dash is written as an escape, and the period text must match exactly.
        assertEquals("01.10. \u2013 31.10.2026", period.text.toString())
        assertTrue(period.height > 0)
        // The payment status and the charges come under their headings.
        assertTrue(textsIn(details.view).containsAll(listOf(app.getString(R.string.invoice_details_status_title), app.getString(R.string.invoice_details_status_breakdown))))
    }

    @Test
    fun thePdfIsDownloadedAndOpened() {
        clickText(main.currentFragment!!.view, app.getString(R.string.invoice_details_button_more_info))

        lateinit var viewer: Intent
        // nextStartedActivity removes the recorded intent from the queue, so it is kept in viewer
        // the moment it appears.
        waitUntil("the PDF viewer intent") { shadowOf(main).nextStartedActivity?.also { viewer = it } != null }
        assertEquals(Intent.ACTION_VIEW, viewer.action)
        assertEquals("application/pdf", viewer.type)
        // The viewer gets the app's own copy of the file.
        val file = app.filesDir.parentFile!!.walkTopDown().first { it.isFile && it.name == viewer.data!!.lastPathSegment }
        // ISO-8859-1 maps each byte to one char, so the binary PDF reads as text without decoding
        // errors.
        val pdf = String(file.readBytes(), Charsets.ISO_8859_1)
        assertTrue(pdf.startsWith("%PDF"))
        assertTrue(pdf.contains("R-2026-10-0042"))
    }
}
