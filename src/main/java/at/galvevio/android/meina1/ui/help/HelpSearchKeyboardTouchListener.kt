/*
 * Hides the soft keyboard of whichever view has focus whenever the search screen is touched.
 */
package at.galvevio.android.meina1.ui.help

import android.view.MotionEvent
import android.view.View
import at.galvevio.android.meina1.util.hideKeyboard

internal class HelpSearchKeyboardTouchListener(private val activity: HelpSearchActivity) : View.OnTouchListener {
	override fun onTouch(view: View?, event: MotionEvent?): Boolean {
		val currentFocus: View? = activity.currentFocus
		if (currentFocus != null) {
			currentFocus.hideKeyboard()
		}

		// Returning false leaves the touch unconsumed, so scrolling and clicks still work.
		return false
	}
}
