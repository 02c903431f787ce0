package at.galvevio.android.meina1.ui.smile

import android.content.Context
import android.view.View
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.clickText
import at.galvevio.android.meina1.loggedInGateway
import at.galvevio.android.meina1.netperform.FakeAndroidKeyStore
import at.galvevio.android.meina1.resetApp
import at.galvevio.android.meina1.ui.core.MainPageActivity
import at.galvevio.android.meina1.ui.core.MeinA1Application
import at.galvevio.android.meina1.ui.main.DashboardFragment
import at.galvevio.android.meina1.ui.main.MoreFragment
import at.galvevio.android.meina1.textsIn
import at.galvevio.android.meina1.waitUntil
import middleware.MiddlewareStandIn
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode

/** J51: the More page's voucher row opens the voucher portal on the page VP-GET-LINK names. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w411dp-h2400dp")
class SmileFragment2Test {

    private val app = RuntimeEnvironment.getApplication() as MeinA1Application
    private lateinit var gateway: MiddlewareStandIn

    @Before
    fun logIn() {
        // The More list's fingerprint row asks the credential store, which opens the Android key store.
        FakeAndroidKeyStore.install()
        gateway = loggedInGateway(app)
    }

    @After
    fun tearDown() {
        gateway.stop()
        resetApp()
    }

    @Test
    fun theVoucherRowLoadsThePortalPage() {
        // The info overlay was seen before, so the row opens the portal at once.
        app.getSharedPreferences("at.galvevio.android.meina1_preferences", Context.MODE_PRIVATE)
            .edit().putBoolean("smileInfoShown", true).commit()
        val activity = Robolectric.buildActivity(MainPageActivity::class.java).setup().get()
        waitUntil("the dashboard") { (activity.currentFragment as? DashboardFragment)?.view != null }
        activity.findViewById<View>(R.id.dashboard_header_icon)!!.performClick()
        waitUntil("the voucher row") { app.getString(R.string.voucher_request) in textsIn((activity.currentFragment as? MoreFragment)?.view) }

        clickText(activity.currentFragment!!.view, app.getString(R.string.voucher_request))
        waitUntil("the voucher portal page") {
            val page = activity.currentFragment as? SmileFragment2
            page?.binding?.webView?.let { shadowOf(it).lastLoadedUrl }
                ?.startsWith("https://vouchers.stand-in.example/portal") == true
        }
    }
}
