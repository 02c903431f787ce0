/*
 * Exception subclass that carries only the caller's message, with no cause.
 */
package at.galvevio.android.meina1.mwc.core.exception

class CtrSubErrorException(message: String) : Exception(message) {
    companion object {
        private const val serialVersionUID = 3719207258550026604L
    }
}
