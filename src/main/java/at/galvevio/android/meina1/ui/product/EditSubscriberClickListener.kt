/*
 * Shows a dialog for editing the current subscriber's nickname. An inflated text input is
 * prefilled with the existing nickname and given a subscriber label as its hint. The OK button
 * passes the fragment and the input binding to EditNameDialogClickListener, and Cancel goes to
 * ProductDialogCancelListener.
 */
package at.galvevio.android.meina1.ui.product

import android.app.AlertDialog
import android.view.View
import at.galvevio.android.meina1.R
import app.ui.binding.TextInputBinding

internal class EditSubscriberClickListener (private val fragment: ProductFragment): View.OnClickListener {
    override fun onClick(target: View?) {
        val subscriber = fragment.subscriberContext.currentSubscriber()
        val nickname = subscriber.nickname
        val layoutInflater = fragment.layoutInflater

        val binding = TextInputBinding.inflate(layoutInflater)
        with(binding) {

            inputEditText.setText(nickname)
            // Puts the cursor after the prefilled text. A null text places it at position 0.
            inputEditText.setSelection(inputEditText.text?.length ?: 0)
            // The hint comes from the fragment's lazily created formatter. It becomes visible once
            // the user clears the field.
            inputEditText.hint = fragment.dateFormatterLazy.value.getSubscriberLabel(fragment.subscriberContext.currentSubscriber())


            // The title uses the current nickname as its format argument, so it shows the name
            // being changed.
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
