/*
 * Wraps a function that takes Unit as a LiveData Observer and forwards each change to it. Equality
 * and hash code follow the wrapped function, so two wrappers around one function compare equal.
 */
package at.galvevio.android.meina1.ui.login.smstan

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class ConnectionListener(private val function: (Unit) -> Unit) : Observer<Unit>, FunctionAdapter {
    override fun onChanged(t: Unit) {
        function.invoke(t)
    }

    override fun getFunctionDelegate(): Function<*> = function

    override fun equals(other: Any?): Boolean {
        return if (other is Observer<*> && other is FunctionAdapter) function == other.getFunctionDelegate() else false
    }

    override fun hashCode(): Int {
        return function.hashCode()
    }
}
