package at.galvevio.android.meina1.ui.core.views

import android.view.View
import at.galvevio.android.meina1.util.hideKeyboard
import at.galvevio.android.meina1.util.showKeyboard

/**
 * Listener that shows/hides the keyboard based on the field's focus.
 */
class KeyboardFocusListener : View.OnFocusChangeListener {

    /**
     * Focus gained shows the soft keyboard, and focus lost hides it.
     */
    override fun onFocusChange(v: View, isFocused: Boolean) {
        if (isFocused) {
            v.showKeyboard()
        } else {
            v.hideKeyboard()
        }
    }
}
