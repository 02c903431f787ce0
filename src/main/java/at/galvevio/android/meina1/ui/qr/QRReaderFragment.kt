package at.galvevio.android.meina1.ui.qr

import barcode.DetectorManager
import camera.CameraSource
import camera.DetectorConfig
import camera.FrameProcessor
import camera.ProcessorEntry
import databinding.QrReaderBinding
import listeners.ViewClickListener
import scanner.BarcodeProcessor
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
import at.galvevio.android.meina1.ui.core.DialogFactory
import at.galvevio.android.meina1.ui.core.ErrorScreenFragment

import com.google.android.gms.internal.vision.L0_2
import com.google.android.gms.internal.vision.k1_2

import org.koin.android.ext.android.inject

class QRReaderFragment : ErrorScreenFragment() {
    private var binding: QrReaderBinding? = null
    val errorDialogs: Lazy<DialogFactory> = inject()
    var cameraSource: CameraSource? = null
    private var surfaceView: SurfaceView? = null
    val handler = Handler(Looper.getMainLooper())
    val resumeScanner = ScannerRunnable(this, 0)

    override fun getAnalyticsPage(): String = "QR_READER_INFO"
    override fun getGA4Screen(): ScreenTrackingModel? = null
    override fun getScreenIdentifier(): MeinA1Screen = MeinA1Screen.QR_READER
    override fun getGA4DefaultParameters(): DefaultAnalyticsParams? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val context = requireContext()
        val options = L0_2().apply { a = 256 }
        val barcodeDetector = k1_2(context, options)
        val detectorManager = DetectorManager(barcodeDetector)
        val processor = BarcodeProcessor().apply { owner = this@QRReaderFragment }
        val config = DetectorConfig().apply {
            trackers = SparseArray<ProcessorEntry>()
            maxConcurrent = 3
            this.processor = processor
        }
        // replace the detector's processor, dropping the trackers of the previous one
        synchronized(detectorManager.lock) {
            val previous = detectorManager.processor
            if (previous != null) {
                previous.trackers.clear()
            }
            detectorManager.processor = config
        }

        // setup camera source
        val cameraContext = requireContext()
        cameraSource = CameraSource().apply {
            if (cameraContext == null) {
                throw IllegalArgumentException("No context supplied.")
            }
            this.context = cameraContext
            requestedFps = 14.0f
            autoFocus = true
            frameProcessor = FrameProcessor(this, detectorManager)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.qr_reader, container, false)
        binding = QrReaderBinding.bind(view)
        return binding!!.root
    }

    override fun onDestroy() {
        super.onDestroy()
        handler.removeCallbacks(resumeScanner)
        if (cameraSource != null) {
            synchronized(cameraSource!!.lock) {
                cameraSource!!.stop()
                cameraSource!!.frameProcessor.release()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onPause() {
        super.onPause()
        handler.removeCallbacks(resumeScanner)
        if (cameraSource != null) {
            cameraSource!!.stop()
        }
    }

    override fun onResume() {
        super.onResume()
        binding!!.cameraPreview.setCameraSource(cameraSource)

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
        errorDialogs.value
            .createDialog(context, "QR Code Reader konnte nicht initialisiert werden.")
    }

    fun startCamera() {
        try {
            val surfaceHolder = surfaceView?.holder ?: return
            cameraSource?.start(surfaceHolder)
        } catch (e: SecurityException) {
            showInitError()
        } catch (e: Exception) {
            showInitError()
        }
    }

    companion object {
        const val NO_FLAGS = 0
    }
}
