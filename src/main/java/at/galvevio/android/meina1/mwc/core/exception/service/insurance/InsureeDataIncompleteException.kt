/*
 * Insurance-service middleware exception that is created without arguments and adds no fields of
 * its own.
 */
package at.galvevio.android.meina1.mwc.core.exception.service.insurance

import at.galvevio.android.meina1.mwc.core.exception.MiddlewareException

class InsureeDataIncompleteException : MiddlewareException() {

    companion object {
        /**
         * Java serialization compares this value only against the same class, so it may match
         * other classes.
         */
        private const val serialVersionUID = 8325821483419197584L
    }
}
