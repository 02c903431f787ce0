package at.galvevio.android.meina1.mwc.service

private const val DEFAULT_SERVICE_VERSION = "1.0"
private const val SERVICE_ID = "UDM"

@ServiceId(id = SERVICE_ID)
@ServiceVersion(version = DEFAULT_SERVICE_VERSION)
class UserDataManagementService : AbstractService() {

    companion object {

        /**
         * Sub-service IDs carry the SERVICE_ID prefix, as the other services' IDs do.
         */
        const val SUB_SERVICE_ID_UPDATE_FCM_TOKEN = "UDM-UPDATE-FCM-TOKEN"
    }

    override fun onForged() {}

}
