/*
 * Wraps a function as a LiveData Observer that forwards each value to it; equality and hash come
 * from the wrapped function, so two adapters around one function compare equal.
 */
package at.galvevio.android.meina1.ui.login.smstan

import androidx.lifecycle.Observer

import kotlin.jvm.internal.FunctionAdapter

class LiveDataObserverAdapter(val function: (Any?) -> Any?) :
    Observer<Any?>, FunctionAdapter {
    override fun equals(other: Any?): Boolean {
        if (other is Observer<*> && other is FunctionAdapter) {
            return function == other.getFunctionDelegate()
        }

        return false
    }

    override fun getFunctionDelegate(): Function<*> = function

    override fun hashCode(): Int = function.hashCode()

    override fun onChanged(value: Any?) {
        function.invoke(value)
    }
}
