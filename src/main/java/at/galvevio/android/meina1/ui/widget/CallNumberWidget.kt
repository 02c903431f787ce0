/*
 * A widget for entering a four-character code. It inflates its own layout and binds to it. A
 * TanTextWatcher keeps tan and isValid in step with every edit. The keyboard's Done action is
 * routed to a TanImeActionListener.
 */
package at.galvevio.android.meina1.ui.widget

import android.content.Context
import android.view.LayoutInflater
import android.view.inputmethod.EditorInfo
import android.widget.FrameLayout
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.util.setImeAction
import app.ui.binding.ProgressInputBinding

class CallNumberWidget(context: Context) : FrameLayout(context, null, 0) {
    val binding: ProgressInputBinding
    /**
     * Nothing in this class assigns callbacks, so it stays null until a caller sets it.
     */
    @JvmField var callbacks: CallNumberWidgetCallbacks? = null

    /**
     * Stays false until the first text change runs the watcher.
     */
    var isValid = false

    var tan = ""

    init {
        LayoutInflater.from(context)
            .inflate(R.layout.progress_and_input2, this)

        binding = ProgressInputBinding.bind(this)
        context.getString(R.string.progress_input2_hint_phone_number)
        binding.smsTanInputEditText.addTextChangedListener(TanTextWatcher(this))
        binding.smsTanInputEditText.setImeAction(EditorInfo.IME_ACTION_DONE, TanImeActionListener(this))
    }
}
