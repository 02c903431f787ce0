package binder

import android.view.View
import androidx.fragment.app.Fragment

/**
 * Click helpers and the fragment lifecycle hook under the names this package's callers use; each sets the
 * listener as View.setOnClickListener does or hands the event on to app.ui.click.ViewClickBinder.onLifecycleEvent.
 */
fun View.bindClick(listener: View.OnClickListener?) = setOnClickListener(listener)
fun Fragment.trackLifecycleEvent(event: Int) = app.ui.click.ViewClickBinder.onLifecycleEvent(this, event)
