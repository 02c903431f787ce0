package at.galvevio.android.meina1.ui.qr

/**
 * Starts scanning again (posted after the "not supported" dialog closes).
 */
class ScannerRunnable(val fragment: QRReaderFragment, val flags: Int) : Runnable {
    override fun run() {
        fragment.startCamera()
    }
}
