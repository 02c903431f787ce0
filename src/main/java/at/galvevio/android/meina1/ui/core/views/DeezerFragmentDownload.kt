package at.galvevio.android.meina1.ui.core.views

import at.galvevio.android.meina1.R

/**
 * The same lazy instance supplies both the download and the file path. requireContext throws if
 * the fragment is not attached.
 */
suspend fun DeezerFragment.downloadDeezerPdf() {
    val pdfDownloadUtil = deezerServiceLazy.value
    val string = getString(R.string.title_deezer_pdf)
    pdfDownloadUtil.downloadPdf(
        this,
        string,
        deezerServiceLazy.value.getPdfFilePath(requireContext(), getString(R.string.app_filename_deezer)),
        LayoutVisibilityCallback(this)
    )
}
