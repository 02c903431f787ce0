package clicks

import android.view.View

/**
 * Sets a click listener that runs the given action with the clicked view.
 */
fun View.onClick(action: (View) -> Unit) {
    setOnClickListener { action(it) }
}

/**
 * Click helpers under the names this package's callers use; each sets the listener as View.setOnClickListener does.
 */
fun View.bind(listener: View.OnClickListener?) = setOnClickListener(listener)
fun View.bindClick(listener: View.OnClickListener?) = setOnClickListener(listener)
fun View.bindClickListener(listener: View.OnClickListener?) = setOnClickListener(listener)
fun View.setClickAction(listener: View.OnClickListener?) = setOnClickListener(listener)
fun View.setClickListener(listener: View.OnClickListener?) = setOnClickListener(listener)
