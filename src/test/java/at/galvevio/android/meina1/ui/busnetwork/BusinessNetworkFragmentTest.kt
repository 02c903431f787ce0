package at.galvevio.android.meina1.ui.busnetwork

import android.widget.CompoundButton
import at.galvevio.android.meina1.loggedInGateway
import at.galvevio.android.meina1.preloadProductPageServices
import at.galvevio.android.meina1.waitUntil
import at.galvevio.android.meina1.viewsIn
import at.galvevio.android.meina1.lineData
import at.galvevio.android.meina1.resetApp
import at.galvevio.android.meina1.ui.core.MeinA1Application
import at.galvevio.android.meina1.ui.settings.callsandforwarding.CallForwardingOverlayActivity
import middleware.MiddlewareStandIn
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.LooperMode

/** J48: the business network page dials the line into its hunting group (CALL-HUNTGRP, CALL-SET-HUNTGRP). */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class BusinessNetworkFragmentTest {

    private val app = RuntimeEnvironment.getApplication() as MeinA1Application
    private lateinit var gateway: MiddlewareStandIn

    @Before
    fun logIn() {
        gateway = loggedInGateway(app)
        preloadProductPageServices()
    }

    @After
    fun tearDown() {
        gateway.stop()
        resetApp()
    }

    @Test
    fun dialingIntoTheHuntingGroupIsStored() {
        val activity = Robolectric.buildActivity(CallForwardingOverlayActivity::class.java).setup().get()
        val screen = BusinessNetworkFragment()
        activity.showFragment(screen, false)
        // The account's line is not dialled in.
        waitUntil("the hunting group switch") { viewsIn<CompoundButton>(screen.view).isNotEmpty() }
        val switch = viewsIn<CompoundButton>(screen.view).first()
        assertTrue(!switch.isChecked)

        switch.performClick()

        waitUntil("dialled in at the middleware") { gateway.lineData("CALL-HUNTGRP").path("active").asBoolean() }
        assertTrue(gateway.lineData("CALL-HUNTGRP").path("active").asBoolean())
    }
}
