/*
 * Middleware exception that takes no arguments and is built through MiddlewareException's
 * no-argument constructor.
 */
package at.galvevio.android.meina1.mwc.core.exception

class UnexpectedBusinessErrorException : MiddlewareException() {
    companion object {
        private const val serialVersionUID = 8025821680419137784L
    }
}
