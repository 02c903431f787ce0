package at.galvevio.android.meina1.ui.qr

import android.graphics.Bitmap
import android.graphics.Color
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.clickText
import at.galvevio.android.meina1.netperform.FakeAndroidKeyStore
import at.galvevio.android.meina1.loggedInGateway
import at.galvevio.android.meina1.resetApp
import at.galvevio.android.meina1.ui.core.A1WebviewFragment
import at.galvevio.android.meina1.ui.core.MainPageActivity
import at.galvevio.android.meina1.ui.core.MeinA1Application
import at.galvevio.android.meina1.ui.main.openMorePage
import at.galvevio.android.meina1.waitUntil
import com.google.android.gms.vision.Frame
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import middleware.MiddlewareStandIn
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode

/** J58: the More page's QR row opens the reader; a QR code with a web address, seen by the reader's camera, opens that address in the app's web view. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w411dp-h3000dp")
class QRReaderFragmentTest {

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

    private fun qrCode(text: String): Bitmap {
        val matrix = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200)
        val bitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888)
        for (x in 0 until 200) for (y in 0 until 200) bitmap.setPixel(x, y, if (matrix.get(x, y)) Color.BLACK else Color.WHITE)
        return bitmap
    }

    @Test
    fun aScannedWebAddressOpensInTheWebView() {
        val host = Robolectric.buildActivity(MainPageActivity::class.java).setup().get()
        val row = app.getString(R.string.more_qr_code_title)
        clickText(openMorePage(host, row).view, row)
        waitUntil("the page") { host.currentFragment is QRReaderFragment }
        val screen = host.currentFragment as QRReaderFragment
        waitUntil("the reader") { screen.barcodeDetector != null }

        val address = "https://www.example.at/aktion?code=QR42"
        screen.barcodeDetector!!.receiveFrame(Frame.Builder().setBitmap(qrCode(address)).build())

        waitUntil("the web view with the scanned address") {
            host.supportFragmentManager.fragments.any {
                it is A1WebviewFragment && it.arguments?.getString("WEBVIEW_URL_ARG") == address
            }
        }
    }
}
