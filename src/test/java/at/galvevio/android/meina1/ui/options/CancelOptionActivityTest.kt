package at.galvevio.android.meina1.ui.options

import android.view.View
import android.widget.EditText
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.clickText
import at.galvevio.android.meina1.lineData
import at.galvevio.android.meina1.loggedInGateway
import at.galvevio.android.meina1.resetApp
import at.galvevio.android.meina1.returnResult
import at.galvevio.android.meina1.startedActivity
import at.galvevio.android.meina1.textsIn
import at.galvevio.android.meina1.ui.core.GeneralSuccessOverlayFragment
import at.galvevio.android.meina1.ui.core.MainPageActivity
import at.galvevio.android.meina1.ui.core.MeinA1Application
import at.galvevio.android.meina1.ui.settings.EnterKKWOverlayActivity
import at.galvevio.android.meina1.waitUntil
import com.google.android.material.textfield.TextInputLayout
import middleware.MiddlewareStandIn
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

/** J30: an active option is cancelled from its row (OPT-MYO-DTL, OPT-DEL-KKW behind the customer password). */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w411dp-h3000dp")
class CancelOptionActivityTest {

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
    fun cancellingAnActiveOptionEndsItAfterTheCustomerPassword() {
        val main = Robolectric.buildActivity(MainPageActivity::class.java).setup().get()
        val list = openActiveOptions(main, "Mein Handy", app.getString(R.string.my_btn_options), "EU Roaming Plus")
        clickText(list.view, app.getString(R.string.options_cancel_button))

        val (cancel, cancelIntent) = startedActivity(main, CancelOptionActivity::class.java)
        waitUntil("the option on the cancel screen") { textsIn(cancel.currentFragment?.view).any { "EU Roaming Plus" in it } }
        clickText(cancel.window.decorView, app.getString(R.string.cancel_confirm_button))

        // The customer password first: a wrong one is refused and nothing is cancelled.
        val (kkw, kkwIntent) = startedActivity(cancel, EnterKKWOverlayActivity::class.java)
        fun confirm(password: String) {
            kkw.findViewById<EditText>(R.id.kkw_enter_input)!!.setText(password)
            kkw.findViewById<View>(R.id.toolbar_primary_button)!!.performClick()
        }
        confirm("0000")
        waitUntil("the wrong password message") {
            kkw.findViewById<TextInputLayout>(R.id.enter_kkw_inputlayout)!!.error == app.getString(R.string.kkw_incorrect_input_message)
        }
        assertTrue("OPT-EU-PLUS" in gateway.lineData("OPT-MYO").path("my").map { it.path("optionId").asText() })
        confirm(gateway.account().path("kkw").asText())
        returnResult(cancel, kkw, kkwIntent)

        waitUntil("the success page") { cancel.currentFragment is GeneralSuccessOverlayFragment }
        assertTrue("OPT-EU-PLUS" !in gateway.lineData("OPT-MYO").path("my").map { it.path("optionId").asText() })

        // Closing the success page: the list is loaded again, without the option.
        cancel.currentFragment!!.requireView().findViewById<View>(R.id.toolbar_primary_button)!!.performClick()
        returnResult(main, cancel, cancelIntent)
        waitUntil("the list without the option") { textsIn(main.currentFragment?.view).none { "EU Roaming Plus" in it } }
    }
}
