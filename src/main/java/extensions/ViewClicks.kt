package extensions

import android.view.View
import androidx.fragment.app.Fragment

/**
 * Click helpers and the fragment lifecycle hook under the names this package's callers use; each sets the
 * listener as View.setOnClickListener does or hands the event on to app.ui.click.ViewClickBinder.onLifecycleEvent.
 */
fun View.bind(listener: View.OnClickListener?) = setOnClickListener(listener)
fun View.bindClick(listener: View.OnClickListener?) = setOnClickListener(listener)
fun View.click(listener: View.OnClickListener?) = setOnClickListener(listener)
fun View.onClick(listener: View.OnClickListener?) = setOnClickListener(listener)
fun View.setClickAction(listener: View.OnClickListener?) = setOnClickListener(listener)
fun View.setClickListener(listener: View.OnClickListener?) = setOnClickListener(listener)
fun reportLifecycleEvent(fragment: Fragment, event: Int) = app.ui.click.ViewClickBinder.onLifecycleEvent(fragment, event)
