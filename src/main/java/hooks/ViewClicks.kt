package hooks

import android.view.View

/**
 * The click helper under the name this package's callers use; it sets the listener as View.setOnClickListener
 * does. Its lifecycle hook (onLifecycleEvent) is the monitoring agent's stand-in's.
 */
object UiHooks : tracking.FragmentLifecycleHooks() {
    fun setOnClickListener(view: View, listener: View.OnClickListener?) = view.setOnClickListener(listener)
}
