package at.galvevio.android.meina1.ui.settings

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.view.View
import android.widget.CompoundButton
import at.galvevio.android.meina1.ContentHost
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.clickText
import at.galvevio.android.meina1.lineData
import at.galvevio.android.meina1.loggedInGateway
import at.galvevio.android.meina1.preloadProductPageServices
import at.galvevio.android.meina1.resetApp
import at.galvevio.android.meina1.textsIn
import at.galvevio.android.meina1.ui.core.GeneralSuccessOverlayActivity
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowDialog

/** J44: cost control: the roaming cost limit, changed with the customer password (CALL-ROAM, CALL-SET-ROAM), and the limit notification (CALL-LIMIT-NOTIFICATION). */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class CostControlDetailFragmentTest {

    private val app = RuntimeEnvironment.getApplication() as MeinA1Application
    private lateinit var gateway: MiddlewareStandIn
    private lateinit var screen: CostControlDetailFragment

    @Before
    fun openTheCostLimits() {
        gateway = loggedInGateway(app)
        preloadProductPageServices()
        val host = Robolectric.buildActivity(ContentHost::class.java).setup().get()
        val costControl = CostControlFragment()
        host.addFragment(costControl)
        val entry = app.getString(R.string.my_tariff_cost_control)
        // The page's title reads as the entry; the entry's row shows once the page has loaded.
        waitUntil("the cost control page") { textsIn(costControl.view).count { it == entry } == 2 }
        clickText(costControl.view, entry)
        waitUntil("the cost limits") {
            (host.currentFragment as? CostControlDetailFragment)?.let { app.getString(R.string.coco_roaming_limit_header) in textsIn(it.view) } == true
        }
        screen = host.currentFragment as CostControlDetailFragment
    }

    @After
    fun tearDown() {
        gateway.stop()
        resetApp()
    }

    private fun activeRoamingLimit() = gateway.lineData("CALL-ROAM").path("limits").filter { it.path("active").asBoolean() }.map { it.path("limitId").asText() }

    /** Picks the second roaming limit in the chooser and answers the KKW overlay it opens with the password. */
    private fun chooseTheSecondLimit(kkw: String) {
        clickText(screen.view, app.getString(R.string.coco_roaming_limit_header))
        waitUntil("the limit chooser") { ShadowDialog.getLatestDialog()?.isShowing == true }
        shadowOf(ShadowDialog.getLatestDialog() as AlertDialog).clickOnItem(1)
        waitUntil("the KKW overlay") { shadowOf(app).peekNextStartedActivity() != null }
        assertEquals(EnterKKWOverlayActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
        screen.onActivityResult(456, Activity.RESULT_OK, Intent().putExtra("KKW_ARG", kkw))
    }

    @Test
    fun theChosenRoamingLimitIsSavedWithTheCustomerPassword() {
        chooseTheSecondLimit(gateway.account().path("kkw").asText())

        waitUntil("the new limit at the middleware") { activeRoamingLimit() == listOf("L150") }
        waitUntil("the success overlay") { shadowOf(app).peekNextStartedActivity() != null }
        assertEquals(GeneralSuccessOverlayActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
    }

    @Test
    fun aWrongCustomerPasswordKeepsTheLimit() {
        chooseTheSecondLimit("0000")

        waitUntil("the error screen") { screen.binding?.errorScreen?.visibility == View.VISIBLE }
        assertEquals(listOf("L60"), activeRoamingLimit())
    }

    @Test
    fun theLimitNotificationIsSwitchedOn() {
        // The switch row is near the end of the list.
        screen.binding!!.list.scrollToPosition(screen.binding!!.list.adapter!!.itemCount - 1)
        waitUntil("the notification switch") { viewsIn<CompoundButton>(screen.view).isNotEmpty() }
        val switch = viewsIn<CompoundButton>(screen.view).single()
        assertTrue(!switch.isChecked)

        switch.performClick()

        waitUntil("the notification on at the middleware") { gateway.lineData("CALL-LIMIT-NOTIFICATION").path("enabled").asBoolean() }
    }
}
