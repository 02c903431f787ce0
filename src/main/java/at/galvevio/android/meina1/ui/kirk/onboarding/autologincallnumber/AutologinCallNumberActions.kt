package at.galvevio.android.meina1.ui.kirk.onboarding.autologincallnumber

import android.content.DialogInterface
import android.view.View
import android.widget.CompoundButton
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.ui.widget.CallNumberWidget
import at.galvevio.android.meina1.ui.widget.TitleItem
import at.galvevio.android.meina1.util.ErrorMessageOrRes
import at.galvevio.android.meina1.util.RunOnce
import kotlinx.coroutines.launch

/**
 * The send button: asks for the number the SMS TAN goes to; once a number is confirmed by its TAN, sends it as the
 * autologin number, which goes on to the next step.
 */
class RequestTanClickListener(private val fragment: AutologinCallNumberFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        val viewModel = fragment.viewModel
        if (viewModel?.hasPendingRequest == true) {
            fragment.viewLifecycleOwner.lifecycleScope.launch { viewModel.sendAutologinCallnumber() }
        } else {
            fragment.showCallNumberDialog()
        }
    }
}

/**
 * Turning autologin on with no number in the list opens the number dialog instead.
 */
class AutologinErrorDialogListener(private val fragment: AutologinCallNumberFragment) :
    CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        if (isChecked && fragment.adapter?.items.isNullOrEmpty()) {
            buttonView.isChecked = false
            fragment.showCallNumberDialog()
        }
    }
}

/**
 * The number dialog's positive button: a valid number is sent to receive the TAN; otherwise the
 * reason is shown and the dialog stays open.
 */
class DialogOkAction(private val fragment: AutologinCallNumberFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        val input = fragment.autologinDialog ?: return
        val viewModel = fragment.viewModel ?: return
        if (input.numberValid) {
            viewModel.pendingNumber = input.currentNumber.orEmpty()
            fragment.viewLifecycleOwner.lifecycleScope.launch { viewModel.requestSmsTan() }
        } else {
            input.binding.inputLayout.error = input.currentErrorReason
        }
    }
}

/**
 * The TAN dialog's positive button: a complete TAN is sent for verification.
 */
class DialogCancelAction(private val fragment: AutologinCallNumberFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        val widget = fragment.callNumberWidget ?: return
        val viewModel = fragment.viewModel ?: return
        if (widget.isValid) {
            viewModel.pendingTan = widget.tan
            fragment.viewLifecycleOwner.lifecycleScope.launch { viewModel.sendSmsTan() }
        }
    }
}

/**
 * The TAN went out to the number: the number dialog closes and the TAN dialog opens.
 */
class RequestTanAction(private val fragment: AutologinCallNumberFragment) : (RunOnce<String>, String) -> Unit {
    override fun invoke(once: RunOnce<String>, number: String) {
        fragment.alertDialog?.dismiss()
        val widget = CallNumberWidget(fragment.requireContext())
        fragment.callNumberWidget = widget
        widget.callbacks = AutologinCallNumberCallbacks(fragment)
        fragment.confirmDialog = AlertDialog.Builder(fragment.requireContext())
            .setTitle(number)
            .setView(widget)
            .setNegativeButton(R.string.autologin_dialog_btn_cancel, null)
            .setPositiveButton(R.string.button_send, null)
            .create()
        fragment.confirmDialog?.setOnShowListener(SecondDialogShowListener(fragment))
        fragment.confirmDialog?.show()
    }
}

/**
 * The TAN was verified: the TAN dialog closes and the list shows the numbers with the new one
 * selected.
 */
class SendTanAction(private val fragment: AutologinCallNumberFragment) : (RunOnce<List<TitleItem>>, List<TitleItem>) -> Unit {
    override fun invoke(once: RunOnce<List<TitleItem>>, numbers: List<TitleItem>) {
        fragment.confirmDialog?.dismiss()
        fragment.adapter?.apply {
            items = numbers
            selectedIndex = numbers.lastIndex
            notifyDataSetChanged()
        }
    }
}

/**
 * A number is to be entered: the number dialog opens.
 */
class FetchNumberAction(private val fragment: AutologinCallNumberFragment) : (RunOnce<String>, String) -> Unit {
    override fun invoke(once: RunOnce<String>, value: String) {
        fragment.showCallNumberDialog()
    }
}

/**
 * Once a number is verified, autologin is switched on for it.
 */
class SelectedNumberObserver(private val fragment: AutologinCallNumberFragment) : Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        fragment.binding?.autologinSwitch?.isChecked = value
    }
}

/**
 * Shows a number error in the number dialog.
 */
class SmsNumberErrorObserver(private val fragment: AutologinCallNumberFragment) : Observer<ErrorMessageOrRes> {
    override fun onChanged(value: ErrorMessageOrRes) {
        fragment.autologinDialog?.binding?.inputLayout?.error = value.resolve(fragment.requireContext())
    }
}

/**
 * Shows a TAN error in the TAN dialog.
 */
class SmsTanErrorObserver(private val fragment: AutologinCallNumberFragment) : Observer<ErrorMessageOrRes> {
    override fun onChanged(value: ErrorMessageOrRes) {
        fragment.callNumberWidget?.binding?.inputLayout?.error = value.resolve(fragment.requireContext())
    }
}
