/*
 * Copies the activation code of the view model's PDF document to the clipboard as a plain-text
 * clip with a label. It then sets redeemState to the generic copied message resource so observers
 * can show it.
 */
package at.galvevio.android.meina1.ui.smile

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import at.galvevio.android.meina1.R

class CopyCodeClickListener(
    private val fragment: SmileFragment
) : View.OnClickListener {

    override fun onClick(view: View) {
        val model = fragment.viewModel

        val clipboard: ClipboardManager = view.context
            .getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager

        val clip = ClipData.newPlainText(
            view.context.getString(R.string.smile_activation_code_copy_label),
            model.pdfDocument?.code
        )
        clipboard.setPrimaryClip(clip)
        model.redeemState.setValue(R.string.generic_copied)
    }
}
