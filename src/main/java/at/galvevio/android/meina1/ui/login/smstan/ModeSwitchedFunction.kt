/*
 * Behaves by mode: mode 0 resolves an ErrorMessageOrRes with the request fragment's context and
 * passes the text to showMessage, returning Unit; any other mode returns the negated containsKey
 * result on the target.
 */
package at.galvevio.android.meina1.ui.login.smstan

import at.galvevio.android.meina1.util.ErrorMessageOrRes

class ModeSwitchedFunction(val target: Any, val mode: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        // A target or value of the wrong type for the mode throws ClassCastException.
        when (mode) {
            0 -> {
                val errorModel = value as ErrorMessageOrRes
                val requireFragment = target as LoginSmsTanRequestFragment
                val context = requireFragment.requireContext()
                val message = errorModel.resolve(context)
                requireFragment.showMessage(message)
                return Unit
            }

            else -> {
                val destination = value as n0.f0_2
                return !(target as q0.s_2).k.containsKey(destination.b.e)
            }
        }
    }
}
