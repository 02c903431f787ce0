package at.galvevio.android.meina1.mwc.service

import at.galvevio.android.meina1.mwc.core.HttpMethod
import at.galvevio.android.meina1.mwc.core.MiddlewareHeader
import at.galvevio.android.meina1.mwc.core.exception.MiddlewareException
import at.galvevio.android.meina1.mwc.core.request.EmptyRequestData
import at.galvevio.android.meina1.mwc.core.response.EmptyResponseData
import at.galvevio.android.meina1.mwc.service.onetv.AvailableOptionsData
import at.galvevio.android.meina1.mwc.service.onetv.AvailableOptionsResponseData
import at.galvevio.android.meina1.mwc.service.onetv.ChangeOneTvTariffRequestData
import at.galvevio.android.meina1.mwc.service.onetv.MediaBoxDeleteOptionData
import at.galvevio.android.meina1.mwc.service.onetv.MediaBoxMACData
import at.galvevio.android.meina1.mwc.service.onetv.MediaBoxMACResponseData
import at.galvevio.android.meina1.mwc.service.onetv.MediaBoxOptionsData
import at.galvevio.android.meina1.mwc.service.onetv.MediaBoxOptionsResponseData
import at.galvevio.android.meina1.mwc.service.onetv.OneTvCangeMasterPinResponseData
import at.galvevio.android.meina1.mwc.service.onetv.OneTvChangeMasterPinRequestData
import at.galvevio.android.meina1.mwc.service.onetv.OneTvMyTariffData
import at.galvevio.android.meina1.mwc.service.onetv.OneTvMyTariffResponseData
import at.galvevio.android.meina1.mwc.service.onetv.OneTvOptionsData
import at.galvevio.android.meina1.mwc.service.onetv.OneTvOptionsResponseData
import at.galvevio.android.meina1.mwc.service.onetv.OneTvPinData
import at.galvevio.android.meina1.mwc.service.onetv.OneTvPinResponseData
import at.galvevio.android.meina1.mwc.service.onetv.OneTvPinVerResponseData
import at.galvevio.android.meina1.mwc.service.onetv.OneTvTariffOverviewData
import at.galvevio.android.meina1.mwc.service.onetv.OneTvTariffOverviewResponseData
import at.galvevio.android.meina1.mwc.service.onetv.OptionRequestData
import at.galvevio.android.meina1.mwc.service.onetv.RemovingOptionInfoResponseData
import at.galvevio.android.meina1.mwc.service.onetv.VoDHistoryDetailData
import at.galvevio.android.meina1.mwc.service.onetv.VoDHistoryDetailResponseData
import at.galvevio.android.meina1.mwc.service.onetv.VoDHistorySummaryData
import at.galvevio.android.meina1.mwc.service.onetv.VoDHistorySummaryResonseData

/**
 * File-private, so these names do not clash with other service files.
 */
private const val SERVICE_ID = "ONETV"
private const val DEFAULT_SERVICE_VERSION = "1.0"

/**
 * Client for the ONETV middleware service, version 1.0. Each method builds one call for a
 * sub-service id from the companion object, adds the tsid header and runs it through
 * callSimpleWithDefaults. No state is kept between calls in this class.
 */
@ServiceId(id = "ONETV")
@ServiceVersion(version = "1.0")
class OneTVProductManagementService : AbstractService() {
    /**
     * These string values are sent as sub-service identifiers, so they must match what the
     * middleware expects. Renaming a constant changes nothing sent, but changing a value does.
     * ONETV-TRF-DEL is the id used by terminateOneTvTariff.
     */
    companion object {
        /**
         * Sub Service Id of the service to change OneTv Tariff.
         */
        const val SUB_SERVICE_ID_ONETV_TRF_CHG = "ONETV-TRF-CHG"

        /**
         * Sub Service Id of the service to delete OneTv Tariff.
         */
        const val SUB_SERVICE_ID_ONETV_TRF_DEL = "ONETV-TRF-DEL"

        /**
         * Sub Service Id of the service for all my linked tariffs.
         */
        const val SUB_SERVICE_ID_ONETV_TRF_MYT = "ONETV-TRF-MYT"

        /**
         * Sub Service Id of the service of a OneTv tariff overview.
         */
        const val SUB_SERVICE_ID_ONETV_TRF_OVERVIEW = "ONETV-TRF-OVERVIEW"

        /**
         * Sub Service Id of the service of a OneTV option query.
         */
        const val SUB_SERVICE_ID_ONETV_OPT_MYO = "ONETV-OPT-MYO"

        /**
         * Sub Service Id of the service to delete OneTv Options.
         */
        const val SUB_SERVICE_ID_ONETV_OPT_DEL = "ONETV-OPT-DEL"

        /**
         * Sub Service Id of the service to get the removing information about a OneTv option.
         */
        const val SUB_SERVICE_ID_ONETV_OPT_DEL_INFO = "ONETV-OPT-DEL-INFO"

        /**
         * Sub Service Id of the service to add a OneTV option.
         */
        const val SUB_SERVICE_ID_ONETV_OPT_ADD = "ONETV-OPT-ADD"

        /**
         * Sub Service Id of the service of the list of all available OneTV options.
         */
        const val SUB_SERVICE_ID_ONETV_OPT_AVL = "ONETV-OPT-AVL"

        /**
         * Sub Service Id of the service of the Vod History details.
         */
        const val SUB_SERVICE_ID_ONETV_VOD_DTL = "ONETV-VOD-DTL"

        /**
         * Sub Service Id of the service of the Vod History Summary.
         */
        const val SUB_SERVICE_ID_ONETV_VOD_SUM = "ONETV-VOD-SUM"

        /**
         * Sub Service Id of the service to get the Pin (already set/force change masterpin).
         */
        const val SUB_SERVICE_ID_ONETV_PIN_GET = "ONETV-PIN-GET"

        /**
         * Sub Service Id of the service to verify the Pin.
         */
        const val SUB_SERVICE_ID_ONETV_PIN_VER = "ONETV-PIN-VER"

        /**
         * Sub Service Id of the service to change the Pin.
         */
        const val SUB_SERVICE_ID_ONETV_PIN_CHG = "ONETV-PIN-CHG"

        /**
         * Sub Service Id of the service list of all linked Media Box MAC addresses.
         */
        const val SUB_SERVICE_ID_ONETV_MEDIABOX_MACS = "ONETV-MEDIABOX-MACS"

        /**
         * Sub Service Id of the service of a Media Box option query.
         */
        const val SUB_SERVICE_ID_ONETV_MEDIABOX_MYO = "ONETV-MEDIABOX-MYO"

        /**
         * Sub Service Id of the service to delete Media Box Options.
         */
        const val SUB_SERVICE_ID_ONETV_MEDIABOX_MYO_DEL = "ONETV-MEDIABOX-MYO-DEL"
    }

    /**
     * Changes the OneTVTariff of the user.
     *
     * @param requestData The request data.
     */
    @Throws(MiddlewareException::class)
    suspend fun changeOneTvTariff(requestData: ChangeOneTvTariffRequestData?, tsid: String?) {
        // The type argument must match responseDataClass set below. Both use EmptyResponseData
        // because nothing is returned.
        val call =
            createSimpleServiceCall(OneTVProductManagementService::class, SUB_SERVICE_ID_ONETV_TRF_CHG)
        call.httpMethod = HttpMethod.POST
        call.requestData = requestData
        // This must match the type argument of createSimpleServiceCall above. With
        // EmptyResponseData the method has nothing to return.
        call.responseDataClass = EmptyResponseData::class.java
        // Every call in this class sends the tsid in the BILLABLE_USER__TSID_TO_MANAGE header.
        // tsid is nullable and is passed through unchanged; this class never checks it.
        call.addAdditionalHeader(MiddlewareHeader.BILLABLE_USER__TSID_TO_MANAGE.getName(), tsid)
        // The response is discarded, so a failure reaches the caller only as an exception from
        // this call, declared as MiddlewareException.
        middlewareServiceClient.callSimpleWithDefaults(call)
    }

    /**
     * Terminates the OneTVTariff of the user.
     */
    @Throws(MiddlewareException::class)
    suspend fun terminateOneTvTariff(tsid: String?) {
        // No caller data is taken here. An EmptyRequestData instance is sent as the POST body, so
        // only the tsid header identifies which billable user's tariff is addressed.
        val requestData = EmptyRequestData()
        val call =
            createSimpleServiceCall(OneTVProductManagementService::class, SUB_SERVICE_ID_ONETV_TRF_DEL)
        call.httpMethod = HttpMethod.POST
        call.requestData = requestData
        call.responseDataClass = EmptyResponseData::class.java
        call.addAdditionalHeader(MiddlewareHeader.BILLABLE_USER__TSID_TO_MANAGE.getName(), tsid)
        middlewareServiceClient.callSimpleWithDefaults(call)
    }

    /**
     * Allows to remove a Mediabox (Media Box Option) from an account.
     *
     * @param requestData The request data.
     */
    @Throws(MiddlewareException::class)
    suspend fun deleteMediaboxOption(requestData: MediaBoxDeleteOptionData?, tsid: String?) {
        // The caller's MediaBoxDeleteOptionData is posted as is. requestData may be null and is
        // not checked here.
        val call =
            createSimpleServiceCall(OneTVProductManagementService::class, SUB_SERVICE_ID_ONETV_MEDIABOX_MYO_DEL)
        call.httpMethod = HttpMethod.POST
        call.requestData = requestData
        call.responseDataClass = EmptyResponseData::class.java
        call.addAdditionalHeader(MiddlewareHeader.BILLABLE_USER__TSID_TO_MANAGE.getName(), tsid)
        middlewareServiceClient.callSimpleWithDefaults(call)
    }

    /**
     * Returns the available options with all information for a given OneTV tariff.
     *
     * @return The available options for the given OneTv tariff.
     */
    @Throws(MiddlewareException::class)
    suspend fun getAvalableOneTvOptions(tsid: String?): AvailableOptionsData {
        // Read calls pass null as request data and set no HTTP method, so they rely on the method
        // and defaults the factory applies. The response class given here decides how the body is
        // parsed.
        val call = ServiceCallFactory.createServiceCall(
            null,
            OneTVProductManagementService::class.java,
            SUB_SERVICE_ID_ONETV_OPT_AVL,
            AvailableOptionsResponseData::class.java
        )
        call.addAdditionalHeader(MiddlewareHeader.BILLABLE_USER__TSID_TO_MANAGE.getName(), tsid)
        val response = middlewareServiceClient.callSimpleWithDefaults(call)
        // This unchecked cast assumes the factory parsed the body into
        // AvailableOptionsResponseData, the class passed above. If the two ever differ, this
        // throws at runtime rather than failing to compile. Only the inner data is returned, and
        // the wrapper is dropped.
        return (response.content as AvailableOptionsResponseData).data
    }


    /**
     * Returns the removing information for a given OneTvOption.
     *
     * @param requestData The request data.
     */
    @Throws(MiddlewareException::class)
    suspend fun getInfoForRemovingOption(
        requestData: OptionRequestData?,
        tsid: String?
    ): RemovingOptionInfoResponseData {
        // This is a query, but it uses POST because the option to look up travels in the request
        // body.
        val call =
            createSimpleServiceCall(OneTVProductManagementService::class, SUB_SERVICE_ID_ONETV_OPT_DEL_INFO)
        call.httpMethod = HttpMethod.POST
        call.requestData = requestData
        call.responseDataClass = RemovingOptionInfoResponseData::class.java
        call.addAdditionalHeader(MiddlewareHeader.BILLABLE_USER__TSID_TO_MANAGE.getName(), tsid)
        val response = middlewareServiceClient.callSimpleWithDefaults(call)
        // Unlike the read methods, this returns the whole response object, not its data field.
        return response.content as RemovingOptionInfoResponseData
    }

    /**
     * Changes the master pin of the user.
     *
     * @param requestData The request data.
     * @return The answer information i.e. whether the change of the PIN was successful.
     */
    @Throws(MiddlewareException::class)
    suspend fun changeMasterPin(requestData: OneTvChangeMasterPinRequestData?, tsid: String?):
            OneTvCangeMasterPinResponseData {
        // The response class must match the type argument here, because the cast at the end relies
        // on it.
        val call =
            createSimpleServiceCall(OneTVProductManagementService::class, SUB_SERVICE_ID_ONETV_PIN_CHG)
        call.httpMethod = HttpMethod.POST
        call.requestData = requestData
        call.addAdditionalHeader(MiddlewareHeader.BILLABLE_USER__TSID_TO_MANAGE.getName(), tsid)
        // The response class is set after the header here, unlike the other POST methods, and it
        // must still match the type argument above for the final cast to hold.
        call.responseDataClass = OneTvCangeMasterPinResponseData::class.java
        val response = middlewareServiceClient.callSimpleWithDefaults(call)
        // The whole response object is returned, so callers read the success information from it
        // directly.
        return response.content as OneTvCangeMasterPinResponseData
    }

    /**
     * Returns the list of the the Media Box MAC addresses linked to the Account.
     *
     * @return The list of the Media Box MAC addresses.
     */
    @Throws(MiddlewareException::class)
    suspend fun getMediaBoxMAC(tsid: String?): MediaBoxMACData {
        val call = ServiceCallFactory.createServiceCall(
            null,
            OneTVProductManagementService::class.java,
            SUB_SERVICE_ID_ONETV_MEDIABOX_MACS,
            MediaBoxMACResponseData::class.java
        )
        call.addAdditionalHeader(MiddlewareHeader.BILLABLE_USER__TSID_TO_MANAGE.getName(), tsid)
        val response = middlewareServiceClient.callSimpleWithDefaults(call)
        // The cast must agree with MediaBoxMACResponseData passed to the factory above, and only
        // its data part is returned.
        return (response.content as MediaBoxMACResponseData).data
    }

    /**
     * Returns the list of the Media Box options linked to the Account.
     *
     * @return The list of the Media Box options.
     */
    @Throws(MiddlewareException::class)
    suspend fun getMediaBoxOptions(tsid: String?): MediaBoxOptionsData {
        val call = ServiceCallFactory.createServiceCall(
            null,
            OneTVProductManagementService::class.java,
            SUB_SERVICE_ID_ONETV_MEDIABOX_MYO,
            MediaBoxOptionsResponseData::class.java
        )
        call.addAdditionalHeader(MiddlewareHeader.BILLABLE_USER__TSID_TO_MANAGE.getName(), tsid)
        val response = middlewareServiceClient.callSimpleWithDefaults(call)
        // The cast must agree with MediaBoxOptionsResponseData passed to the factory above, and
        // only its data part is returned.
        return (response.content as MediaBoxOptionsResponseData).data
    }

    /**
     * Returns the one Tv options linked to the Account.
     *
     * @return The one Tv options.
     */
    @Throws(MiddlewareException::class)
    suspend fun getMyOneTvOptions(tsid: String?): OneTvOptionsData {
        val call = ServiceCallFactory.createServiceCall(
            null,
            OneTVProductManagementService::class.java,
            SUB_SERVICE_ID_ONETV_OPT_MYO,
            OneTvOptionsResponseData::class.java
        )
        call.addAdditionalHeader(MiddlewareHeader.BILLABLE_USER__TSID_TO_MANAGE.getName(), tsid)
        val response = middlewareServiceClient.callSimpleWithDefaults(call)
        // The cast must agree with OneTvOptionsResponseData passed to the factory above, and only
        // its data part is returned.
        return (response.content as OneTvOptionsResponseData).data
    }

    /**
     * Returns the the OneTV Tariff linked to the Account.
     *
     * @return The the OneTV Tariff.
     */
    @Throws(MiddlewareException::class)
    suspend fun getMyOneTvTariff(tsid: String?): OneTvMyTariffData {
        val call = ServiceCallFactory.createServiceCall(
            null,
            OneTVProductManagementService::class.java,
            SUB_SERVICE_ID_ONETV_TRF_MYT,
            OneTvMyTariffResponseData::class.java
        )
        call.addAdditionalHeader(MiddlewareHeader.BILLABLE_USER__TSID_TO_MANAGE.getName(), tsid)
        val response = middlewareServiceClient.callSimpleWithDefaults(call)
        // The cast must agree with OneTvMyTariffResponseData passed to the factory above, and only
        // its data part is returned.
        return (response.content as OneTvMyTariffResponseData).data
    }

    /**
     * Returns a tariff overview for OneTV.
     *
     * @return The available OneTV tariffs.
     */
    @Throws(MiddlewareException::class)
    suspend fun getOneTvTariffOverview(tsid: String?): OneTvTariffOverviewData {
        val call = ServiceCallFactory.createServiceCall(
            null,
            OneTVProductManagementService::class.java,
            SUB_SERVICE_ID_ONETV_TRF_OVERVIEW,
            OneTvTariffOverviewResponseData::class.java
        )
        call.addAdditionalHeader(MiddlewareHeader.BILLABLE_USER__TSID_TO_MANAGE.getName(), tsid)
        val response = middlewareServiceClient.callSimpleWithDefaults(call)
        // The cast must agree with OneTvTariffOverviewResponseData passed to the factory above,
        // and only its data part is returned.
        return (response.content as OneTvTariffOverviewResponseData).data
    }

    /**
     * Returns whether the Customer already set their PIN (master PIN change already forced) and
     * whether we have to ask them to change the PIN.
     */
    @Throws(MiddlewareException::class)
    suspend fun getPin(tsid: String?): OneTvPinData {
        val call = ServiceCallFactory.createServiceCall(
            null,
            OneTVProductManagementService::class.java,
            SUB_SERVICE_ID_ONETV_PIN_GET,
            OneTvPinResponseData::class.java
        )
        call.addAdditionalHeader(MiddlewareHeader.BILLABLE_USER__TSID_TO_MANAGE.getName(), tsid)
        val response = middlewareServiceClient.callSimpleWithDefaults(call)
        // The cast must agree with OneTvPinResponseData passed to the factory above, and only its
        // data part is returned.
        return (response.content as OneTvPinResponseData).data
    }

    /**
     * Returns the Vod History details.
     */
    @Throws(MiddlewareException::class)
    suspend fun getVoDHistoryDetails(tsid: String?): VoDHistoryDetailData {
        val call = ServiceCallFactory.createServiceCall(
            null,
            OneTVProductManagementService::class.java,
            SUB_SERVICE_ID_ONETV_VOD_DTL,
            VoDHistoryDetailResponseData::class.java
        )
        call.addAdditionalHeader(MiddlewareHeader.BILLABLE_USER__TSID_TO_MANAGE.getName(), tsid)
        val response = middlewareServiceClient.callSimpleWithDefaults(call)
        // The cast must agree with VoDHistoryDetailResponseData passed to the factory above, and
        // only its data part is returned.
        return (response.content as VoDHistoryDetailResponseData).data
    }

    /**
     * Returns the Vod History Summary.
     */
    @Throws(MiddlewareException::class)
    suspend fun getVoDHistorySummary(tsid: String?): VoDHistorySummaryData {
        val call = ServiceCallFactory.createServiceCall(
            null,
            OneTVProductManagementService::class.java,
            SUB_SERVICE_ID_ONETV_VOD_SUM,
            VoDHistorySummaryResonseData::class.java
        )
        call.addAdditionalHeader(MiddlewareHeader.BILLABLE_USER__TSID_TO_MANAGE.getName(), tsid)
        val response = middlewareServiceClient.callSimpleWithDefaults(call)
        // The cast must agree with VoDHistorySummaryResonseData passed to the factory above, and
        // only its data part is returned.
        return (response.content as VoDHistorySummaryResonseData).data
    }

    /**
     * Allows to remove an option.
     */
    @Throws(MiddlewareException::class)
    suspend fun removeOption(requestData: OptionRequestData?, tsid: String?) {
        // This takes the same OptionRequestData as addOneTvOption and getInfoForRemovingOption.
        // Only the sub-service id decides whether the option is removed.
        val call =
            createSimpleServiceCall(OneTVProductManagementService::class, SUB_SERVICE_ID_ONETV_OPT_DEL)
        call.httpMethod = HttpMethod.POST
        call.requestData = requestData
        call.responseDataClass = EmptyResponseData::class.java
        call.addAdditionalHeader(MiddlewareHeader.BILLABLE_USER__TSID_TO_MANAGE.getName(), tsid)
        middlewareServiceClient.callSimpleWithDefaults(call)
    }

    /**
     * Verifies the Pin of the user.
     *
     * @return The verification response.
     */
    @Throws(MiddlewareException::class)
    suspend fun setPin(requestData: OneTvPinData?, tsid: String?): OneTvPinVerResponseData {
        // Although this method is named setPin, it posts to ONETV-PIN-VER, the verification
        // sub-service, and returns the verification response. The body is a OneTvPinData, the same
        // type getPin returns.
        val call =
            createSimpleServiceCall(OneTVProductManagementService::class, SUB_SERVICE_ID_ONETV_PIN_VER)
        call.httpMethod = HttpMethod.POST
        call.requestData = requestData
        call.addAdditionalHeader(MiddlewareHeader.BILLABLE_USER__TSID_TO_MANAGE.getName(), tsid)
        call.responseDataClass = OneTvPinVerResponseData::class.java
        val response = middlewareServiceClient.callSimpleWithDefaults(call)
        return response.content as OneTvPinVerResponseData
    }

    /**
     * Adds an option to the user.
     *
     * @param requestData The request data.
     */
    @Throws(MiddlewareException::class)
    suspend fun addOneTvOption(requestData: OptionRequestData?, tsid: String?) {
        // This shares its request type with removeOption. Posting to ONETV-OPT-ADD is what makes
        // this an addition.
        val call =
            createSimpleServiceCall(OneTVProductManagementService::class, SUB_SERVICE_ID_ONETV_OPT_ADD)
        call.httpMethod = HttpMethod.POST
        call.requestData = requestData
        call.responseDataClass = EmptyResponseData::class.java
        call.addAdditionalHeader(MiddlewareHeader.BILLABLE_USER__TSID_TO_MANAGE.getName(), tsid)
        middlewareServiceClient.callSimpleWithDefaults(call)
    }
}
