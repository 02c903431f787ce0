package at.galvevio.android.meina1.ui.qr

import android.view.SurfaceHolder

/**
 * Starts the camera once the preview surface exists (an init error shows the reader's error
 * dialog) and stops it when the surface goes.
 */
class ErrorDialogListener(val fragment: QRReaderFragment) : SurfaceHolder.Callback {
    override fun surfaceCreated(holder: SurfaceHolder) {
        fragment.startCamera()
    }

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
    }

    override fun surfaceDestroyed(holder: SurfaceHolder) {
        fragment.cameraSource?.stop()
    }
}
