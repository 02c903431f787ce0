package viewhelpers

import android.view.View
import androidx.fragment.app.Fragment

/**
 * The click binder and lifecycle hook under the names this package's callers use; each hands on to
 * View.setOnClickListener or app.ui.click.ViewClickBinder.onLifecycleEvent.
 */
object ViewClickBinder {
    fun setClickListener(view: View, listener: View.OnClickListener?) = view.setOnClickListener(listener)
    fun trackLifecycle(fragment: Fragment, event: Int) = app.ui.click.ViewClickBinder.onLifecycleEvent(fragment, event)
}
