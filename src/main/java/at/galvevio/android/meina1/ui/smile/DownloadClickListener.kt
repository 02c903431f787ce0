package at.galvevio.android.meina1.ui.smile

import at.galvevio.android.meina1.util.PdfDownloadUtil
import java.io.File
import android.view.View
import kotlinx.coroutines.launch
import androidx.lifecycle.lifecycleScope

class DownloadClickListener(
    private val fragment: SmileVoucherRedeemedPdfFragment,
) : View.OnClickListener {

    override fun onClick(view: View) {
        // Tied to the view lifecycle, so the download is cancelled when the view is destroyed.
        fragment.viewLifecycleOwner.lifecycleScope.launch {
            // The PDF is kept in the cache under the voucher ID, so a second tap opens it again.
            (fragment.hostService.value as PdfDownloadUtil).downloadPdf(
                fragment,
                fragment.viewModel.pdfDocument?.url.orEmpty(),
                File(fragment.requireContext().cacheDir, "voucher_${fragment.viewModel.lastInput}.pdf").path,
                SmileVoucherLoadingListener(fragment)
            )
        }
    }
}
