package callbacks

import android.view.View

/**
 * The click binder under the name this package's callers use; it hands on to View.setOnClickListener. Its
 * lifecycle hook (onFragmentLifecycleEvent) is the monitoring agent's stand-in's.
 */
object ViewClickBinder : tracking.FragmentLifecycleHooks() {
    operator fun invoke(view: View, listener: View.OnClickListener?) = view.setOnClickListener(listener)
    fun bindClickListener(view: View, listener: View.OnClickListener?) = view.setOnClickListener(listener)
}
