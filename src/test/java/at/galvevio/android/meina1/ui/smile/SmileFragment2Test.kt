package at.galvevio.android.meina1.ui.smile

import android.content.Context
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.clickText
import at.galvevio.android.meina1.loggedInGateway
import at.galvevio.android.meina1.netperform.FakeAndroidKeyStore
import at.galvevio.android.meina1.resetApp
import at.galvevio.android.meina1.ui.core.MainPageActivity
import at.galvevio.android.meina1.ui.core.MeinA1Application
import at.galvevio.android.meina1.ui.main.openMorePage
import at.galvevio.android.meina1.ui.main.startedActivity
import at.galvevio.android.meina1.textsIn
import at.galvevio.android.meina1.waitUntil
import middleware.MiddlewareStandIn
import org.junit.After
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

/** The More page's voucher row opens the voucher portal on the page VP-GET-LINK names, after the smile info the first time. */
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
    fun theVoucherRowShowsTheInfoOnceAndLoadsThePortalPage() {
        val activity = Robolectric.buildActivity(MainPageActivity::class.java).setup().get()
        val row = app.getString(R.string.voucher_request)
        val more = openMorePage(activity, row)

        // The first time, the info overlay opens over the page and the portal follows behind it.
        clickText(more.view, row)
        val info = startedActivity(activity, SmileInfoOverlayActivity::class.java)
        assertTrue(textsIn(info.window.decorView).contains(app.getString(R.string.smile_info_text)))
        waitUntil("the voucher portal page") {
            val page = activity.currentFragment as? SmileFragment2
            page?.binding?.webView?.let { shadowOf(it).lastLoadedUrl }
                ?.startsWith("https://vouchers.stand-in.example/portal") == true
        }
        assertTrue(app.getSharedPreferences("at.galvevio.android.meina1_preferences", Context.MODE_PRIVATE).getBoolean("smileInfoShown", false))
    }
}
