package at.galvevio.android.meina1.mwc.service

import at.galvevio.android.meina1.mwc.core.HttpMethod
import at.galvevio.android.meina1.mwc.core.response.EmptyResponseData
import at.galvevio.android.meina1.mwc.core.response.ServiceResponse
import at.galvevio.android.meina1.mwc.service.fuc.MobileFreeUnitsDoc
import at.galvevio.android.meina1.mwc.service.fuc.MobileFreeUnitsResponseData
import at.galvevio.android.meina1.mwc.service.fuc.SetFavsDoc
import at.galvevio.android.meina1.mwc.service.fuc.SetFavsType

private const val SERVICE_ID = "FUC"
private const val DEFAULT_SERVICE_VERSION = "2.0"

/**
 * Verbrauchsdaten Freiheiten (FUC)
 */
@ServiceId(id = SERVICE_ID)
@ServiceVersion(version = DEFAULT_SERVICE_VERSION)
class FreeUnitCounterService : AbstractService() {

    companion object {
        /**
         * FUC-GET-MOBILE
         */
        @Suppress("UNUSED")
        const val SUB_SERVICE_ID_FUC_GET_MOBILE = "FUC-GET-MOBILE"

        /**
         * FUC-SET-FAVOURITES
         */
        @Suppress("UNUSED")
        const val SUB_SERVICE_ID_FUC_SET_FAVOURITES = "FUC-SET-FAVOURITES"
    }

    /**
     * Holt die Freiheiten vom Server
     */
    suspend fun getMobile(): MobileFreeUnitsDoc {
        val serviceCall = createSimpleServiceCall(FreeUnitCounterService::class, SUB_SERVICE_ID_FUC_GET_MOBILE)
        // As in the other getters, this class must match the cast of response.content below or the
        // cast throws.
        serviceCall.responseDataClass = MobileFreeUnitsResponseData::class.java
        val response = middlewareServiceClient.callSimpleWithDefaults(
                serviceCall = serviceCall) as ServiceResponse
        return (response.content as MobileFreeUnitsResponseData).data
    }

    /**
     * Bestimmt die Favoriten in einen neue Liste.
     *
     * @param favourites Liste der, als Favoriten, zu setzenden Freiheiten-Liste
     */
    suspend fun setFavourites(favourites: List<String>) {
        // The one-argument form always uses REPLACE; callers needing another SetFavsType use the
        // overload below.
        this.setFavourites(SetFavsType.REPLACE, favourites)
    }

    /**
     * Setzt die Favoriten auf neue Werte.
     *
     * @param type Typ, wie die Favoriten gesetzt werden sollen
     * @param favourites Liste der, als Favoriten, zu setzenden Freiheiten-Liste
     */
    suspend fun setFavourites(type: SetFavsType, favourites: List<String>) {
        val requestData = SetFavsDoc()
        requestData.type = type
        requestData.favourites = favourites

        val serviceCall = createSimpleServiceCall(FreeUnitCounterService::class, SUB_SERVICE_ID_FUC_SET_FAVOURITES)
        // Set explicitly because this call sends requestData as a body; the getter leaves the
        // method at its default.
        serviceCall.httpMethod = HttpMethod.POST
        serviceCall.requestData = requestData
        // EmptyResponseData is declared because no content is read from this response.
        serviceCall.responseDataClass = EmptyResponseData::class.java

        // The response is not inspected, so this method returns Unit whatever content comes back.
        middlewareServiceClient.callSimpleWithDefaults(serviceCall = serviceCall)
    }
}
