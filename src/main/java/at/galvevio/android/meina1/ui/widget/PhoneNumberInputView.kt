/*
 * A framed phone-number input whose public fields hold the state shared with
 * PhoneNumberTextWatcher and PhoneNumberCheckTask: the raw and formatted number, the parsed
 * number, the last scheduled check, the validity flag and the error reason. Typing goes to the
 * watcher, which schedules checks on the handler. The done IME action runs AutoLoginClickAction.
 */
package at.galvevio.android.meina1.ui.widget

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.inputmethod.EditorInfo
import android.widget.FrameLayout
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.util.PhoneNumbers
import at.galvevio.android.meina1.util.setImeAction
import com.google.i18n.phonenumbers.Phonenumber.PhoneNumber
import app.ui.binding.InputFieldBinding

class PhoneNumberInputView(context: Context) : FrameLayout(context, null, 0) {

    val binding = InputFieldBinding.inflate(
        LayoutInflater.from(context),
        this
    )

    /**
     * The handler runs on the main looper, so delayed checks run on the UI thread and may touch
     * the views.
     */
    internal val handler: Handler = Handler(
        Looper.getMainLooper()
    )

    internal val phoneUtil = PhoneNumbers

    var currentNumber: String? = null

    var currentNumberFormatted: String? = null

    var parsedNumber: PhoneNumber? = null

    var pendingCheck: PhoneNumberCheckTask? = null

    /**
     * When false, only numbers whose region is "AT" pass the check.
     */
    var allowInternationalNumbers = true


    internal val defaultErrorReason = context.getString(
        R.string.input_view_error_generic
    )

    internal val alternateErrorReason = context.getString(
        R.string.input_view_error_non_austrian_number
    )

    var numberValid: Boolean = false

    var currentErrorReason: String = defaultErrorReason

    @JvmField var callbacks: AutoLoginCallState? = null

    init {
        with(binding) {
            input.addTextChangedListener(PhoneNumberTextWatcher(this@PhoneNumberInputView))
            input.setImeAction(EditorInfo.IME_ACTION_DONE) {
                AutoLoginClickAction(this@PhoneNumberInputView).invoke()
            }
        }
    }
}
