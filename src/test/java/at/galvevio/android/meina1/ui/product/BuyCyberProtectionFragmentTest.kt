package at.galvevio.android.meina1.ui.product

import android.net.ConnectivityManager
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.TextView
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.clickText
import at.galvevio.android.meina1.fetchedRemoteConfig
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
import org.junit.Assert.assertFalse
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

/** A cyber protection offered on the product page (CYPI-AVL) is ordered (CYPI-ORDER) and then held (CYPI-MY, CYPI-MY-DTL). */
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
        fetchedRemoteConfig("product_cache_timeout_millis" to "0")
        gateway.stop()
        resetApp()
    }

    /** From the main page to the line's product page and its cyber protection row, which opens the offers. */
    private fun openTheOffers(main: MainPageActivity) {
        val product = openProductPage(main, "Mein Handy")
        waitUntil("the cyber protection row") { app.getString(R.string.cyber_protection) in textsIn(product.view) }
        clickText(product.view, app.getString(R.string.cyber_protection))
        waitUntil("the offers") { "Cyber-Schutz Familie" in textsIn(main.currentFragment?.view) }
    }

    @Test
    fun theChosenProtectionIsOrderedAndThenShown() {
        val page = Robolectric.buildActivity(MainPageActivity::class.java).setup()
        val main = page.get()
        openTheOffers(main)
        // The offers page is headed by its title.
        assertTrue(app.getString(R.string.buy_cyber_protection) in textsIn(main.currentFragment?.view))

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

        // Offline the order fails, and so does the error screen's retry: the loading view goes again, not left over the error.
        val connectivity = app.getSystemService(ConnectivityManager::class.java)!!
        val online = connectivity.activeNetworkInfo
        shadowOf(connectivity).setActiveNetworkInfo(null)
        detail.findViewById<View>(R.id.buy_button)!!.performClick()
        val errorScreen = detail.findViewById<View>(R.id.error_screen)!!
        waitUntil("the error screen") { app.getString(R.string.retry) in textsIn(errorScreen) }
        clickText(errorScreen, app.getString(R.string.retry))
        waitUntil("the loading view gone") { detail.findViewById<View>(R.id.buy_cyber_protection_loading)!!.visibility == View.GONE }
        shadowOf(connectivity).setActiveNetworkInfo(online)

        // The order goes out with terms and renewal accepted, whether or not the boxes are ticked.
        assertFalse(box.isChecked)
        detail.findViewById<View>(R.id.buy_button)!!.performClick()
        waitUntil("the protection at the middleware") { gateway.lineData("CYPI-MY").path("insuranceId").asText() == "CYPI-FAMILY" }
        waitUntil("the success page") { detail.currentFragment is GeneralSuccessOverlayFragment }

        // Back on the main page the held protection is shown: title, name, price, end date, report row and links, one below the other.
        page.pause().resume()
        waitUntil("my cyber protection") { main.currentFragment is MyCyberProtectionFragment && "Cyber-Schutz Familie" in textsIn(main.currentFragment?.view) }
        val mine = main.currentFragment!!.requireView()
        val rows = listOf(R.id.name_text, R.id.info_row, R.id.cyber_protection_bound_until, R.id.report_row, R.id.device_management_link, R.id.cyber_protection_policylink)
            .map { mine.findViewById<View>(it)!! }
        rows.zipWithNext { above, below -> assertTrue(above.bottom <= below.top && below.height > 0) }
        val labels = listOf(R.string.myproduct_lentman, R.string.recurring_charge, R.string.cyber_protection_end_date, R.string.cyber_protection_report,
            R.string.cyber_protection_device_management, R.string.cyber_protection_policy).map { app.getString(it) }
        assertTrue(textsIn(mine).toString(), textsIn(mine).containsAll(labels))
        // The policy link opens the policy in the web view.
        clickText(mine, app.getString(R.string.cyber_protection_policy))
        waitUntil("the policy page") { main.currentFragment is at.galvevio.android.meina1.ui.core.A1WebviewFragment }
    }

    @Test
    fun anOrderDropsTheKeptProductDataSoTheProtectionIsShown() {
        // Answers are kept for an hour, so the protection shows only if the order drops the kept "none held".
        fetchedRemoteConfig("product_cache_timeout_millis" to "3600000")
        val page = Robolectric.buildActivity(MainPageActivity::class.java).setup()
        val main = page.get()
        openTheOffers(main)
        var row: View? = viewsIn<TextView>(main.currentFragment?.view).first { it.text.toString() == "Cyber-Schutz Familie" }
        while (row != null && viewsIn<Button>(row).isEmpty()) row = row.parent as? View
        viewsIn<Button>(row).first().performClick()
        val (detail, _) = startedActivity(main, BuyCyberProtectionDetailActivity::class.java)
        waitUntil("the offer's details") { textsIn(detail.currentFragment?.view).any { "Cyber-Schutz Familie" in it } }
        detail.findViewById<View>(R.id.buy_button)!!.performClick()
        waitUntil("the success page") { detail.currentFragment is GeneralSuccessOverlayFragment }

        page.pause().resume()
        waitUntil("my cyber protection") { main.currentFragment is MyCyberProtectionFragment && "Cyber-Schutz Familie" in textsIn(main.currentFragment?.view) }
    }
}
