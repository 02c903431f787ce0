package at.galvevio.android.meina1.ui.invoice

import at.galvevio.android.meina1.ContentHost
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
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode

/** J19: the invoices of the mobile line (UNIINV-SUM-MOB), open ones before paid ones. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w411dp-h3000dp")
class MyInvoicesPostpaidFragmentTest {

    private val app = RuntimeEnvironment.getApplication() as MeinA1Application
    private lateinit var gateway: MiddlewareStandIn

    @Before
    fun logIn() {
        gateway = loggedInGateway(app)
        // The main page does this at its start, before any invoice screen.
        runBlocking { get<MyInvoicesProvider>(MyInvoicesProvider::class.java).updateInvoicesBadge() }
    }

    @After
    fun tearDown() {
        gateway.stop()
        resetApp()
    }

    @Test
    fun theInvoicesAreListedOpenBeforePaid() {
        val host = Robolectric.buildActivity(ContentHost::class.java).setup().get()
        val screen = MyInvoicesPostpaidFragment()
        host.addFragment(screen)

        try { waitUntil("the three invoices") { textsIn(screen.view).containsAll(listOf("34,80 €", "36,10 €", "33,70 €")) } } catch (e: AssertionError) { throw AssertionError(textsIn(host.window.decorView).toString() + " " + host.supportFragmentManager.fragments + " " + dump(screen.view), e) }
        val shown = textsIn(screen.view)
        val open = shown.indexOf(app.getString(at.galvevio.android.meina1.R.string.invoices_open_invoices_separator))
        val paid = shown.indexOf(app.getString(at.galvevio.android.meina1.R.string.invoices_closed_invoices_separator))
        assertTrue(shown.toString(), open in 0 until shown.indexOf("34,80 €"))
        assertTrue(shown.toString(), shown.indexOf("34,80 €") < paid && paid < shown.indexOf("36,10 €"))
    }
}

private fun dump(v: android.view.View?, d: String = ""): String = if (v == null) "" else d + v.javaClass.simpleName + "#" + (try { v.resources.getResourceEntryName(v.id) } catch (e: Exception) { "" }) + ":" + v.visibility + "\n" + (if (v is android.view.ViewGroup) (0 until v.childCount).joinToString("") { dump(v.getChildAt(it), "$d ") } else "")
