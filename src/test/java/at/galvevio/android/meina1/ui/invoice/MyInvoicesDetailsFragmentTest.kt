package at.galvevio.android.meina1.ui.invoice

import android.content.Intent
import at.galvevio.android.meina1.ContentHost
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.clickText
import at.galvevio.android.meina1.loggedInGateway
import at.galvevio.android.meina1.resetApp
import at.galvevio.android.meina1.textsIn
import at.galvevio.android.meina1.ui.core.MeinA1Application
import at.galvevio.android.meina1.waitUntil
import at.galvevio.android.meina1.providers.common.MyInvoicesProvider
import kotlinx.coroutines.runBlocking
import middleware.MiddlewareStandIn
import org.koin.java.KoinJavaComponent.get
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

/** J20: an invoice's details (UNIINV-DTL); J21: its PDF (UNIINV-DTL-PDF) downloaded and handed to a viewer. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w411dp-h3000dp")
class MyInvoicesDetailsFragmentTest {

    private val app = RuntimeEnvironment.getApplication() as MeinA1Application
    private lateinit var gateway: MiddlewareStandIn
    private lateinit var host: ContentHost

    @Before
    fun openTheOctoberInvoice() {
        gateway = loggedInGateway(app)
        // The main page does this at its start, before any invoice screen.
        runBlocking { get<MyInvoicesProvider>(MyInvoicesProvider::class.java).updateInvoicesBadge() }
        host = Robolectric.buildActivity(ContentHost::class.java).setup().get()
        val list = MyInvoicesPostpaidFragment()
        host.addFragment(list)
        waitUntil("the invoices") { "36,10 €" in textsIn(list.view) }
        clickText(list.view, "36,10 €")
        waitUntil("the details page") { (host.currentFragment as? MyInvoicesDetailsFragment)?.binding?.invoiceContainer?.childCount ?: 0 > 0 }
    }

    @After
    fun tearDown() {
        gateway.stop()
        resetApp()
    }

    @Test
    fun theDetailsShowTheChargesOfTheChosenInvoice() {
        val shown = textsIn(host.currentFragment!!.view)
        // October: tariff 29.90, roaming 1.30, provider charges 4.90; the zero charges get no row.
        assertTrue(shown.toString(), shown.any { it.startsWith(app.getString(R.string.housecharge_roaming_position_label)) })
        assertTrue(shown.toString(), shown.none { it.startsWith(app.getString(R.string.housecharge_national_position_label)) })
        assertEquals(3, (host.currentFragment as MyInvoicesDetailsFragment).binding!!.invoiceContainer.childCount)
    }

    @Test
    fun thePdfIsDownloadedAndOpened() {
        val details = host.currentFragment as MyInvoicesDetailsFragment
        clickText(details.view, app.getString(R.string.invoice_details_button_more_info))

        lateinit var viewer: Intent
        waitUntil("the PDF viewer intent") { shadowOf(host).nextStartedActivity?.also { viewer = it } != null }
        assertEquals(Intent.ACTION_VIEW, viewer.action)
        assertEquals("application/pdf", viewer.type)
        // The viewer gets the app's own copy of the file.
        val file = app.filesDir.parentFile!!.walkTopDown().first { it.isFile && it.name == viewer.data!!.lastPathSegment }
        val pdf = String(file.readBytes(), Charsets.ISO_8859_1)
        assertTrue(pdf.startsWith("%PDF"))
        assertTrue(pdf.contains("R-2026-10-0042"))
    }
}
