package at.galvevio.android.meina1.ui.qr

import com.google.android.gms.vision.Detector
import com.google.android.gms.vision.barcode.Barcode

/**
 * Passes the first code the detector found in a frame to the reader; frames without a code are
 * dropped.
 */
class BarcodeProcessor(val owner: QRReaderFragment) : Detector.Processor<Barcode> {
    override fun receiveDetections(detections: Detector.Detections<Barcode>) {
        val items = detections.detectedItems
        if (items.size() > 0) {
            owner.newBarcode(items.valueAt(0))
        }
    }

    override fun release() {
    }
}
