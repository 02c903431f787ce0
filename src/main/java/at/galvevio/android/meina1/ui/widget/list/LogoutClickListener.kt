package at.galvevio.android.meina1.ui.widget.list

import android.view.View

/**
 * The send button of a TNPS row hands the entered free text to the row's callback.
 */
class LogoutClickListener(private val row: TnpsListRowView) : View.OnClickListener {
    override fun onClick(v: View?) {
        row.callback?.onSendButtonClicked(row.binding.tnpsListFreetextLayout.editText?.text?.toString().orEmpty())
    }
}
