/*
 * Keeps saved-state bookkeeping for one owner: providers keyed by string, a restored bundle, a
 * component map and the allowSave flag. Call attach exactly once while the owner's lifecycle is
 * still INITIALIZED. It runs onAttach first, then registers a RestartObserver.
 */
package app.savedstate

import android.os.Bundle

import androidx.lifecycle.Lifecycle

import androidx.arch.core.internal.SafeIterableMap

import androidx.savedstate.SavedStateRegistry
import androidx.savedstate.SavedStateRegistryOwner

internal class SavedStateRestarter(private val owner: SavedStateRegistryOwner, private val onAttach: () -> Unit) {
    internal val providers: SafeIterableMap<String, SavedStateRegistry.SavedStateProvider> = SafeIterableMap()
    internal var restoredBundle: Bundle? = null
    internal val components: MutableMap<String, Any> = mutableMapOf()
    private var attached: Boolean = false
    private var restoreConsumed: Boolean = false
    var allowSave: Boolean = true

    fun attach() {
        val currentState = owner.lifecycle.currentState
        // Throws IllegalStateException once the lifecycle has moved on, for example to CREATED.
        check(currentState == Lifecycle.State.INITIALIZED) {
            "Restarter must be created only during owner's initialization stage"
        }
        check(!attached) { "SavedStateRegistry was already attached." }

        onAttach()

        // From here on the observer keeps allowSave in step with start and stop.
        owner.lifecycle.addObserver(RestartObserver(this))
        attached = true
    }
}
