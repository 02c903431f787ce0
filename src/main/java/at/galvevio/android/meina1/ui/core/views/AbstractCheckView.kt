/*
 * Base row that pairs a checkbox with a link label. onFinishInflate inflates the subclass's
 * binding into this layout. setupLinkView then lets the subclass prepare its views, sets the label
 * texts and sends clicks on the label or the checkbox to the optional callback with
 * callbackString. validateChecked reports whether the box is ticked and marks the row when it is
 * not. The dialog helper comes from Koin injection.
 */
package at.galvevio.android.meina1.ui.core.views

import app.beacon.ViewFinder
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.ui.core.BrowserDialogHelper
import at.galvevio.android.meina1.ui.core.MeinA1Fragment
import at.galvevio.android.meina1.util.FilterOption
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

abstract class AbstractCheckView<ViewBindingType : ViewBinding>(
    context: Context?,
    attrs: AttributeSet?
) : LinearLayout(context, attrs), KoinComponent {

    var _binding: ViewBindingType? = null
    /**
     * Throws NullPointerException if read before onFinishInflate has set _binding.
     */
    val binding: ViewBindingType
        get() = _binding!!

    val dialogUtility: BrowserDialogHelper by inject()

    var acceptDialog: Dialog? = null

    var callbackString: String = ""
    var callback: CheckViewCallback? = null

    abstract fun setupViews()

    abstract fun getBindingInflater(): (LayoutInflater, ViewGroup, Boolean) -> ViewBindingType

    fun setupLinkView(
        fragment: MeinA1Fragment,
        pdfDownloadListener: FilterOption,
        fromBanner: Boolean = false
    ) {
        // Runs before the label and checkbox are looked up, so subclass setup is done first.
        setupViews()

        findViewById<TypefaceLinkView>(R.id.label).apply {
            setTexts(fragment, pdfDownloadListener, fromBanner, false)
            // The label and the checkbox register the same lambda, so either one reports the same
            // callbackString.
            ViewFinder.setOnClickListener({ callback?.onCheckViewClicked(callbackString) }, this)
        }
        findViewById<CheckBox>(R.id.checkbox).apply {
            ViewFinder.setOnClickListener({ callback?.onCheckViewClicked(callbackString) }, this)
        }
    }

    // While unchecked, the label turns red and the accept dialog is shown
    fun validateChecked(): Boolean {
        return if (!findViewById<CheckBox>(R.id.checkbox).isChecked) {
            findViewById<TypefaceLinkView>(R.id.label).setTextColor(Color.RED)
            // With no acceptDialog set, only the label colour changes.
            acceptDialog?.let { dialog ->
                dialog.show()
            }
            false
        } else {
            true
        }
    }

    final override fun onFinishInflate() {
        super.onFinishInflate()
        val inflater = LayoutInflater.from(context)
        // Passing true attaches the inflated layout as a child of this view.
        _binding = getBindingInflater().invoke(inflater, this, true)
    }
}
