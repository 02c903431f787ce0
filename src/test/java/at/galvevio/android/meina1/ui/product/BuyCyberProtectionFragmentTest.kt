package at.galvevio.android.meina1.ui.product

import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.TextView
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.clickText
import at.galvevio.android.meina1.lineData
import at.galvevio.android.meina1.loggedInGateway
import at.galvevio.android.meina1.openProductPage
import at.galvevio.android.meina1.resetApp
import at.galvevio.android.meina1.startedActivity
import at.galvevio.android.meina1.textsIn
import at.galvevio.android.meina1.ui.core.GeneralSuccessOverlayFragment
import at.galvevio.android.meina1.ui.core.MainPageActivity
import at.galvevio.android.meina1.ui.core.MeinA1Application
import at.galvevio.android.meina1.viewsIn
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
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode

/** J33: a cyber protection offered on the product page (CYPI-AVL) is ordered (CYPI-ORDER) and then held (CYPI-MY). */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w411dp-h3000dp")
class BuyCyberProtectionFragmentTest {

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
    fun theChosenProtectionIsOrderedOnceItsTermsAreAccepted() {
        val main = Robolectric.buildActivity(MainPageActivity::class.java).setup().get()
        val product = openProductPage(main, "Mein Handy")
        waitUntil("the cyber protection row") { app.getString(R.string.cyber_protection) in textsIn(product.view) }
        clickText(product.view, app.getString(R.string.cyber_protection))
        waitUntil("the offers") { "Cyber-Schutz Familie" in textsIn(main.currentFragment?.view) }

        // The order button of the family offer's row.
        var row: View? = viewsIn<TextView>(main.currentFragment?.view).first { it.text.toString() == "Cyber-Schutz Familie" }
        while (row != null && viewsIn<Button>(row).isEmpty()) row = row.parent as? View
        viewsIn<Button>(row).first().performClick()
        val (detail, _) = startedActivity(main, BuyCyberProtectionDetailActivity::class.java)
        waitUntil("the offer's details") { textsIn(detail.currentFragment?.view).any { "Cyber-Schutz Familie" in it } }
        // The terms' box stands beside their text, not above it.
        val box = detail.findViewById<CheckBox>(R.id.terms_check_box)!!
        val terms = detail.findViewById<View>(R.id.terms_text)!!
        assertTrue(terms.left >= box.right && terms.top < box.bottom)

        // Without the accepted terms the order is refused and nothing is bought.
        detail.findViewById<View>(R.id.buy_button)!!.performClick()
        waitUntil("the refusal") { (detail.currentFragment as BuyCyberProtectionDetailFragment).errorScreen?.visibility == View.VISIBLE }
        assertEquals("", gateway.lineData("CYPI-MY").path("insuranceId").asText())

        detail.findViewById<CheckBox>(R.id.terms_check_box)!!.performClick()
        detail.findViewById<CheckBox>(R.id.privacy_check_box)!!.performClick()
        detail.findViewById<View>(R.id.buy_button)!!.performClick()
        waitUntil("the protection at the middleware") { gateway.lineData("CYPI-MY").path("insuranceId").asText() == "CYPI-FAMILY" }
        waitUntil("the success page") { detail.currentFragment is GeneralSuccessOverlayFragment }
    }
}
