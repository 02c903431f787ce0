package at.galvevio.android.meina1.ui.qr

import android.hardware.Camera
import android.view.SurfaceView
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import org.robolectric.util.ReflectionHelpers

/** The More page's QR row opens the reader; a QR code with a web address, seen by the reader's camera, opens that address in the app's web view. */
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

    /** The code as a camera preview frame (NV21): one luminance byte per pixel, then a grey colour plane. */
    private fun qrFrame(text: String): ByteArray {
        val matrix = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200)
        val frame = ByteArray(200 * 200 * 3 / 2) { 128.toByte() }
        for (x in 0 until 200) for (y in 0 until 200) frame[y * 200 + x] = if (matrix.get(x, y)) 0.toByte() else 255.toByte()
        return frame
    }

    @Test
    fun aScannedWebAddressOpensInTheWebView() {
        val host = Robolectric.buildActivity(MainPageActivity::class.java).setup().get()
        val row = app.getString(R.string.more_qr_code_title)
        clickText(openMorePage(host, row).view, row)
        waitUntil("the page") { host.currentFragment is QRReaderFragment }
        val screen = host.currentFragment as QRReaderFragment
        waitUntil("the reader") { screen.isResumed }

        val address = "https://www.example.at/aktion?code=QR42"
        // the preview surface comes, the reader starts its camera, and the camera shows the code
        val surface = screen.requireView().findViewById<android.view.ViewGroup>(R.id.camera_preview)!!.getChildAt(0) as SurfaceView
        val holder = shadowOf(surface).fakeSurfaceHolder
        holder.callbacks.forEach { it.surfaceCreated(holder) }
        val camera = ReflectionHelpers.getField<Camera>(screen.cameraSource, "camera")
        camera.parameters = camera.parameters.apply { setPreviewSize(200, 200) }
        shadowOf(camera).invokePreviewCallback(qrFrame(address))

        waitUntil("the web view with the scanned address") {
            host.supportFragmentManager.fragments.any {
                it is A1WebviewFragment && it.arguments?.getString("WEBVIEW_URL_ARG") == address
            }
        }
    }
}
