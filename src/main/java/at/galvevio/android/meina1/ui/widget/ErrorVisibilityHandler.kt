/*
 * Function object that toggles an ErrorScreenView's error container: passing false shows it with a
 * delayed transition on the root, and passing true hides it immediately.
 */
package at.galvevio.android.meina1.ui.widget

import androidx.transition.TransitionManager
import at.galvevio.android.meina1.util.gone
import at.galvevio.android.meina1.util.show

class ErrorVisibilityHandler(
    private val view: ErrorScreenView
) : (Boolean) -> Unit {
    override fun invoke(error: Boolean) {

        when {
            !error -> {
                TransitionManager.beginDelayedTransition(view.binding.root, null)
                view.binding.errorContainer.show()
            }
            else -> view.binding.errorContainer.gone()
        }
    }
}
