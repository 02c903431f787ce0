/*
 * A survey row that inflates its binding in `init` and keeps the styled attribute array open until
 * `onFinishInflate`. There it reads background colour, option text and display mode, recycles the
 * array, and wires a `TnpsCheckedChangeListener` to the option and a `LogoutClickListener` to the
 * send button. `resetViews` unchecks the option and hides the freetext layout, optional text and
 * send button.
 */
package at.galvevio.android.meina1.ui.widget.list

import at.galvevio.android.meina1.R

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import at.galvevio.android.meina1.mwc.service.rsp.RspQuestionData
import at.galvevio.android.meina1.util.gone
import attrs.ColorAttributeReader
import clicks.ViewClickBinder
import app.ui.binding.TnpsRowBinding
import app.list.TnpsCheckedChangeListener

class TnpsListRowView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet?
        ) : ConstraintLayout(context, attrs, 0) {

    /**
     * This field holds the array from `init` until `onFinishInflate` recycles it, so
     * `onFinishInflate` must run only once.
     */
    private val styledAttributes: TypedArray
    internal val binding: TnpsRowBinding

    @JvmField
    var backgroundColor: Int = 0
    @JvmField
    var optionText: String = ""
    @JvmField
    var displayMode: Int = 0
    var freetextQuestion: RspQuestionData? = null
    @JvmField
    var callback: SessionInvalidatedClickListener? = null

    init {
        binding = TnpsRowBinding.inflate(LayoutInflater.from(context), this, true)
        styledAttributes = context.obtainStyledAttributes(attrs, R.styleable.TnpsListRow)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        with(styledAttributes) {
            if(hasValue(R.styleable.TnpsListRow_tnps_row_background)) {
                backgroundColor = ColorAttributeReader.getColor(context, this, R.styleable.TnpsListRow_tnps_row_background, R.color.list_button_text_main)
            }

            if(hasValue(R.styleable.TnpsListRow_tnps_row_option_text)) {
                optionText = getString(R.styleable.TnpsListRow_tnps_row_option_text)!!
            }

            if(hasValue(R.styleable.TnpsListRow_tnps_row_display_mode)) {
                // A missing or unreadable value falls back to 0.
                displayMode = getInt(R.styleable.TnpsListRow_tnps_row_display_mode, 0)
            }
            recycle()
        }

        // 0 is treated as unset, so an explicit fully transparent colour (0) is not applied
        // either.
        if(backgroundColor != 0)
            binding.tnpsListBackground.setBackgroundColor(backgroundColor)

        binding.tnpsListOption.apply {
            // The row itself is passed in, so the listener can act on its views.
            setOnCheckedChangeListener(TnpsCheckedChangeListener(this@TnpsListRowView))
        }

        ViewClickBinder.bindClick(binding.tnpsSendButton, LogoutClickListener(this))
        // The text is set after the listener is attached, but changing the text does not change
        // the checked state.
        binding.tnpsListOption.text = optionText
    }

    fun setCallback(callback: SessionInvalidatedClickListener) {
        this.callback = callback
    }

    /**
     * Hides all the additional views and deselects the Radiobutton.
     */
    fun resetViews() {
        binding.apply {
            // If the option was checked, unchecking it notifies the checked change listener
            // attached in `onFinishInflate`.
            tnpsListOption.isChecked = false
            tnpsListFreetextLayout.gone()
            optionalText.gone()
            tnpsSendButton.gone()
        }
    }
}
