/*
 * Declares the "FEATURE" service and its sub-service ids as constants only; the class adds no
 * methods of its own.
 */
package at.galvevio.android.meina1.mwc.service

private const val SERVICE_ID = "FEATURE"

private const val DEFAULT_SERVICE_VERSION = "1.0"

@ServiceId(id = SERVICE_ID)
@ServiceVersion(version = DEFAULT_SERVICE_VERSION)
class FeaturesService : AbstractService() {

    companion object {
        const val SUB_SERVICE_ID_HIDE_FOR_NETCUBE = "FEATURE-HIDE-FOR-NETCUBE"

        /**
         * The only sub-service id here with its own version, 1.1, while the class declares 1.0.
         */
        @ServiceVersion(version = "1.1")
        const val SUB_SERVICE_ID_USE_IDY = "FEATURE-USE-IDY"

        const val SUB_SERVICE_ID_QR = "FEATURE-APP-QR"
        const val SUB_SERVICE_ID_IS_FIXED_5G = "FEATURE-IS-FIXED-5G"

        const val SUB_SERVICE_ID_IS_PORT_IN_ENABLED = "FEATURE-IS-PORT-IN-ENABLED"
    }

}
