/*
 * Settings-service middleware exception that is thrown without arguments and carries no key or
 * message itself.
 */
package at.galvevio.android.meina1.mwc.core.exception.service.settings

import at.galvevio.android.meina1.mwc.core.exception.MiddlewareException

class SettingsKeyNotFoundException : MiddlewareException() {
    companion object {
        /**
         * Java serialization checks this version only within this class, so sharing the number is
         * harmless.
         */
        private const val serialVersionUID = 8325821483419197584L
    }
}
