/*
 * Adapts a LoginBiometricResultHandler into a LiveData Observer that forwards each value to it.
 * Equality and hash code follow the wrapped handler, so two wrappers around the same handler
 * compare equal.
 */
package at.galvevio.android.meina1.ui.login.biometrics

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * Wrapper for LiveData.observe listener functions
 */
internal class FunctionObserver<T>(private val function: LoginBiometricResultHandler) :
    Observer<T>, FunctionAdapter {

    override fun onChanged(value: T) {
        function.invoke(value)
    }

    override fun getFunctionDelegate(): Function<*> = function

    override fun equals(other: Any?) =
        if (other is Observer<*> && other is FunctionAdapter) {
            function == other.getFunctionDelegate()
        } else {
            false
        }

    override fun hashCode() = function.hashCode()
}
