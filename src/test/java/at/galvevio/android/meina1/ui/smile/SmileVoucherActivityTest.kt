/*
 * Drives SmileVoucherActivity directly, started with an intent that names a voucher id, against a
 * logged-in gateway. Each test watches the fragment in main_container as it is replaced. It starts
 * as the voucher teaser, and after the redeem button it becomes either the redeemed view with the
 * code or the details view. The gateway's account data is read back to confirm that the middleware
 * recorded the redemption.
 */
package at.galvevio.android.meina1.ui.smile

import android.content.Intent
import android.widget.Button
import android.widget.TextView
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.loggedInGateway
import at.galvevio.android.meina1.resetApp
import at.galvevio.android.meina1.textsIn
import at.galvevio.android.meina1.ui.core.A1WebviewFragment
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

/** Redeem a smile voucher (VP-GET-VOUCHER-DTL, VP-RDM-VOUCHER) on the voucher screen, one used online and one shown in a shop. */
@RunWith(RobolectricTestRunner::class)
class SmileVoucherActivityTest {

    private val app = RuntimeEnvironment.getApplication() as MeinA1Application
    private lateinit var gateway: MiddlewareStandIn

    @Before
    fun logIn() {
        // No FakeAndroidKeyStore is installed here, unlike the More page tests.
        gateway = loggedInGateway(app)
    }

    @After
    fun tearDown() {
        gateway.stop()
        resetApp()
    }

    @Test
    fun redeemingTheVoucherShowsItsCode() {
        // The id must match a voucherId under VP-VOUCHERS in the account data, as the check after
        // redeeming reads it back.
        val intent = Intent(app, SmileVoucherActivity::class.java).putExtra("VOUCHER_ID_ARG", "V-300")
        val activity = Robolectric.buildActivity(SmileVoucherActivity::class.java, intent).setup().get()
        val fragments = activity.supportFragmentManager
        waitUntil("the voucher teaser") {
            // as? gives null while another fragment or none fills the container, so the wait keeps
            // polling instead of throwing.
            textsIn((fragments.findFragmentById(R.id.main_container) as? SmileVoucherRedeemedFragment)?.view).any { "Gratis Melange" in it }
        }

        // The fragment is looked up again at each step because the container's content is
        // replaced; !! throws if the container is empty.
        fragments.findFragmentById(R.id.main_container)!!.requireView()
            .findViewById<Button>(R.id.smile_redeem_action_button)!!.performClick()
        waitUntil("the redeemed voucher with its code") {
            textsIn((fragments.findFragmentById(R.id.main_container) as? SmileFragment)?.view).any { "SMILE-MOKKA-7731" in it }
        }

        // first throws NoSuchElementException if no voucher carries the id, and redeemed must be
        // true for asBoolean to pass.
        val voucher = gateway.account().path("data").path("VP-VOUCHERS").path("vouchers").first { it.path("voucherId").asText() == "V-300" }
        assertTrue(voucher.path("redeemed").asBoolean())

        // Its link opens the voucher's web page over it.
        fragments.findFragmentById(R.id.main_container)!!.requireView().findViewById<Button>(R.id.bt_open_link)!!.performClick()
        // The link button replaces the redeemed view with a web page fragment.
        waitUntil("the voucher's web page") { activity.currentFragment is A1WebviewFragment }
    }

    @Test
    fun aVoucherForTheShopShowsItsTitleCodeAndTermsOneBelowTheOtherAndCloses() {
        val intent = Intent(app, SmileVoucherActivity::class.java).putExtra("VOUCHER_ID_ARG", "V-310")
        val activity = Robolectric.buildActivity(SmileVoucherActivity::class.java, intent).setup().get()
        val fragments = activity.supportFragmentManager
        waitUntil("the voucher teaser") {
            textsIn((fragments.findFragmentById(R.id.main_container) as? SmileVoucherRedeemedFragment)?.view).any { "10 % auf ein Buch" in it }
        }
        fragments.findFragmentById(R.id.main_container)!!.requireView()
            .findViewById<Button>(R.id.smile_redeem_action_button)!!.performClick()

        // No link and no QR code: the code is shown to the shop.
        waitUntil("the voucher's details") { ((fragments.findFragmentById(R.id.main_container) as? SmileVoucherDetailsFragment)?.view?.height ?: 0) > 0 }
        // Read only after the wait saw a non-zero height, so the positions below come from a
        // finished layout.
        val details = fragments.findFragmentById(R.id.main_container)!!.requireView()
        // The four views are listed top to bottom; the button can be read as a TextView because
        // Button extends it.
        val shown = listOf(R.id.smile_title, R.id.smile_description, R.id.smile_content, R.id.smile_primary_button).map { details.findViewById<TextView>(it)!! }
        // The code is checked inside the formatted reference string, so a change to that format
        // string changes what is expected here.
        assertEquals(listOf("10 % auf ein Buch", app.getString(R.string.smile_voucher_details_reference_format, "SMILE-SEITE-2204"),
            "Im Geschäft an der Kassa vorzeigen.", app.getString(R.string.button_close)), shown.map { it.text.toString() })
        // zipWithNext yields three pairs; top and bottom are relative to each view's parent.
        shown.zipWithNext { above, below -> assertTrue("${above.text} over ${below.text}", above.bottom <= below.top) }
        assertTrue(shown.last().width > 0)

        shown.last().performClick()
        // The close button finishes the activity instead of returning to another fragment.
        assertTrue(activity.isFinishing)
    }
}
