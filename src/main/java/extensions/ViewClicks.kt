package extensions

import android.view.View

/**
 * Click helpers under the names this package's callers use; each sets the listener as View.setOnClickListener does.
 */
fun View.bind(listener: View.OnClickListener?) = setOnClickListener(listener)
fun View.bindClick(listener: View.OnClickListener?) = setOnClickListener(listener)
fun View.click(listener: View.OnClickListener?) = setOnClickListener(listener)
fun View.onClick(listener: View.OnClickListener?) = setOnClickListener(listener)
fun View.setClickAction(listener: View.OnClickListener?) = setOnClickListener(listener)
fun View.setClickListener(listener: View.OnClickListener?) = setOnClickListener(listener)
