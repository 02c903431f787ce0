/*
 * Handles one decoded QR result on the fragment's lifecycle scope. It stops the camera, then opens
 * URL payloads in an in-app web view or shows a "not supported" dialog for anything else, logging
 * a success or failure analytics event. The dialog's dismissal hands control back to the fragment
 * by posting its resumeScanner on the shared main-thread handler.
 */
package at.galvevio.android.meina1.ui.qr

import androidx.core.os.bundleOf
import com.google.android.gms.vision.barcode.Barcode
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.ui.core.A1WebviewFragment
import at.galvevio.android.meina1.ui.core.BrowserDialogHelper

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

internal fun QRReaderFragment.newBarcode(result: Barcode) {
    lifecycleScope.launch {
        // Stopping the camera first halts frame delivery to the detector, so no further codes
        // arrive while the result is shown.
        cameraSource?.stop()

        val flags = QRReaderFragment.NO_FLAGS
        if (result.valueFormat == Barcode.URL) {
            val fragment: A1WebviewFragment = A1WebviewFragment().apply {
                arguments = bundleOf(
                    "WEBVIEW_URL_ARG" to result.url.url,
                    "WEBVIEW_IS_PRODUCT_RELATED_ARG" to true,
                    "WEBVIEW_USE_URL_TITLE_ARG" to true
                )
            }
            contentManager.show(fragment)
            analytics.trackEvent("QR_CODE_READER__SCAN__SUCCESSFUL")
        } else {
            BrowserDialogHelper.buildAlertDialog(context, "", resources.getString(R.string.qr_not_supported))
                .apply {
                    setOnDismissListener {
                        // The 500 ms delay is cancelled if the fragment pauses or is destroyed
                        // first, because onPause and onDestroy remove resumeScanner from this
                        // handler.
                        handler.postDelayed(resumeScanner, 500)
                    }
                }
                .show()
            analytics.trackEvent("QR_CODE_READER__SCAN__NOT_SUCCESSFUL")
        }
    }
}
