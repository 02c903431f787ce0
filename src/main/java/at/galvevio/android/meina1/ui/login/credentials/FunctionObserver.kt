package at.galvevio.android.meina1.ui.login.credentials

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

// Observer backed by a Kotlin function; equal to any adapter wrapping the same function
class FunctionObserver(val function: Function1<Any?, Unit>) : Observer<Any?>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function
    override fun onChanged(o: Any?) { function.invoke(o) }
    /**
     * Equality and hashCode both follow only the wrapped function, so two adapters around one
     * function count as one observer.
     */
    override operator fun equals(other: Any?) = other is Observer<*> && other is FunctionAdapter && function == other.getFunctionDelegate()
    override fun hashCode() = function.hashCode()
}
