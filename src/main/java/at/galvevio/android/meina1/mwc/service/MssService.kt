/*
 * Declares the MSS service at version 1.0 and exposes three sub-service ids as public constants;
 * it defines no calls of its own.
 */
package at.galvevio.android.meina1.mwc.service

@ServiceId(id = SERVICE_ID)
@ServiceVersion(version = DEFAULT_SERVICE_VERSION)
class MssService : AbstractService() {
    companion object {
        const val SUB_SERVICE_ID_SDM_GDPR = "MSS-CREATE-SDM"
        const val SUB_SERVICE_ID_SDM_LOGIN_HOME = "MSS-CREATE-SDM-HOME"
        const val SUB_SERVICE_ID_VAS_LOGIN = "MSS-CREATE-VAS"
    }
}

private const val SERVICE_ID = "MSS"
private const val DEFAULT_SERVICE_VERSION = "1.0"
