package at.galvevio.android.meina1.ui.core

import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver

/**
 * Keeps the activity's content above the soft keyboard: the part of the content view that the
 * keyboard covers becomes its bottom padding, and the padding goes back to 0 when it closes.
 */
class ListSpacerViewHolder(
    private val rootView: View,
    private val activity: BaseActivity,
) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        val contentView = activity.findViewById<View>(android.R.id.content) ?: return
        val r = Rect()
        rootView.getWindowVisibleDisplayFrame(r)
        val location = IntArray(2)
        contentView.getLocationOnScreen(location)
        // Height of the content view below the visible frame. A window that already shrinks for
        // the keyboard leaves nothing covered, so no padding is added twice.
        val covered = location[1] + contentView.height - r.bottom
        // a covered area above 15% of the window height is taken as an open keyboard
        val bottom = if (covered > rootView.height * 0.15) covered else 0
        // Padding is set only when it differs, which avoids a relayout on every layout pass.
        if (contentView.paddingBottom != bottom) {
            contentView.setPadding(contentView.paddingLeft, contentView.paddingTop, contentView.paddingRight, bottom)
        }
    }
}
