package at.galvevio.android.meina1.ui.credit

import androidx.appcompat.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.widget.EditText
import at.galvevio.android.meina1.ContentHost
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.clickText
import at.galvevio.android.meina1.loggedInGateway
import at.galvevio.android.meina1.mwc.core.subscriber.common.SubscriberType
import at.galvevio.android.meina1.resetApp
import at.galvevio.android.meina1.selectSubscriber
import at.galvevio.android.meina1.textsIn
import at.galvevio.android.meina1.ui.core.GeneralSuccessOverlayActivity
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

/** J27: the prepaid credit (BFREETRF-MYT-SUM) and a voucher top-up (BFREETRF-CHRG-VOU). */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w411dp-h3000dp")
class CreditFragmentTest {

    private val app = RuntimeEnvironment.getApplication() as MeinA1Application
    private lateinit var gateway: MiddlewareStandIn
    private lateinit var host: ContentHost
    private lateinit var screen: CreditFragment

    @Before
    fun openTheCredit() {
        gateway = loggedInGateway(app)
        selectSubscriber(SubscriberType.MOBILE_PREPAID)
        host = Robolectric.buildActivity(ContentHost::class.java).setup().get()
        screen = CreditFragment()
        host.addFragment(screen)
        waitUntil("the voucher top-up button") { app.getString(R.string.balance_manual_charging_cta) in textsIn(screen.view) }
    }

    @After
    fun tearDown() {
        gateway.stop()
        resetApp()
    }

    private fun redeem(code: String) {
        clickText(screen.view, app.getString(R.string.balance_manual_charging_cta))
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.findViewById<EditText>(R.id.inputText)!!.setText(code)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    }

    private fun prepaidCredit() =
        gateway.account().path("subscriptions").path(1).path("data").path("BFREETRF-MYT-SUM").path("creditAmount").asDouble()

    @Test
    fun aVoucherIsRedeemedIntoTheCredit() {
        redeem("1234567890123")

        lateinit var success: Intent
        waitUntil("the success page") { shadowOf(host).nextStartedActivity?.also { success = it } != null }
        assertEquals(GeneralSuccessOverlayActivity::class.java.name, success.component?.className)
        assertTrue(success.extras.toString(), success.getStringExtra("GENERAL_SUCCESS_HEADLINE_ARG")!!.contains("15,00"))
        assertEquals(27.5, prepaidCredit(), 0.001)
    }

    @Test
    fun anUnknownVoucherIsRefusedAndTheCreditStays() {
        redeem("1111111111111")

        // The middleware refuses the code (550): its message is shown, no success page, the credit unchanged.
        waitUntil("the refusal") { (ShadowDialog.getLatestDialog() as? android.app.AlertDialog)?.isShowing == true }
        assertEquals(null, shadowOf(host).nextStartedActivity)
        assertEquals(12.5, prepaidCredit(), 0.001)
    }
}
