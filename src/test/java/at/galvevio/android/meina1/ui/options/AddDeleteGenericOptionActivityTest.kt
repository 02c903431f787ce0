package at.galvevio.android.meina1.ui.options

import android.content.Intent
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.lineData
import at.galvevio.android.meina1.loggedInGateway
import at.galvevio.android.meina1.resetApp
import at.galvevio.android.meina1.ui.core.GeneralSuccessOverlayFragment
import at.galvevio.android.meina1.ui.core.MeinA1Application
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

/**
 * Add a generic option by its id (OPT-ADD-GENERIC) on the generic option overlay. Nothing in the app starts this
 * screen (README, "Screens that nothing starts"), so it is started as its intent would; without served texts it
 * confirms with its own success texts, not its error text.
 */
@RunWith(RobolectricTestRunner::class)
class AddDeleteGenericOptionActivityTest {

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
    fun addingAGenericOptionMakesItActive() {
        val intent = Intent(app, AddDeleteGenericOptionActivity::class.java)
            .putExtra("OPTION_ID_ARG", "OPT-SPEED")
            .putExtra("ADD_DELETE_TYPE_ARG", AddDeleteGenericOptionFragment.AddDeleteType.ADD)
        val activity = Robolectric.buildActivity(AddDeleteGenericOptionActivity::class.java, intent).setup().get()

        try {
            waitUntil("the success overlay") { activity.currentFragment is GeneralSuccessOverlayFragment }
        } catch (e: AssertionError) {
            throw AssertionError("${e.message}; shown: ${textsIn(activity.window.decorView)}")
        }
        assertTrue(app.getString(R.string.postpaid_options_add_generic_success_headline) in textsIn(activity.currentFragment?.view))
        val active = gateway.lineData("OPT-MYO").path("my").map { it.path("optionId").asText() }
        assertTrue("active options $active", "OPT-SPEED" in active)
    }
}
