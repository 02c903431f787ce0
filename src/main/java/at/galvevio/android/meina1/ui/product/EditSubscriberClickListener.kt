package at.galvevio.android.meina1.ui.product

import android.app.AlertDialog
import android.view.View
import at.galvevio.android.meina1.R
import app.ui.binding.TextInputBinding

/**
 * Shows a dialog for renaming the current subscriber, prefilled with the current nickname.
 */
internal class EditSubscriberClickListener (private val fragment: ProductFragment): View.OnClickListener {
    override fun onClick(target: View?) {
        val subscriber = fragment.subscriberContext.getCurrentSubscriber()
        val nickname = subscriber.customName
        val layoutInflater = fragment.layoutInflater

        val binding = TextInputBinding.inflate(layoutInflater)
        with(binding) {

            inputText.setText(nickname)
            // Puts the cursor after the existing nickname, or at 0 when the field is empty.
            inputText.setSelection(inputText.text?.length ?: 0)
            // The formatted subscriber label is the hint, so it shows when the nickname is
            // cleared.
            inputText.hint = fragment.dateFormatterLazy.value.getSubscriberLabel(fragment.subscriberContext.getCurrentSubscriber())


            AlertDialog.Builder(fragment.context)
                .setTitle(
                    fragment.resources.getString(
                        R.string.holder_edit_nickname,
                        nickname
                    )
                )
                .setView(binding.root)
                .setPositiveButton(
                    R.string.product_nickname_ok,
                    EditNameDialogClickListener(fragment, this)
                )
                .setNegativeButton(
                    R.string.product_nickname_cancel,
                    ProductDialogCancelListener()
                )
                .show()
        }
    }
}
