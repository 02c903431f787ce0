/*
 * Stores the CameraSource behind the QR reader's preview; setting it neither starts nor stops the
 * camera.
 */
package at.galvevio.android.meina1.ui.qr

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.google.android.gms.vision.CameraSource

/**
 * Holds the camera preview surface of the QR reader.
 */
class CameraSourcePreview(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    /**
     * Other classes can read this value, but setCameraSource is its only writer, and passing null
     * clears it.
     */
    var cameraSource: CameraSource? = null
        private set

    fun setCameraSource(source: CameraSource?) {
        cameraSource = source
    }
}
