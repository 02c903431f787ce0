/*
 * Publishes the PDF document's URL through shareState; nothing is posted while no document is set.
 */
package at.galvevio.android.meina1.ui.smile

import android.view.View

class OpenLinkClickListener(
    private val fragment: SmileFragment
) : View.OnClickListener {

    override fun onClick(view: View) {
        val model = fragment.viewModel
        model.pdfDocument?.run {
            model.shareState.setValue(url)
        }
    }
}
