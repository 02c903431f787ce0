/*
 * Shows a voucher-number dialog on click, after logging the click to analytics. Its redeem button
 * passes the same input binding to RedeemDialogClickListener, and its cancel button goes to
 * DialogCancelClickListener.
 */
package at.galvevio.android.meina1.ui.credit

import android.text.InputType
import android.text.method.DigitsKeyListener
import android.view.View
import androidx.appcompat.app.AlertDialog
import analytics2.AnalyticsStringParameter
import app.ui.binding.TextInputBinding
import at.galvevio.android.meina1.R
import kotlin.collections.listOf

class BonTopUpClickListener(private val creditFragment: CreditFragment,
                            private val label: String) : View.OnClickListener {
    override fun onClick(v: View?) {
        creditFragment.analytics.trackBonTopUpClicked(label)
        // Logs both the label-specific click and a generic top-up start event that names this
        // option.
        creditFragment.analytics.logEvent("top_up_credit_start", listOf(AnalyticsStringParameter("option_name", "bon top up")))

        val builder = AlertDialog.Builder(creditFragment.requireContext())
        builder.setTitle(creditFragment.getString(R.string.alert_input_voucher_number_title))
        val binding = TextInputBinding.inflate(creditFragment.layoutInflater)
        builder.setView(binding.root)
        binding.inputEditText.run {
            inputType = InputType.TYPE_CLASS_NUMBER
            // Limits the characters the field accepts to the ten ASCII digits.
            keyListener = DigitsKeyListener.getInstance("0123456789")
            // The code is redeemed only when it is digits alone, which the hint says.
            hint = creditFragment.getString(R.string.alert_input_voucher_number_hint)
            // Puts the cursor after any existing text, or at position 0 when the text is null.
            setSelection(text?.length ?: 0)
        }
        // Sharing the binding lets the redeem listener read the number typed into this dialog.
        builder.setPositiveButton(R.string.alert_input_voucher_number_btn_redeem, RedeemDialogClickListener(creditFragment, binding))
        builder.setNegativeButton(R.string.dialog_cancel, DialogCancelClickListener(creditFragment))
        builder.show()
    }
}
