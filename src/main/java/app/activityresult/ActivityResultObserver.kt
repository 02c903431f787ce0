/*
 * Delivers activity results to a callback only while its lifecycle owner is started. On start it
 * stores the contract and callback under the key, then hands over any result that arrived earlier.
 * Such a result may sit in one of two registry stores: already-parsed output, passed on as is, or
 * a raw ActivityResult, which is parsed through the contract first. Stop only detaches the
 * callback, and destroy unregisters the key entirely.
 */
package app.activityresult

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultRegistry
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.activityresult.params.ResultContract
import app.compat.BundleHelper

class ActivityResultObserver<I : Any, O : Any>(
    private val registry: ActivityResultRegistry,
    private val key: String,
    private val callback: ResultCallback<O>,
    private val contract: ResultContract<I, O>,
) : LifecycleEventObserver {

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (Lifecycle.Event.ON_START == event) {
            registry.keyToCallback[key] = CallbackAndContract(contract, callback)
            // Each stored result is removed before the callback runs, so a later ON_START cannot
            // deliver it a second time.
            if (registry.parsedPendingResults.containsKey(key)) {
                @Suppress("UNCHECKED_CAST")
                val data = registry.parsedPendingResults[key] as O
                registry.parsedPendingResults.remove(key)
                callback.onActivityResult(data)
            }
            // A raw result holds only a result code and an Intent, so it goes through
            // contract.parseResult to become the callback's O type.
            val intentActivityResult = BundleHelper.getParcelable(registry.pendingResults, key) as ActivityResult?
            if (intentActivityResult != null) {
                registry.pendingResults.remove(key)
                callback.onActivityResult(
                    contract.parseResult(
                        intentActivityResult.resultCode,
                        intentActivityResult.data
                    )
                )
            }
            return
        }
        if (Lifecycle.Event.ON_STOP == event) {
            // Only the callback mapping is dropped here; the key stays registered so the next
            // ON_START can reattach it.
            registry.keyToCallback.remove(key)
            return
        }
        if (Lifecycle.Event.ON_DESTROY == event) {
            registry.unregister(key)
        }
    }
}
