/*
 * Walks from the line's product page into BusinessNetworkFragment. It checks that the
 * hunting-group switch and the business-network forwarding switch are written through to the
 * MiddlewareStandIn account, and reads them back with lineData. The second test grows the
 * account's hunting group before logging in again, opens HuntingGroupDetailsFragment, and
 * recreates the activity to see where the app lands. Each step waits on visible text because the
 * looper is paused, and the class runs on a 4000dp-tall screen.
 */
package at.galvevio.android.meina1.ui.busnetwork

import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.clickText
import at.galvevio.android.meina1.lineData
import at.galvevio.android.meina1.loggedInGateway
import at.galvevio.android.meina1.openProductPage
import at.galvevio.android.meina1.resetApp
import at.galvevio.android.meina1.switchInRow
import at.galvevio.android.meina1.textsIn
import at.galvevio.android.meina1.ui.core.MainPageActivity
import at.galvevio.android.meina1.ui.core.MeinA1Application
import at.galvevio.android.meina1.waitUntil
import com.fasterxml.jackson.databind.node.ArrayNode
import middleware.MiddlewareStandIn
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowAlertDialog

/**
 * From the product page, the line dials into its hunting group (CALLHLR-GET-HUNTGRP, CALLHLR-SET-HUNTGRP) and
 * forwards from mobile to fixed in the business network (CALLHLR-BN-PMI, CALLHLR-SET-BN-PMI).
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w411dp-h4000dp")
class BusinessNetworkFragmentTest {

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
    fun dialingIntoTheHuntingGroupAndForwardingToFixedAreStored() {
        val main = Robolectric.buildActivity(MainPageActivity::class.java).setup().get()
        // openProductPage returns the page for the line named "Mein Handy", and its view is
        // searched below.
        val page = openProductPage(main, "Mein Handy")
        val row = app.getString(R.string.huntgroup_title)
        waitUntil("the hunting group row") { row in textsIn(page.view) }
        clickText(page.view, row)
        // The line is a member of one hunting group, not dialled in.
        waitUntil("the hunting group") { main.currentFragment is BusinessNetworkFragment && "+4315050100" in textsIn(main.currentFragment?.view) }
        val network = main.currentFragment!!

        // switchInRow finds the switch in the row that shows this number. The check below reads
        // the first member's dialledIn flag back from the account.
        switchInRow(network.requireView(), "+4315050100").performClick()
        waitUntil("dialled in at the middleware") {
            // path(0) is the first member. asBoolean gives false on a missing node, so the wait
            // keeps polling until the flag is stored as true.
            gateway.lineData("CALLHLR-GET-HUNTGRP").path("huntMemberStates").path(0).path("dialledIn").asBoolean()
        }

        val toFixed = app.getString(R.string.bn_pmi_third_title)
        // The wait is on the mobile-to-fixed title before its switch is looked up in the row.
        waitUntil("the business network switches") { toFixed in textsIn(network.view) }
        switchInRow(network.requireView(), toFixed).performClick()
        waitUntil("mobile to fixed at the middleware") { gateway.lineData("CALLHLR-BN-PMI").path("mobileToFixed").asBoolean() }
        // Only mobile to fixed was switched, so fixed to mobile must still read false.
        assertFalse(gateway.lineData("CALLHLR-BN-PMI").path("fixedToMobile").asBoolean())
    }

    @Test
    fun theMainPageComesBackWhenTheScreenIsRecreatedOnTheHuntingGroupDetails() {
        // With more members than the threshold (4) the business network lists the hunting group as one row,
        // which opens its details.
        val account = MiddlewareStandIn().account()
        // at() takes a JSON Pointer, and the cast fails if that node is not an array.
        val members = account.at("/subscriptions/0/data/CALLHLR-GET-HUNTGRP/huntMemberStates") as ArrayNode
        (1..4).forEach { members.addObject().put("huntGroupIsdn", "+431505010$it").put("dialledIn", false) }
        // The gateway from logIn is stopped before a new one starts with the edited account, and
        // tearDown later stops the new one.
        gateway.stop()
        gateway = loggedInGateway(app, account)
        // The controller is kept, not just the activity, so that recreate() can be called later.
        // controller.get() then yields the new activity.
        val controller = Robolectric.buildActivity(MainPageActivity::class.java).setup()
        val page = openProductPage(controller.get(), "Mein Handy")
        val row = app.getString(R.string.huntgroup_title)
        waitUntil("the hunting group row") { row in textsIn(page.view) }
        clickText(page.view, row)
        val groups = app.getString(R.string.action_huntingGroup)
        waitUntil("the hunting group summary") { groups in textsIn(controller.get().currentFragment?.view) }
        clickText(controller.get().currentFragment?.view, groups)
        // +4315050104 is the last of the four added members, numbered +4315050101 to +4315050104.
        waitUntil("the hunting group details") { "+4315050104" in textsIn((controller.get().currentFragment as? HuntingGroupDetailsFragment)?.view) }

        // A rotation recreates the activity, and the fragment manager the details screen it held; the main page opens
        // on the dashboard again.
        controller.recreate()
        waitUntil("the main page again") { "Mein Handy" in textsIn(controller.get().currentFragment?.view) }
        // The wait ends once any AlertDialog has been shown after the recreation.
        waitUntil("the survey offer") { ShadowAlertDialog.getLatestAlertDialog() != null }
    }
}
