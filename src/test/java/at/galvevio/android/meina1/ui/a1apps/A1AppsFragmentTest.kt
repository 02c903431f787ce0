/*
 * Drives MainPageActivity from the More page into A1AppsFragment against a logged-in
 * MiddlewareStandIn gateway. It checks the listed apps and also what a tap does on an app entry
 * that has no package. The looper is paused, so every step waits through waitUntil instead of
 * assuming the UI is ready, and the 3000dp-tall screen gives room for the whole list. Setup
 * installs FakeAndroidKeyStore before logging in, and teardown stops the gateway before resetApp.
 */
package at.galvevio.android.meina1.ui.a1apps

import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.clickText
import at.galvevio.android.meina1.netperform.FakeAndroidKeyStore
import at.galvevio.android.meina1.loggedInGateway
import at.galvevio.android.meina1.resetApp
import at.galvevio.android.meina1.textsIn
import at.galvevio.android.meina1.ui.core.MainPageActivity
import at.galvevio.android.meina1.ui.core.MeinA1Application
import at.galvevio.android.meina1.ui.main.openMorePage
import at.galvevio.android.meina1.waitUntil
import com.fasterxml.jackson.databind.node.ArrayNode
import middleware.MiddlewareStandIn
import org.junit.After
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowToast

/** The More page's row opens the carrier's other apps (CONTENT-GET apps/v5/featuredApps.json), each offered for install when missing. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w411dp-h3000dp")
class A1AppsFragmentTest {

    private val app = RuntimeEnvironment.getApplication() as MeinA1Application
    /**
     * Set in logIn before each test and stopped in tearDown.
     */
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
    fun theAppsAreListedWithTheirInstallButton() {
        val host = Robolectric.buildActivity(MainPageActivity::class.java).setup().get()
        val row = app.getString(R.string.more_header_title)
        // The row's title is passed to openMorePage and then clicked in the view it returns.
        clickText(openMorePage(host, row).view, row)
        waitUntil("the page") { host.currentFragment is A1AppsFragment }
        // The cast is done only after the wait has seen A1AppsFragment as current.
        val screen = host.currentFragment as A1AppsFragment

        val install = app.getString(R.string.app_install_button_label)
        try {
            waitUntil("the account's apps") {
                textsIn(screen.view).containsAll(listOf("Kundenservice App", "TV App", "Fernsehen auf allen Geräten", install))
            }
        } catch (e: AssertionError) {
            // On a timeout, the AssertionError is rethrown with every text in the window as its
            // message, so the failure shows what was on screen.
            throw AssertionError(textsIn(host.window.decorView).toString(), e)
        }
    }

    @Test
    fun aTapOnAnAppWithoutPackageStartsNothing() {
        (gateway.account().path("data").path("CONTENT-GET").path("files").path(0).path("apps") as ArrayNode)
            .addObject().put("name", "Web App").put("description", "Nur im Browser").put("huaweiId", "C100200302")
        // The entry is added to the account before the activity starts, so the list's first load
        // includes it. It carries a name, a description and a huaweiId, but no package key.
        val host = Robolectric.buildActivity(MainPageActivity::class.java).setup().get()
        val row = app.getString(R.string.more_header_title)
        clickText(openMorePage(host, row).view, row)
        // as? gives null while another fragment is current, and textsIn then gets null, so the
        // wait keeps polling.
        waitUntil("the app without package") { "Web App" in textsIn((host.currentFragment as? A1AppsFragment)?.view) }
        // Clears the activities started so far, so the null check below sees only what the tap
        // starts.
        shadowOf(app).clearNextStartedActivities()

        // Its row has no button, and a tap on it opens no store page and tells of no failure.
        clickText(host.currentFragment!!.view, "Web App")
        assertNull(shadowOf(app).nextStartedActivity)
        // getLatestToast covers the whole test, so a toast shown at any point since setup would
        // also fail this check.
        assertNull(ShadowToast.getLatestToast())
    }
}
