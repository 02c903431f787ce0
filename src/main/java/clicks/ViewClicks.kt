package clicks

import android.view.View

/**
 * Sets a click listener that runs the given action with the clicked view.
 */
fun View.onClick(action: (View) -> Unit) {
    setOnClickListener { action(it) }
}
