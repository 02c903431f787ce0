package at.galvevio.android.meina1.ui.qr

import android.hardware.Camera
import android.view.SurfaceView
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.ContentHost
import at.galvevio.android.meina1.loggedInGateway
import at.galvevio.android.meina1.resetApp
import at.galvevio.android.meina1.ui.core.A1WebviewFragment
import at.galvevio.android.meina1.ui.core.MeinA1Application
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

/** J58: a QR code with a web address, seen by the reader's camera, opens that address in the app's web view. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w411dp-h3000dp")
class QRReaderFragmentTest {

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

    /** The code as a camera preview frame (NV21): one luminance byte per pixel, then a grey colour plane. */
    private fun qrFrame(text: String): ByteArray {
        val matrix = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200)
        val frame = ByteArray(200 * 200 * 3 / 2) { 128.toByte() }
        for (x in 0 until 200) for (y in 0 until 200) frame[y * 200 + x] = if (matrix.get(x, y)) 0.toByte() else 255.toByte()
        return frame
    }

    @Test
    fun aScannedWebAddressOpensInTheWebView() {
        val host = Robolectric.buildActivity(ContentHost::class.java).setup().get()
        val screen = QRReaderFragment()
        host.addFragment(screen)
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
