package viewhelpers

import android.view.View

/**
 * The click binder under the name this package's callers use (uihelpers' too); it sets the listener as
 * View.setOnClickListener does. Its lifecycle hook (trackLifecycle) is the monitoring agent's stand-in's.
 */
object ViewClickBinder : tracking.FragmentLifecycleHooks() {
    fun setClickListener(view: View, listener: View.OnClickListener?) = view.setOnClickListener(listener)
}
