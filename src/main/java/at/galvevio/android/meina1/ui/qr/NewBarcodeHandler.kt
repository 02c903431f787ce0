package at.galvevio.android.meina1.ui.qr

import barcode.ScanResult
import bundle.BundleBuilder
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.ui.core.A1WebviewFragment

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

internal fun QRReaderFragment.newBarcode(result: ScanResult) {
    lifecycleScope.launch {
        cameraSource?.stop()

        val flags = QRReaderFragment.NO_FLAGS
        if (result.type == 8) {
            val fragment: A1WebviewFragment = A1WebviewFragment().apply {
                arguments = BundleBuilder.build(
                    "WEBVIEW_URL_ARG" to result.url,
                    "WEBVIEW_IS_PRODUCT_RELATED_ARG" to true,
                    "WEBVIEW_USE_URL_TITLE_ARG" to true
                )
            }
            contentManager.show(fragment)
            analytics.trackEvent("QR_CODE_READER__SCAN__SUCCESSFUL", null, null, null)
        } else {
            errorDialogs.value
                .createDialog(context, resources.getString(R.string.qr_not_supported))
                .apply {
                    setOnDismissListener {
                        handler.postDelayed(resumeScanner, 500)
                    }
                }
                .show()
            analytics.trackEvent("QR_CODE_READER__SCAN__NOT_SUCCESSFUL", null, null, null)
        }
    }
}
