/*
 * Screen fragment that scans QR codes through the Play Services vision camera source. onCreate
 * builds a QR-only detector, whose processor is a BarcodeProcessor, and a camera source feeding
 * it. onResume attaches a fresh SurfaceView watched by ErrorDialogListener, and startCamera runs
 * the source on that surface. The handler and resumeScanner are shared with newBarcode, which
 * posts the runnable after its dialog closes. onPause and onDestroy drop pending posts and stop or
 * release the camera.
 */
package at.galvevio.android.meina1.ui.qr

import databinding.QrReaderBinding
import app.beacon.ViewFinder

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup

import at.galvevio.android.meina1.R
import analytics2.DefaultAnalyticsParams
import analytics2.ScreenTrackingModel
import at.galvevio.android.meina1.app.MeinA1Screen
import at.galvevio.android.meina1.ui.core.BrowserDialogHelper
import at.galvevio.android.meina1.ui.core.ScreenFragment

import com.google.android.gms.vision.CameraSource
import com.google.android.gms.vision.barcode.Barcode
import com.google.android.gms.vision.barcode.BarcodeDetector

class QRReaderFragment : ScreenFragment() {
    /**
     * Set in onCreateView and cleared in onDestroyView, so the non-null assertions below only hold
     * while the view exists.
     */
    private var binding: QrReaderBinding? = null
    var cameraSource: CameraSource? = null
    var barcodeDetector: BarcodeDetector? = null
    private var surfaceView: SurfaceView? = null
    /**
     * Bound to the main looper, so anything posted here, such as resumeScanner, runs on the UI
     * thread.
     */
    val handler = Handler(Looper.getMainLooper())
    /**
     * Posted by newBarcode and removed in onPause and onDestroy.
     */
    val resumeScanner = ScannerRunnable(this, 0)

    override fun getAnalyticsPage(): String = "QR_READER_INFO"
    override fun getGA4Screen(): ScreenTrackingModel? = null
    override fun getScreenIdentifier(): MeinA1Screen = MeinA1Screen.QR_READER
    override fun getGA4DefaultParameters(): DefaultAnalyticsParams? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val context = requireContext()
        barcodeDetector = BarcodeDetector.Builder(context).setBarcodeFormats(Barcode.QR_CODE).build()
        // the detector hands each frame's codes to the processor, which passes the first one on
        barcodeDetector!!.setProcessor(BarcodeProcessor(this))

        // setup camera source
        val cameraContext = requireContext()
        // The source wraps the detector, so every captured frame, requested at 14 fps with
        // autofocus, goes through the detector to its processor.
        cameraSource = CameraSource.Builder(cameraContext, barcodeDetector)
            .setRequestedFps(14.0f)
            .setAutoFocusEnabled(true)
            .build()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.qr_reader, container, false)
        binding = QrReaderBinding.bind(view)
        return binding!!.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removing the pending runnable before release keeps it from firing against a released
        // camera source.
        handler.removeCallbacks(resumeScanner)
        cameraSource?.release()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onPause() {
        super.onPause()
        handler.removeCallbacks(resumeScanner)
        // The source is only stopped here, not released, so onResume can reuse the same instance.
        if (cameraSource != null) {
            cameraSource!!.stop()
        }
    }

    override fun onResume() {
        super.onResume()
        binding!!.cameraPreview.setCameraSource(cameraSource)

        // Dropping the previous surface before adding a new one keeps exactly one SurfaceView in
        // the preview after repeated resumes.
        if (surfaceView != null) {
            binding!!.cameraPreview.removeView(surfaceView)
        }

        surfaceView = SurfaceView(binding!!.cameraPreview.context)
        val holder = surfaceView!!.holder
        holder?.addCallback(ErrorDialogListener(this))
        binding!!.cameraPreview.addView(surfaceView)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        ViewFinder.setOnClickListener(ViewClickListener(this, 3), binding!!.button)
    }

    fun showInitError() {
        BrowserDialogHelper.buildAlertDialog(context, "", "QR Code Reader konnte nicht initialisiert werden.").show()
    }

    fun startCamera() {
        try {
            // With no surface yet, the method returns without starting anything.
            val surfaceHolder = surfaceView?.holder ?: return
            cameraSource?.start(surfaceHolder)
        } catch (e: SecurityException) {
            // Both failure branches show the same initialization error dialog.
            showInitError()
        } catch (e: Exception) {
            showInitError()
        }
    }

    companion object {
        const val NO_FLAGS = 0
    }
}
