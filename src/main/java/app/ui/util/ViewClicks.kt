package app.ui.util

import android.view.View

/**
 * Click helpers under the names this package's callers use; each sets the listener as View.setOnClickListener does.
 */
fun View.bind(listener: View.OnClickListener?) = setOnClickListener(listener)
