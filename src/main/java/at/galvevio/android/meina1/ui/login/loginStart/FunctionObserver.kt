/*
 * Wraps a Kotlin lambda as a LiveData Observer that hands each new value to it.
 */
package at.galvevio.android.meina1.ui.login.loginStart

import androidx.lifecycle.Observer

import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserver<T> constructor(private val delegate: (T) -> Unit) : FunctionAdapter,
    Observer<T> {
    override fun onChanged(t: T) {
        delegate(t)
    }

    override fun getFunctionDelegate(): Function<*> {
        return delegate
    }

    /**
     * Two wrappers are equal when they hold the same lambda, so a fresh wrapper matches an already
     * registered one.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is Observer<*> && other is FunctionAdapter) {
            this.delegate == other.functionDelegate
        } else {
            false
        }
    }

    /**
     * Hashes only the delegate to stay consistent with equals.
     */
    override fun hashCode(): Int {
        return delegate.hashCode()
    }
}
