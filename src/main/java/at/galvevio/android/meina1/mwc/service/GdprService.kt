/*
 * Registers the GDPR service id and version through annotations and exposes only the sub-service
 * id constant, with no call methods.
 */
package at.galvevio.android.meina1.mwc.service

private const val SERVICE_ID = "GDPR"
private const val DEFAULT_SERVICE_VERSION = "1.0"

/**
 * Data Protection & Security (GDPR)
 */
@ServiceId(id = SERVICE_ID)
@ServiceVersion(version = DEFAULT_SERVICE_VERSION)
class GdprService : AbstractService() {

    companion object {
        /**
         * GDPR-GET-DEC
         */
        @Suppress("UNUSED")
        const val SUB_SERVICE_ID_GET_DECLARATION = "GDPR-GET-DEC"
    }
}
