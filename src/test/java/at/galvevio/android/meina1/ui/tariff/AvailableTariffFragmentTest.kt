/*
 * Checks a tariff change for an account whose kkwRequired flag is set, so the change runs through
 * the customer password prompt. logIn edits a fresh account tree before the login: it sets
 * kkwRequired and gives the second TRF-AVL entry a dualDiscount with no amount. The first test
 * answers the prompt by feeding its result straight back. The second test reruns the login with
 * TARIFFS-BEHIND-KKW set and goes through the real prompt screen. Its entered result is then
 * passed to the main activity, which in turn lists the tariffs.
 */
package at.galvevio.android.meina1.ui.tariff

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.clickText
import at.galvevio.android.meina1.lineData
import at.galvevio.android.meina1.loggedInGateway
import at.galvevio.android.meina1.resetApp
import at.galvevio.android.meina1.textsIn
import at.galvevio.android.meina1.viewsIn
import at.galvevio.android.meina1.ui.core.MainPageActivity
import at.galvevio.android.meina1.ui.core.MeinA1Application
import at.galvevio.android.meina1.ui.settings.EnterKKWOverlayActivity
import at.galvevio.android.meina1.waitUntil
import com.fasterxml.jackson.databind.node.ObjectNode
import middleware.MiddlewareStandIn
import org.junit.After
import org.junit.Assert.assertEquals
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

/**
 * From my tariff page (as its change button would; the page shows none) a tariff of the available ones
 * (TRF-AVL) is chosen, its details confirmed, and, as the account changes tariffs only with the customer password,
 * the change is made with it (TRF-CHG-KKW).
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w411dp-h3000dp")
class AvailableTariffFragmentTest {

    /**
     * Reassigned in the second test, so tearDown stops whichever gateway is current.
     */
    private val app = RuntimeEnvironment.getApplication() as MeinA1Application
    private lateinit var gateway: MiddlewareStandIn

    @Before
    fun logInToAnAccountThatAsksForThePassword() {
        // A new MiddlewareStandIn serves only as a source of account data, edited before
        // loggedInGateway starts the gateway with it.
        val account = MiddlewareStandIn().account()
        account.put("kkwRequired", true)
        // Mobil S carries a dual discount that names no amount.
        (account.at("/subscriptions/0/data/TRF-AVL/available/1") as ObjectNode).putObject("dualDiscount")
            .putObject("recurringCharge").put("durationUnit", "MONTHLY")
        // The edited tree is what the logged-in gateway serves.
        gateway = loggedInGateway(app, account)
    }

    @After
    fun tearDown() {
        gateway.stop()
        resetApp()
    }

    @Test
    fun theChosenTariffBecomesMyTariffWithTheCustomerPassword() {
        val activity = Robolectric.buildActivity(MainPageActivity::class.java).setup().get()
        val page = openMyTariff(activity)
        waitUntil("the tariff's facts") { "5G" in textsIn(page.view) }
        // The message carries all page texts so a failure shows what the page held.
        assertFalse(textsIn(page.view).toString(), app.getString(R.string.tariff_prolong) in textsIn(page.view))
        openTariffChange(page)
        waitUntil("the available tariffs") { "Mobil L" in textsIn((activity.currentFragment as? AvailableTariffFragment)?.view) }
        val list = activity.currentFragment!!.requireView().findViewById<RecyclerView>(R.id.recycler_view)!!
        // childCount covers only the RecyclerView's laid-out children, so a row outside the
        // laid-out height would not be found.
        val rows = (0 until list.childCount).map { list.getChildAt(it) }
        // A dual discount without an amount leaves Mobil S at its regular price.
        assertTrue(textsIn(list).toString(), textsIn(rows.first { "Mobil S" in textsIn(it) }).any { "19,90" in it })
        // first throws if no attached row contains Mobil L.
        val row = rows.first { "Mobil L" in textsIn(it) }
        clickText(row, app.getString(R.string.tariff_item_choose))
        lateinit var details: Intent
        // nextStartedActivity consumes the intent; also stores it in details only when it is
        // non-null, ending the wait.
        waitUntil("the tariff change details") { shadowOf(activity).nextStartedActivity?.also { details = it } != null }

        // The details screen runs as a separate activity built from the captured intent.
        val overlay = Robolectric.buildActivity(ChangeTariffDetailsActivity::class.java, details).setup().get()
        val screen = overlay.currentFragment!!
        waitUntil("the chosen tariff's details") { textsIn(screen.view).any { it.startsWith("Mobil L") } }
        // The terms text beside the check box takes room.
        assertTrue(screen.requireView().findViewById<View>(R.id.agb_checkview)!!.findViewById<View>(R.id.link_view)!!.width > 0)
        // The terms box is ticked before the confirm button is clicked.
        screen.requireView().findViewById<View>(R.id.agb_checkview)!!.findViewById<CheckBox>(R.id.checkbox)!!.performClick()
        // The confirm button says what it does.
        assertEquals("Tarif wechseln", app.getString(R.string.tariff_change_details_subtitle))
        clickText(screen.view, app.getString(R.string.tariff_change_details_subtitle))

        // The customer password prompt opens; it hands the entered password back.
        lateinit var prompt: Intent
        waitUntil("the customer password prompt") { shadowOf(overlay).nextStartedActivity?.also { prompt = it } != null }
        // The started activity must be the password prompt, not another screen.
        assertEquals(EnterKKWOverlayActivity::class.java.name, prompt.component?.className)
        // The prompt is not run: its result, RESULT_OK with the account's kkw value under KKW_ARG,
        // is handed straight to the details activity.
        shadowOf(overlay).receiveResult(prompt, Activity.RESULT_OK, Intent().putExtra("KKW_ARG", gateway.account().path("kkw").asText()))

        // The change is confirmed at the middleware by the line's TRF-MYT name.
        waitUntil("Mobil L as my tariff at the middleware") { gateway.lineData("TRF-MYT").path("name").asText() == "Mobil L" }
        // The success page: no rating row while the rating is off, and each link has words.
        val success = screen.requireView().findViewById<View>(R.id.change_tariff_success_layout)!!
        // The success layout becomes visible only after the change.
        waitUntil("the success page") { success.visibility == View.VISIBLE }
        assertFalse(textsIn(success).toString(), app.getString(R.string.rating_row_question) in textsIn(success))
        // Only clickable text views are checked, so plain labels may be empty.
        assertTrue(textsIn(success).toString(), viewsIn<TextView>(success).filter { it.isClickable }.all { it.text.isNotBlank() })
    }

    @Test
    fun tariffsOfferedOnlyWithTheCustomerPasswordAreListedWithTheEnteredOne() {
        // The line lists its tariffs only with the customer password (TRF-AVL off, TRF-AVL-KKW on).
        val account = gateway.account().deepCopy()
        (account.at("/subscriptions/0/data") as ObjectNode).put("TARIFFS-BEHIND-KKW", true)
        gateway.stop()
        // The old gateway is stopped before a new login with the copied account.
        gateway = loggedInGateway(app, account)
        val activity = Robolectric.buildActivity(MainPageActivity::class.java).setup().get()
        openTariffChange(openMyTariff(activity))

        // peek leaves the request queued; the next line then consumes it with its intent.
        waitUntil("the customer password prompt") { shadowOf(activity).peekNextStartedActivityForResult() != null }
        val request = shadowOf(activity).nextStartedActivityForResult
        // Unlike the first test, the real prompt screen is built and filled in.
        val prompt = Robolectric.buildActivity(EnterKKWOverlayActivity::class.java, request.intent).setup().get()
        // single throws unless the prompt shows exactly one text field.
        viewsIn<EditText>(prompt.currentFragment!!.view).single().setText(gateway.account().path("kkw").asText())
        clickText(prompt.currentFragment!!.view, app.getString(R.string.kkw_confirm))
        waitUntil("the prompt closes") { prompt.isFinishing }
        // The prompt's own result code and intent are passed back to the main activity, as the
        // system would deliver them.
        shadowOf(activity).receiveResult(request.intent, shadowOf(prompt).resultCode, shadowOf(prompt).resultIntent)

        // The tariff list appears only after the main activity handles the prompt's result.
        waitUntil("the available tariffs") { "Mobil L" in textsIn((activity.currentFragment as? AvailableTariffFragment)?.view) }
    }
}
