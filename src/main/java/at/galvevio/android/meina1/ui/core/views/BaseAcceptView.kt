package at.galvevio.android.meina1.ui.core.views

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import app.ui.click.ViewClickBinder
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.ui.core.BaseOverlayFragment
import at.galvevio.android.meina1.ui.core.BrowserDialogHelper
import at.galvevio.android.meina1.util.Startable
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Base view for checkbox + agree link patterns.
 * Provides common functionality for displaying accept dialogs,
 * setting up PDF downloads, and handling checkbox interactions.
 */
abstract class BaseAcceptView<T : ViewBinding>(
    context: Context?,
    attrs: AttributeSet?,
) : LinearLayout(context, attrs), KoinComponent {

    /**
     * Resolved lazily through Koin on first access, not at construction.
     */
    val dialogUtility: BrowserDialogHelper by inject()
    var _binding: T? = null

    /**
     * The inflated binding; only available after onFinishInflate().
     */
    val binding: T
        get() = _binding!!

    var acceptDialog: Dialog? = null
    var callback: SelectionChangeListener? = null

    /**
     * Abstract factory to create the binding from an inflated view.
     * Subclasses must provide their specific binding inflater.
     */
    abstract val bindingInflater: (LayoutInflater, ViewGroup, Boolean) -> T

    /**
     * Bind view components and set up click listeners.
     */
    abstract fun bindViews()

    /**
     * Final so subclasses cannot skip inflating; the binding exists only after this runs.
     */
    final override fun onFinishInflate() {
        super.onFinishInflate()
        val inflater = LayoutInflater.from(context)
        // attachToRoot is true, so the layout's views become children of this view.
        _binding = bindingInflater(inflater, this, true)
    }

    // ==================== Shared Properties ====================

    /**
     * Callback string identifier for PDF download.
     */
    var callbackString: String = ""

    /**
     * Check if the checkbox is accepted.
     * @return true if accepted, false otherwise (the accept dialog is shown if set)
     */
    fun checkAccepted(): Boolean {
        // Both ids must be in the inflated layout; the non-null lookups throw otherwise.
        val checkBox = findViewById<CheckBox>(R.id.checkbox)!!
        // An unchecked box turns the terms link red and shows acceptDialog when one is set.
        if (!checkBox.isChecked) {
            findViewById<TypefaceLinkView>(R.id.link_view)!!
                .setTextColor(Color.RED)
            acceptDialog?.show()
            return false
        }
        return true
    }

    /**
     * Binds the views, sets up the terms link and the click listeners.
     */
    fun bindLinks(
        fragment: BaseOverlayFragment,
        pdfDownloadListener: Startable,
        shouldAnimateSpan: Boolean = false
    ) {
        // Runs the subclass's own binding before the shared link and click setup.
        bindViews()

        findViewById<TypefaceLinkView>(R.id.link_view)!!.applyLinks(
            fragment,
            pdfDownloadListener,
            shouldAnimateSpan,
            false
        )

        // The terms link gets AcceptClickAction and the checkbox gets CheckTextClickListener, each
        // bound to this view.
        ViewClickBinder.bindClick(
            findViewById<TypefaceLinkView>(R.id.link_view),
            ExpandCheckClickListener(this)
        )

        ViewClickBinder.bindClick(
            findViewById<CheckBox>(R.id.checkbox),
            CheckTextClickListener(this)
        )
    }
}
