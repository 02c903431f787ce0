/*
 * Opens a PDF stored at a local path, and downloads it first through the caching middleware client
 * when no readable file is there. The four-argument downloadPdf must run first because it sets the
 * lateinit fragment, path and listener that the other methods read. The URL and request overloads
 * start the listener, fetch a File, copy it to path and hand it to openPdf. openPdf stops the
 * listener and starts a viewer through a FileProvider content URI. Middleware and IO failures are
 * logged and shown in a non-cancelable AlertDialog.
 */
package at.galvevio.android.meina1.util

import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import androidx.core.content.FileProvider
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.mwc.core.CachingMiddlewareServiceClient
import at.galvevio.android.meina1.mwc.core.call.ServiceRequestCall
import at.galvevio.android.meina1.mwc.core.exception.MiddlewareException
import at.galvevio.android.meina1.ui.core.BaseFragment
import logging.ErrorLogger
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException

class PdfDownloadUtil : KoinComponent {
    /**
     * Both are injected lazily through Koin, so they are only resolved on first use.
     */
    private val middleware by inject<CachingMiddlewareServiceClient>()
    private val context by inject<Context>()

    /**
     * Calling another method before the four-argument downloadPdf throws
     * UninitializedPropertyAccessException.
     */
    lateinit var fragment: BaseFragment
    lateinit var path: String
    lateinit var pdfDownloadListener: Startable

    suspend fun downloadPdf(fragment: BaseFragment, url: String, path: String, pdfDownloadListener: Startable) {
        this.fragment = fragment

        this.path = path
        this.pdfDownloadListener = pdfDownloadListener

        // first, we try to open an already downloaded pdf
        val downloadedPdf = File(path)
        // A directory or an unreadable file at path falls through to a new download, whose copy
        // then overwrites path.
        if (downloadedPdf.isFile && downloadedPdf.exists() && downloadedPdf.canRead()) {
            openPdf(downloadedPdf)

        } else {
            // the pdf was not downloaded yet, so download it
            downloadPdf(url)
        }
    }

    /**
     * The listener starts before the network call so the caller can show progress.
     */
    suspend fun downloadPdf(request: ServiceRequestCall) {
        pdfDownloadListener.start()

        try {
            // Only MiddlewareException is caught, so anything else the client throws reaches the
            // coroutine caller.
            val downloadedFile = middleware.callForDownload(request)
            copyAndOpenPdf(downloadedFile)

        } catch (ex: MiddlewareException) {
            showDownloadError(ex)
        }
    }

    suspend fun downloadPdf(url: String) {
        pdfDownloadListener.start()

        try {
            val downloadedFile = middleware.downloadFile(url)
            copyAndOpenPdf(downloadedFile)

        } catch (ex: MiddlewareException) {
            showDownloadError(ex)
        }
    }

    fun copyAndOpenPdf(downloadedFile: File) {
        try {
            // Copies the file in 1024-byte chunks until read returns -1. A 2500-byte file takes
            // writes of 1024, 1024 and 452. FileOutputStream(path) truncates any older file at
            // path.
            FileInputStream(downloadedFile).use { inputStream ->
                FileOutputStream(path).use { outputStream ->
                    val buffer = ByteArray(1024)
                    var length: Int
                    while (inputStream.read(buffer).also { length = it } > 0) {
                        outputStream.write(buffer, 0, length)
                    }
                }
            }

            // Opens the copy at path, not the file the middleware returned.
            openPdf(File(path))

        } catch (e: IOException) {
                val errorTitle = ""
                val errorMessage = fragment.getString(R.string.ate_download_file_generic_title)
                showDialog(errorTitle, errorMessage)

            ErrorLogger.d(e)
        }
    }

    fun showDownloadError(ex: MiddlewareException) {
        ErrorLogger.d(ex)

        // Skipped once the fragment is detached, since building the dialog needs its context.
        if (fragment.activity != null) {
            val errorTitle = fragment.getString(R.string.ate_download_file_generic_title)
            // Falls back to a generic message when the exception has no localized message.
            val errorMessage = ex.localizedMessage ?: fragment.getString(R.string.ate_error_generic)
            showDialog(errorTitle, errorMessage)
        }
    }

    fun openPdf(attachmentFile: File) {
        if (fragment.activity != null) {
            pdfDownloadListener.stop()

            try {
                // The authority is the package name plus ".fileprovider". getUriForFile throws
                // IllegalArgumentException for files outside that provider's configured paths.
                val uri = FileProvider.getUriForFile(fragment.requireContext(), fragment.requireContext().packageName + ".fileprovider", attachmentFile)
                val pdfOpenIntent = Intent(Intent.ACTION_VIEW)

                pdfOpenIntent.setDataAndType(uri, "application/pdf")

                // FLAG_GRANT_READ_URI_PERMISSION lets the viewing app read the content URI.
                pdfOpenIntent.flags =
                    Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_GRANT_READ_URI_PERMISSION
                fragment.startActivity(pdfOpenIntent)

            } catch (e: ActivityNotFoundException) {
                // Reached when no installed app handles application/pdf.
                val errorTitle = ""
                    val errorMessage = fragment.getString(R.string.ate_error_no_pdf_app_installed)
                    showDialog(errorTitle, errorMessage)
            }
        }
    }

    /**
     * Non-cancelable, so it closes only through its OK button, whose click goes to a
     * PdfDownloadClickListener holding this instance.
     */
    fun showDialog(title: String?, msg: String) {
        AlertDialog.Builder(fragment.requireContext())
            .setTitle(title)
            .setMessage(msg)
            .setPositiveButton(
                fragment.getString(R.string.button_ok),
                PdfDownloadClickListener(this)
            )
            .setCancelable(false)
            .create()
            .show()
    }

    /**
     * Deletes the downloaded files in pdf_files under filesDir (e.g. on logout).
     */
    fun clearDownloadFolder() {
        // listFiles returns null when the folder is missing, so nothing happens then. Only direct
        // children are deleted, and a non-empty subfolder fails to delete.
        File(context.filesDir, "pdf_files").listFiles()?.forEach { it.delete() }
    }

    companion object {
        /**
         * Creates the folder with a single mkdir if needed and appends ".pdf". For example,
         * fileName "bill" gives filesDir/pdf_files/bill.pdf.
         */
        fun getPdfFilePath(context: Context, fileName: String): String {
            val dirPath = context.filesDir.absolutePath + File.separator + "pdf_files"
            val dir = File(dirPath)

            if (!dir.exists())
                dir.mkdir()

            val file = File(dir, "$fileName.pdf")

            return file.absolutePath
        }
    }
}
