/*
 * Hides the keyboard of the focused view, if any view has focus, whenever the article group screen
 * is touched.
 */
package at.galvevio.android.meina1.ui.help

import android.view.MotionEvent
import android.view.View
import at.galvevio.android.meina1.util.hideKeyboard

internal class KeyboardHidingTouchListener(private val activity: HelpArticleGroupActivity) : View.OnTouchListener {
	override fun onTouch(view: View?, event: MotionEvent?): Boolean {
		val currentFocus: View? = activity.currentFocus
		if (currentFocus != null) {
			currentFocus.hideKeyboard()
		}

		// Returning false lets the touch continue to normal view handling.
		return false
	}
}
