/*
 * Dialog click handler that stops the owner's pdfDownloadListener, whichever dialog or button
 * fired it.
 */
package at.galvevio.android.meina1.util

import android.content.DialogInterface

class PdfDownloadClickListener(val owner: PdfDownloadUtil) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        owner.apply {
            pdfDownloadListener.stop()
        }
    }
}
