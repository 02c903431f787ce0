/*
 * Exposes the OTT middleware sub-services as suspend calls. Each method builds a simple service
 * call for one sub-service id from the companion object, sets the HTTP method and response class,
 * and sends it through middlewareServiceClient.callSimple. It then casts the returned content to
 * that class and unwraps its data. Reads use GET, while add, cancel and terminate use POST.
 * findOttOption is built on getAvailableOttOptions, and getPriceAdjustment reduces its response to
 * a landing page or null; the class holds no fields of its own.
 */
package at.galvevio.android.meina1.mwc.service

import at.galvevio.android.meina1.mwc.core.HttpMethod
import at.galvevio.android.meina1.mwc.core.MiddlewareHeader
import at.galvevio.android.meina1.mwc.core.exception.MiddlewareException
import at.galvevio.android.meina1.mwc.core.response.EmptyResponseData
import at.galvevio.android.meina1.mwc.service.ott.OttAddOptionRequestData
import at.galvevio.android.meina1.mwc.service.ott.OttAvailableOptionData
import at.galvevio.android.meina1.mwc.service.ott.OttAvailableOptionResponseData
import at.galvevio.android.meina1.mwc.service.ott.OttCancelOptionRequestData
import at.galvevio.android.meina1.mwc.service.ott.OttExternalLinkData
import at.galvevio.android.meina1.mwc.service.ott.OttExternalLinkResponseData
import at.galvevio.android.meina1.mwc.service.ott.OttMyOptionData
import at.galvevio.android.meina1.mwc.service.ott.OttMyOptionResponseData
import at.galvevio.android.meina1.mwc.service.ott.OttOption
import at.galvevio.android.meina1.mwc.service.ott.OttPriceAdjustmentResponseData
import at.galvevio.android.meina1.mwc.service.ott.OttProductData
import at.galvevio.android.meina1.mwc.service.ott.OttProductResponseData
import at.galvevio.android.meina1.mwc.service.ott.OttTariffOverviewData
import at.galvevio.android.meina1.mwc.service.ott.OttTariffOverviewResponseData
import at.galvevio.android.meina1.mwc.service.ott.OttTermiData
import at.galvevio.android.meina1.mwc.service.ott.OttTermiResponseData
import at.galvevio.android.meina1.util.isNotNullOrEmpty
import subscriber.Subscriber

/**
 * The service id and version come from the private file-level constants at the end of this file,
 * so the whole class is registered as "OTT" at version "1.0".
 */
@ServiceId(SERVICE_ID)
@ServiceVersion(DEFAULT_SERVICE_VERSION)
class OverTheTopService : AbstractService() {

    @Throws(MiddlewareException::class)
    suspend fun getOttTariffOverview(): OttTariffOverviewData {
        val serviceCall =
            createSimpleServiceCall(OverTheTopService::class, SUB_SERVICE_ID_OTT_TRF_OVERVIEW)
                .apply {
                    httpMethod = HttpMethod.GET
                    responseDataClass = OttTariffOverviewResponseData::class.java
                }

        // The cast relies on the content matching responseDataClass set above; any other content
        // type makes the Kotlin cast throw ClassCastException, not MiddlewareException.
        return middlewareServiceClient.callSimple(serviceCall).content.let {
            (it as OttTariffOverviewResponseData).data
        }
    }

    @Throws(MiddlewareException::class)
    suspend fun getAvailableOttOptions(): OttAvailableOptionData {
        val serviceCall =
            createSimpleServiceCall(OverTheTopService::class, SUB_SERVICE_ID_OTT_OPT_AVL)
                .apply {
                    httpMethod = HttpMethod.GET
                    responseDataClass = OttAvailableOptionResponseData::class.java
                }

        // findOttOption searches the availableOptions of this result, so every lookup by id costs
        // one full GET of the available options.
        return middlewareServiceClient.callSimple(serviceCall).content.let {
            (it as OttAvailableOptionResponseData).data
        }
    }

    /**
     * The available OTT option with the given id; an id that is not offered is a client error.
     */
    @Throws(MiddlewareException::class)
    suspend fun findOttOption(optionId: String): OttOption =
        getAvailableOttOptions().availableOptions.firstOrNull { it.optionId == optionId }
            ?: throw MiddlewareException("OTT option $optionId is not available", true)

    @Throws(MiddlewareException::class)
    suspend fun getMyOttOptions(): OttMyOptionData {
        val serviceCall =
            createSimpleServiceCall(OverTheTopService::class, SUB_SERVICE_ID_OTT_OPT_MYP)
                .apply {
                    httpMethod = HttpMethod.GET
                    responseDataClass = OttMyOptionResponseData::class.java
                }

        // Returns the options the user already has, as opposed to getAvailableOttOptions, which
        // lists those that can still be added.
        return middlewareServiceClient.callSimple(serviceCall).content.let {
            (it as OttMyOptionResponseData).data
        }
    }

    suspend fun getPriceAdjustment(
        tsid: String?,
    ): String? {
        val serviceCall =
            createSimpleServiceCall(OverTheTopService::class, SUB_SERVICE_ID_OTT_PRICE_ADJUSTMENT)
                .apply {
                    httpMethod = HttpMethod.GET
                    responseDataClass = OttPriceAdjustmentResponseData::class.java
                    // The header key is the enum constant's name, and the value is the caller's
                    // tsid as given, which may be null.
                    addAdditionalHeader(MiddlewareHeader.BILLABLE_USER__TSID_TO_MANAGE.name, tsid)
                }

        return middlewareServiceClient.callSimple(serviceCall).let {
            // A page is returned only when applicable is true, acknowledged is exactly false and
            // landingPage is non-empty; for example applicable=true, acknowledged=null,
            // landingPage="p" yields null, because null does not equal false.
            when {
                (it.content as OttPriceAdjustmentResponseData).data.applicable
                        && (it.content as OttPriceAdjustmentResponseData).data.acknowledged == false
                        && (it.content as OttPriceAdjustmentResponseData).data.landingPage.isNotNullOrEmpty() -> {
                    (it.content as OttPriceAdjustmentResponseData).data.landingPage
                }
                else -> null
            }
        }
    }

    @Throws(MiddlewareException::class)
    suspend fun addOttOption(
        requestData: OttAddOptionRequestData
    ) {
        val serviceCall =
            createSimpleServiceCall(OverTheTopService::class, SUB_SERVICE_ID_OTT_OPT_ADD)
                .apply {
                    httpMethod = HttpMethod.POST
                    // The qualified this is needed because the parameter has the same name as the
                    // call's requestData property.
                    this.requestData = requestData
                    responseDataClass = EmptyResponseData::class.java
                }

        // The response is not read; with EmptyResponseData as the response class, only an
        // exception from callSimple tells the caller that the add did not succeed.
        middlewareServiceClient.callSimple(serviceCall)
    }

    suspend fun postCancelOttOption(
        requestData: OttCancelOptionRequestData
    ) {
        val serviceCall =
            createSimpleServiceCall(OverTheTopService::class, SUB_SERVICE_ID_OTT_OPT_CANCEL)
                .apply {
                    httpMethod = HttpMethod.POST
                    this.requestData = requestData
                    responseDataClass = EmptyResponseData::class.java
                }

        // Like addOttOption, the result is discarded and the method returns Unit once callSimple
        // returns.
        middlewareServiceClient.callSimple(serviceCall)
    }

    @Throws(MiddlewareException::class)
    suspend fun getOttTerminationInfo(subscriber: Subscriber?): OttTermiData {
        val serviceCall =
            createSimpleServiceCall(
                OverTheTopService::class,
                SUB_SERVICE_ID_OTT_TERMI_INFO,
            ).apply {
                httpMethod = HttpMethod.GET
                responseDataClass = OttTermiResponseData::class.java
            }

        // Unlike the calls without a subscriber, this passes true and the subscriber to
        // callSimple; the subscriber may be null.
        return middlewareServiceClient.callSimple(serviceCall, true, subscriber).content.let {
            (it as OttTermiResponseData).data
        }
    }

    @Throws(MiddlewareException::class)
    suspend fun terminateOtt(subscriber: Subscriber? = null): OttTermiData {
        val serviceCall =
            createSimpleServiceCall(
                OverTheTopService::class,
                SUB_SERVICE_ID_OTT_TERMI,
            ).apply {
                httpMethod = HttpMethod.POST
                responseDataClass = OttTermiResponseData::class.java
            }
        // Returns the same OttTermiData type as getOttTerminationInfo, read from the POST
        // response.
        return middlewareServiceClient.callSimple(serviceCall, true, subscriber).content.let {
            (it as OttTermiResponseData).data
        }
    }

    @Throws(MiddlewareException::class)
    suspend fun getOttProduct(): OttProductData {
        val serviceCall =
            createSimpleServiceCall(OverTheTopService::class, SUB_SERVICE_ID_OTT_MYP)
                .apply {
                    httpMethod = HttpMethod.GET
                    responseDataClass = OttProductResponseData::class.java
                }

        return middlewareServiceClient.callSimple(serviceCall).content.let {
            (it as OttProductResponseData).data
        }
    }

    @Throws(MiddlewareException::class)
    suspend fun getLinkExternal(type: String?): OttExternalLinkData {
        val serviceCall = createSimpleServiceCall(OverTheTopService::class, SUB_SERVICE_ID_OTT_LINK_EXTERNAL).apply {
            httpMethod = HttpMethod.GET
            // The query key is the companion constant TYPE ("type"), and its value is passed on as
            // given, including null.
            addQueryParam(TYPE, type)
            responseDataClass = OttExternalLinkResponseData::class.java
        }
        return middlewareServiceClient.callSimple(serviceCall).content.let {
            (it as OttExternalLinkResponseData).data
        }
    }

    /**
     * Sub-service ids sent by the calls above; the name SUB_SERVICE_ID_OTT_OPT_MYP ends in MYP
     * while its value ends in MY, so search by value when tracing a request.
     */
    companion object {
        const val SUB_SERVICE_ID_OTT_MYP = "OTT-MYP"
        const val SUB_SERVICE_ID_OTT_OPT_AVL = "OTT-OPT-AVL"
        const val SUB_SERVICE_ID_OTT_LINK_EXTERNAL = "OTT-LINK-EXTERNAL"
        const val SUB_SERVICE_ID_OTT_OPT_MYP = "OTT-OPT-MY"
        const val SUB_SERVICE_ID_OTT_OPT_ADD = "OTT-OPT-ADD"
        const val SUB_SERVICE_ID_OTT_OPT_CANCEL = "OTT-OPT-CANCEL"
        const val SUB_SERVICE_ID_OTT_TRF_OVERVIEW = "OTT-TRF-OVERVIEW"
        const val SUB_SERVICE_ID_OTT_TERMI_INFO = "OTT-TERMI-INFO"
        const val SUB_SERVICE_ID_OTT_TERMI = "OTT-TERMI"
        const val SUB_SERVICE_ID_OTT_PRICE_ADJUSTMENT = "OTT-PRICE-ADJUSTMENT"
        /**
         * The query parameter key used only by getLinkExternal.
         */
        const val TYPE = "type"
    }
}

private const val SERVICE_ID = "OTT"

private const val DEFAULT_SERVICE_VERSION = "1.0"
