package at.galvevio.android.meina1.ui.smile

import android.view.View
import kotlinx.coroutines.launch
import androidx.lifecycle.lifecycleScope

class DownloadClickListener(
    private val fragment: SmileVoucherRedeemedPdfFragment,
) : View.OnClickListener {

    override fun onClick(view: View) {
        // Tied to the view lifecycle, so the download is cancelled when the view is destroyed.
        fragment.viewLifecycleOwner.lifecycleScope.launch { downloadPdf(fragment) }
    }
}
