/*
 * HTTP middleware exception that hands its optional localized message and status code unchanged to
 * its parent.
 */
package at.galvevio.android.meina1.mwc.core.exception.http

class HttpLoginTriesExceededException(localizedMessage: String?, statusCode: Int) :
    HttpMiddlewareException(localizedMessage, statusCode) {

    companion object {
        /**
         * Fixed serialization version for this class.
         */
        private const val serialVersionUID = 0L
    }
}
