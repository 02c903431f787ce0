/*
 * Inflates the SMS TAN input layout straight into this FrameLayout and wraps its progress bar,
 * edit text and input layout in an InputViewBinding. Construction throws NullPointerException if
 * any of the three is missing. Text changes on the edit text go to an a2_2 listener built with
 * this view, and the keyboard's Done action is forwarded to the presenter's TAN dialog. callbacks,
 * isValid and tan are public mutable state of the view.
 */
package at.galvevio.android.meina1.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.inputmethod.EditorInfo
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.appcompat.widget.a2_2
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.ui.kirk.onboarding.autologincallnumber.AutoLoginCallNumberPresenter
import at.galvevio.android.meina1.util.setOnImeAction
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import databinding.InputViewBinding
import app.beacon.ViewFinder

class SmsTanInputView
@JvmOverloads constructor(context: Context, attrs: AttributeSet? = null,
                          defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding: InputViewBinding

    var callbacks: SmsTanCallbacks? = null

    var isValid: Boolean = false

    var tan: String = ""

    private val currentErrorReason = context.getString(R.string.error_smstan_incorrect)

    init {
        // Passing this as the root attaches the layout at once, so the lookups below search this
        // view itself.
        LayoutInflater.from(context).inflate(R.layout.view_input_smstan, this)

        val progress = ViewFinder.findChildViewById(this, R.id.progress) as ProgressBar?
                ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.progress))
        val editText = ViewFinder.findChildViewById(this, R.id.sms_tan_input_edit_text) as TextInputEditText?
                ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.sms_tan_input_edit_text))
        val inputLayout = ViewFinder.findChildViewById(this, R.id.sms_tan_input_layout) as TextInputLayout?
                ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.sms_tan_input_layout))
        binding = InputViewBinding(this, progress, editText, inputLayout)

        editText.apply {
            addTextChangedListener(a2_2(this@SmsTanInputView, 4))
            setOnImeAction(EditorInfo.IME_ACTION_DONE) {
                // The Done action does nothing while callbacks is null; any other callbacks must
                // be an AutoLoginCallNumberPresenter, or this cast throws ClassCastException.
                callbacks?.let {
                    val dialog = (it as AutoLoginCallNumberPresenter).fragment.smsTanDialog
                    // If the presenter's fragment has no smsTanDialog at that moment, the Done
                    // action is ignored.
                    if (dialog != null) {
                        dialog.f.k?.performClick()
                    }
                }
            }
        }
    }
}
