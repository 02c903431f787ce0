package at.galvevio.android.meina1.ui.qr

import android.view.View

/**
 * The reader's button closes the reader.
 */
class ViewClickListener(val fragment: QRReaderFragment, val flags: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        fragment.activity?.onBackPressed()
    }
}
