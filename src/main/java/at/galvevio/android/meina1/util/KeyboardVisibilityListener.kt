/*
 * Watches layout passes and reports keyboard open and close transitions to a callback by comparing
 * the visible window frame with the root view height. The shared boolean reference holds the last
 * reported state, so the callback fires only when that state changes.
 */
package at.galvevio.android.meina1.util

import android.graphics.Rect
import android.view.ViewTreeObserver
import at.galvevio.android.meina1.ui.widget.ErrorScreenView
import at.galvevio.android.meina1.ui.widget.ErrorVisibilityHandler
import kotlin.jvm.internal.Ref

class KeyboardVisibilityListener(
    val errorScreen: ErrorScreenView,
    val keyboardOpen: Ref.BooleanRef,
    val keyboardCallback: ErrorVisibilityHandler
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        val r = Rect()
        errorScreen.getWindowVisibleDisplayFrame(r)
        val screenHeight: Int = errorScreen.rootView.height
        // Height hidden below the visible frame; e.g. root 2000 and frame bottom 1200 give 800,
        // above the 300 threshold, so the keyboard counts as open.
        val keypadHeight = screenHeight - r.bottom
        // The keyboard counts as open once it covers more than 15% of the root view
        val keypadOpen = keypadHeight > screenHeight * 0.15
        if (keypadOpen && !keyboardOpen.element) {
            keyboardOpen.element = true
            keyboardCallback(true)
        } else if (!keypadOpen && keyboardOpen.element) {
            keyboardOpen.element = false
            keyboardCallback(false)
        }
    }
}
