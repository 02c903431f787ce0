package viewext

import android.view.View
import clicks.onClick

/**
 * Sets a click listener that runs the given action with the clicked view, as clicks.onClick does.
 */
fun View.bindClick(action: (View) -> Unit) = onClick(action)
