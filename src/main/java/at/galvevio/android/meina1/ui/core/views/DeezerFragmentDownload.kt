package at.galvevio.android.meina1.ui.core.views

import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.util.PdfDownloadUtil

/**
 * The lazy instance runs the download into the file path PdfDownloadUtil names. requireContext
 * throws if the fragment is not attached.
 */
suspend fun DeezerFragment.downloadDeezerPdf() {
    val pdfDownloadUtil = deezerServiceLazy.value
    val string = getString(R.string.title_deezer_pdf)
    pdfDownloadUtil.downloadPdf(
        this,
        string,
        PdfDownloadUtil.getPdfFilePath(requireContext(), getString(R.string.app_filename_deezer)),
        LayoutVisibilityCallback(this)
    )
}
