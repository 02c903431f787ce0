/*
 * Pads three toolbar types so their content starts below the status bar: each listener forwards to
 * padBelowStatusBar with the toolbar it was built with.
 */
package insets

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import at.galvevio.android.meina1.ui.widget.toolbar.DetailPageToolbar
import at.galvevio.android.meina1.ui.widget.toolbar.OverlayToolbar
import at.galvevio.android.meina1.ui.widget.toolbar.SearchToolbar

/**
 * The toolbars reach under the status bar; their content starts below it. The insets are returned
 * unconsumed.
 */
private fun padBelowStatusBar(toolbar: View, insets: WindowInsetsCompat): WindowInsetsCompat {
    val top = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top
    // Only the top padding changes, to the status bar height, e.g. a 24 px bar gives 24 px;
    // setPadding replaces, so repeated insets do not stack.
    toolbar.setPadding(toolbar.paddingLeft, top, toolbar.paddingRight, toolbar.paddingBottom)
    return insets
}

class DetailInsetsListener(private val toolbar: DetailPageToolbar) : OnApplyWindowInsetsListener {
    /**
     * The stored toolbar is padded, not v, the view the listener is attached to.
     */
    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat) = padBelowStatusBar(toolbar, insets)
}

class OverlayInsetsListener(private val toolbar: OverlayToolbar) : OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat) = padBelowStatusBar(toolbar, insets)
}

class SearchInsetsListener(private val toolbar: SearchToolbar) : OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat) = padBelowStatusBar(toolbar, insets)
}
