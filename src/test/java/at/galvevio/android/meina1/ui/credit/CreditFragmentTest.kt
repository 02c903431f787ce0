/*
 * Opens CreditFragment from the B.free Smart product page before each test and redeems a voucher
 * through the manual charging dialog. Each result is checked both on screen and in the
 * MiddlewareStandIn account. redeem() types the code into the latest dialog and presses its
 * positive button. prepaidCredit() reads creditAmount from the account's second subscription, so
 * the tests compare the stored balance against its starting value of 12.5. A known code ends on
 * GeneralSuccessOverlayActivity with 27.5, while an unknown code brings up a refusal dialog and
 * leaves the balance unchanged.
 */
package at.galvevio.android.meina1.ui.credit

import androidx.appcompat.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.widget.EditText
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.clickText
import at.galvevio.android.meina1.loggedInGateway
import at.galvevio.android.meina1.openProductPage
import at.galvevio.android.meina1.resetApp
import at.galvevio.android.meina1.textsIn
import at.galvevio.android.meina1.ui.core.GeneralSuccessOverlayActivity
import at.galvevio.android.meina1.ui.core.MainPageActivity
import at.galvevio.android.meina1.ui.core.MeinA1Application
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
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowDialog

/** The prepaid credit (BFREETRF-MYT-SUM), opened from the line's product page, and a voucher top-up (BFREETRF-CHRG-VOU). */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w411dp-h3000dp")
class CreditFragmentTest {

    private val app = RuntimeEnvironment.getApplication() as MeinA1Application
    private lateinit var gateway: MiddlewareStandIn
    /**
     * Set in openTheCredit and shared by redeem and the tests, since each test starts on the
     * credit page.
     */
    private lateinit var main: MainPageActivity

    @Before
    fun openTheCredit() {
        gateway = loggedInGateway(app)
        main = Robolectric.buildActivity(MainPageActivity::class.java).setup().get()
        val product = openProductPage(main, "B.free Smart")
        waitUntil("the credit row") { app.getString(R.string.prepaid_amount) in textsIn(product.view) }
        clickText(product.view, app.getString(R.string.prepaid_amount))
        // Setup ends only once the top-up button shows, so redeem can click it straight away.
        waitUntil("the voucher top-up button") { app.getString(R.string.balance_manual_charging_cta) in textsIn((main.currentFragment as? CreditFragment)?.view) }
    }

    @After
    fun tearDown() {
        gateway.stop()
        resetApp()
    }

    private fun redeem(code: String) {
        clickText(main.currentFragment!!.view, app.getString(R.string.balance_manual_charging_cta))
        // The cast fails if the latest dialog is not an androidx AlertDialog.
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.findViewById<EditText>(R.id.inputText)!!.setText(code)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    }

    /**
     * subscriptions index 1 is the second subscription, and asDouble gives 0.0 if the path is
     * missing.
     */
    private fun prepaidCredit() =
        gateway.account().path("subscriptions").path(1).path("data").path("BFREETRF-MYT-SUM").path("creditAmount").asDouble()

    @Test
    fun aVoucherIsRedeemedAndTheNewCreditShown() {
        redeem("1234567890123")

        lateinit var success: Intent
        // nextStartedActivity is polled and kept in success once it is non-null, so the lateinit
        // is always set when the wait ends.
        waitUntil("the success page") { shadowOf(main).nextStartedActivity?.also { success = it } != null }
        assertEquals(GeneralSuccessOverlayActivity::class.java.name, success.component?.className)
        // Robolectric records the started intent without launching it, so the page is built from
        // that intent here.
        val page = Robolectric.buildActivity(GeneralSuccessOverlayActivity::class.java, success).setup().get()
        // 15,00 is the top-up, the difference between the new 27,50 and the former 12,50. The full
        // text list is the assertion message.
        assertTrue(textsIn(page.window.decorView).toString(), textsIn(page.window.decorView).any { "15,00" in it })
        // 0.001 is the tolerance for comparing doubles.
        assertEquals(27.5, prepaidCredit(), 0.001)
        // Below the success page the credit page shows the new credit.
        waitUntil("the new credit") { textsIn(main.currentFragment?.view).any { "27,50" in it } }
    }

    @Test
    fun anUnknownVoucherIsRefusedAndTheCreditStays() {
        redeem("1111111111111")

        // The middleware refuses the code (550): its message is shown, no success page, the credit unchanged.
        waitUntil("the refusal") { (ShadowDialog.getLatestDialog() as? android.app.AlertDialog)?.isShowing == true }
        assertEquals(null, shadowOf(main).nextStartedActivity)
        assertEquals(12.5, prepaidCredit(), 0.001)
    }
}
