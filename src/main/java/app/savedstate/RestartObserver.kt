/*
 * Turns the restarter's allowSave flag on at ON_START and off at ON_STOP, so saving is allowed
 * only while the owner is started.
 */
package app.savedstate

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

internal class RestartObserver(private val restarter: SavedStateRestarter) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        // Other events leave the flag unchanged; before the first ON_START it keeps its initial
        // value of true.
        when (event) {
            Lifecycle.Event.ON_START -> restarter.allowSave = true
            Lifecycle.Event.ON_STOP -> restarter.allowSave = false
            else -> {}
        }
    }
}
