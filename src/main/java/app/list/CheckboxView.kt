package app.list

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.CompoundButton
import android.widget.LinearLayout
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.ui.core.BaseFragment
import at.galvevio.android.meina1.util.Startable
import at.galvevio.android.meina1.util.gone
import at.galvevio.android.meina1.util.isNotNullOrEmpty
import at.galvevio.android.meina1.util.show
import databinding.CheckboxViewBinding

/**
 * Checkbox row: a checkbox, a title that can carry links, and a warning text shown on a warning
 * background.
 */
class CheckboxView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    val binding: CheckboxViewBinding = CheckboxViewBinding.inflate(LayoutInflater.from(context), this, true)

    var title: String?
        get() = binding.linkView.text.toString()
        set(value) {
            binding.linkView.text = value
        }

    var isChecked: Boolean
        get() = binding.checkbox.isChecked
        set(value) {
            binding.checkbox.isChecked = value
        }

    fun setOnCheckedListener(listener: CompoundButton.OnCheckedChangeListener?) {
        binding.checkbox.setOnCheckedChangeListener(listener)
    }

    // A disabled row dims the title and blocks the checkbox.
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        binding.checkbox.isEnabled = enabled
        binding.linkView.alpha = if (enabled) 1f else 0.3f
    }

    /**
     * The warning text is shown only with isShow and a non-empty title. The fragment and PDF
     * listener are those the title's links use; the plain warning text needs neither.
     */
    fun setWarning(isShow: Boolean, title: String?, fragment: BaseFragment?, pdfDownloadListener: Startable?) {
        binding.root.setBackgroundResource(
            if (isShow) R.drawable.card_background_warning else R.drawable.card_background_grey
        )
        if (isShow && title.isNotNullOrEmpty()) {
            binding.warningText.text = title
            binding.warningText.show()
        } else {
            binding.warningText.text = null
            binding.warningText.gone()
        }
    }
}
