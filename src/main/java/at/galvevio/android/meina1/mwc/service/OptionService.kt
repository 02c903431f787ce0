/*
 * Wraps the OPT middleware service. It covers activation links, adding and deleting options in
 * plain, kkw and generic variants, and reads for active, detailed and available options and Deezer
 * subscription info. Each method builds a fresh call with createSimpleServiceCall and its
 * sub-service id, sets the method, path parameter, request data and response class through
 * Java-style setters, and sends it with callSimpleWithDefaults. Writes POST an EmptyRequestData
 * and pass the option or offer id only as a path parameter. Most reads cast the content to a
 * nullable type, so missing content yields null rather than an exception.
 */
package at.galvevio.android.meina1.mwc.service

import at.galvevio.android.meina1.mwc.core.HttpMethod
import at.galvevio.android.meina1.mwc.core.MiddlewareHeader
import at.galvevio.android.meina1.mwc.core.request.EmptyRequestData
import at.galvevio.android.meina1.mwc.core.response.EmptyResponseData
import at.galvevio.android.meina1.mwc.core.response.ServiceResponse
import at.galvevio.android.meina1.mwc.service.opt.AvailableOptionsDataUpData
import at.galvevio.android.meina1.mwc.service.opt.AvailableOptionsDataUpResponseData
import at.galvevio.android.meina1.mwc.service.opt.AvailableOptionsPostpaidData
import at.galvevio.android.meina1.mwc.service.opt.AvailableOptionsPostpaidResponseData
import at.galvevio.android.meina1.mwc.service.opt.DeezerSubinfoData
import at.galvevio.android.meina1.mwc.service.opt.DeezerSubinfoResponseData
import at.galvevio.android.meina1.mwc.service.opt.MyOptionDeleteData
import at.galvevio.android.meina1.mwc.service.opt.MyOptionDeleteResponseData
import at.galvevio.android.meina1.mwc.service.opt.MyOptionDetailContainerData
import at.galvevio.android.meina1.mwc.service.opt.MyOptionDetailResponseData
import at.galvevio.android.meina1.mwc.service.opt.MyOptionsData
import at.galvevio.android.meina1.mwc.service.opt.MyOptionsResponseData
import subscriber.Subscriber

private const val SERVICE_ID = "OPT"
private const val DEFAULT_SERVICE_VERSION = "3.0"

@ServiceId(id = "OPT")
@ServiceVersion(version = "3.0")
class OptionService : AbstractService() {

    /**
     * Asks the service to send an activation link for optionId. The id travels only in the path,
     * the body is empty and the empty response is discarded.
     */
    suspend fun sendActivationLink(optionId: String) {
        val request = createSimpleServiceCall(
            OptionService::class,
            SUB_SERVICE_ID_OPT_ACTIVATION_LINK
        )
        request.setHttpMethod(HttpMethod.POST)
        request.addPathParam(optionId)
        request.setRequestData(EmptyRequestData())
        request.setResponseDataClass(EmptyResponseData::class.java)

        middlewareServiceClient.callSimpleWithDefaults(
            request
        )
    }

    /**
     * Adds the offer with offerId through OPT-ADD; returning without an exception is the only sign
     * of success.
     */
    suspend fun addOption(offerId: String) {
        val call = createSimpleServiceCall(OptionService::class, SUB_SERVICE_ID_OPT_ADD)
        call.setHttpMethod(HttpMethod.POST)
        call.addPathParam(offerId)
        call.setRequestData(EmptyRequestData())
        call.setResponseDataClass(EmptyResponseData::class.java)

        middlewareServiceClient.callSimpleWithDefaults(call)
    }

    /**
     * Same as addOption but targets OPT-SWIPE, whose constant carries its own ServiceVersion
     * annotation of 2.0 rather than relying on the class-level 3.0.
     */
    suspend fun addOptionSwipe(offerId: String) {
        val call = createSimpleServiceCall(OptionService::class, SUB_SERVICE_ID_OPT_SWIPE)
        call.setHttpMethod(HttpMethod.POST)
        call.addPathParam(offerId)
        call.setRequestData(EmptyRequestData())
        call.setResponseDataClass(EmptyResponseData::class.java)

        middlewareServiceClient.callSimpleWithDefaults(call)
    }

    /**
     * Variant of addOption for OPT-ADD-KKW that also sends the kkw value.
     */
    suspend fun addOptionWithKKW(offerId: String, kkw: String) {
        val call = createSimpleServiceCall(
            OptionService::class,
            SUB_SERVICE_ID_OPT_ADD_KKW
        )
        call.setHttpMethod(HttpMethod.POST)
        // kkw goes out as a header keyed by MiddlewareHeader.CUSTOMER_KKW.name, not in the path or
        // body.
        call.addAdditionalHeader(MiddlewareHeader.CUSTOMER_KKW.name, kkw)
        call.addPathParam(offerId)
        call.setRequestData(EmptyRequestData())
        call.setResponseDataClass(EmptyResponseData::class.java)

        middlewareServiceClient.callSimpleWithDefaults(call)
    }

    /**
     * Generic add with the same POST shape as addOption, but under OPT-ADD-GENERIC and keyed by an
     * option id instead of an offer id.
     */
    suspend fun addGenericOption(optionId: String) {
        val call = createSimpleServiceCall(
            OptionService::class,
            SUB_SERVICE_ID_OPT_ADD_GENERIC
        )
        call.setHttpMethod(HttpMethod.POST)
        call.addPathParam(optionId)
        call.setRequestData(EmptyRequestData())
        call.setResponseDataClass(EmptyResponseData::class.java)

        middlewareServiceClient.callSimpleWithDefaults(call)
    }

    /**
     * Unlike the add calls, returns what the service reports in MyOptionDeleteResponseData.
     * subscriber defaults to null, so callers may omit it.
     */
    suspend fun deleteOption(optionId: String, subscriber: Subscriber? = null): MyOptionDeleteData? {
        val requestCall = createSimpleServiceCall(OptionService::class, SUB_SERVICE_ID_OPT_DEL)
        requestCall.setHttpMethod(HttpMethod.POST)
        requestCall.addPathParam(optionId)
        requestCall.setRequestData(EmptyRequestData())
        requestCall.setResponseDataClass(MyOptionDeleteResponseData::class.java)

        // The call, the flag true and the subscriber are passed positionally. The nullable cast
        // turns null content into a null result, while content of another type still throws.
        return middlewareServiceClient.callSimpleWithDefaults(
            requestCall, true, subscriber
        ).let { it.getContent() as MyOptionDeleteResponseData? }?.data
    }

    /**
     * kkw variant of deleteOption for OPT-DEL-KKW, with the same nullable result and the same
     * subscriber handling.
     */
    suspend fun deleteOptionWithKKW(optionId: String, kkw: String, subscriber: Subscriber? = null): MyOptionDeleteData? {
        val requestCall = createSimpleServiceCall(
            OptionService::class,
            SUB_SERVICE_ID_OPT_DEL_KKW
        )
        requestCall.addAdditionalHeader(MiddlewareHeader.CUSTOMER_KKW.name, kkw)
        requestCall.setHttpMethod(HttpMethod.POST)
        requestCall.addPathParam(optionId)
        requestCall.setRequestData(EmptyRequestData())
        requestCall.setResponseDataClass(MyOptionDeleteResponseData::class.java)

        return middlewareServiceClient.callSimpleWithDefaults(requestCall, true, subscriber)
            .let{ it.getContent() as MyOptionDeleteResponseData?}?.data
    }

    /**
     * The generic delete returns nothing: its response class is EmptyResponseData and the result
     * is discarded, unlike deleteOption.
     */
    suspend fun deleteGenericOption(optionId: String) {
        val requestCall = createSimpleServiceCall(
            OptionService::class,
            SUB_SERVICE_ID_OPT_DEL_GENERIC
        )
        requestCall.setHttpMethod(HttpMethod.POST)
        requestCall.addPathParam(optionId)
        requestCall.setRequestData(EmptyRequestData())
        requestCall.setResponseDataClass(EmptyResponseData::class.java)

        middlewareServiceClient.callSimpleWithDefaults(requestCall)
    }

    /**
     * Reads the active options without setting an HTTP method or request data, leaving both as
     * createSimpleServiceCall supplies them.
     */
    suspend fun getActiveOptions(): MyOptionsData? {
        val requestCall = createSimpleServiceCall(OptionService::class, SUB_SERVICE_ID_OPT_MYO)
        // Every request sends the query key basicCCCheck with the value false.
        requestCall.addQueryParam(QUERY_PARAMETER_BASICCHECK, false)
        requestCall.setResponseDataClass(MyOptionsResponseData::class.java)

        // Null content gives a null return instead of an exception.
        return middlewareServiceClient.callSimpleWithDefaults(requestCall)
            .let { it.getContent() as MyOptionsResponseData? }?.data
    }

    /**
     * Unlike most reads here, returns a non-null value. optionId becomes the single path parameter
     * of OPT-MYO-DTL, and the cast has no question mark, so null or mistyped content throws.
     */
    suspend fun getMyOptionDetail(optionId: String): MyOptionDetailContainerData {
        val requestCall = createSimpleServiceCall(
            OptionService::class,
            SUB_SERVICE_ID_OPT_MYO_DTL
        )
        requestCall.addPathParam(optionId)
        requestCall.setResponseDataClass(MyOptionDetailResponseData::class.java)

        return (middlewareServiceClient.callSimpleWithDefaults(requestCall)
            .getContent() as MyOptionDetailResponseData).data
    }

    /**
     * Reads the options available under OPT-AVL; the result is null when the response has no
     * content.
     */
    suspend fun getAvailableOptions(): AvailableOptionsPostpaidData? {
        val requestCall = createSimpleServiceCall(
            OptionService::class,
            SUB_SERVICE_ID_OPT_AVL
        )
        requestCall.setResponseDataClass(AvailableOptionsPostpaidResponseData::class.java)

        return middlewareServiceClient.callSimpleWithDefaults(requestCall)
            .let { it.getContent() as AvailableOptionsPostpaidResponseData? }?.data
    }

    /**
     * Same as getAvailableOptions but under OPT-AVL-KKW, with kkw sent as a header.
     */
    suspend fun getAvailableOptionsWithKKW(kkw: String): AvailableOptionsPostpaidData? {
        val requestCall = createSimpleServiceCall(
            OptionService::class,
            SUB_SERVICE_ID_OPT_AVL_KKW
        )
        requestCall.addAdditionalHeader(MiddlewareHeader.CUSTOMER_KKW.name, kkw)
        requestCall.setResponseDataClass(AvailableOptionsPostpaidResponseData::class.java)

        return middlewareServiceClient.callSimpleWithDefaults(requestCall)
            .let { it.getContent() as AvailableOptionsPostpaidResponseData? }?.data
    }

    /**
     * Reads the data-up options. Its sub-service constant is annotated with version 2.0, which
     * differs from the class's 3.0.
     */
    suspend fun getAvailableOptionsDataUp(): AvailableOptionsDataUpData? {
        val requestCall = createSimpleServiceCall(
            OptionService::class,
            SUB_SERVICE_ID_OPT_AVL_DATA_UP
        )
        requestCall.setResponseDataClass(AvailableOptionsDataUpResponseData::class.java)

        return middlewareServiceClient.callSimpleWithDefaults(requestCall)
            .let { it.getContent() as AvailableOptionsDataUpResponseData? }?.data
    }

    /**
     * kkw variant of getAvailableOptionsDataUp; its sub-service id is also annotated with version
     * 2.0.
     */
    suspend fun getAvailableOptionsDataUpWithKKW(kkw: String): AvailableOptionsDataUpData? {
        val requestCall = createSimpleServiceCall(OptionService::class, SUB_SERVICE_ID_OPT_AVL_DATA_UP_KKW)
        requestCall.addAdditionalHeader(MiddlewareHeader.CUSTOMER_KKW.name, kkw)
        requestCall.setResponseDataClass(AvailableOptionsDataUpResponseData::class.java)

        return middlewareServiceClient.callSimpleWithDefaults(requestCall)
            .let { it.getContent() as AvailableOptionsDataUpResponseData? }?.data
    }

    /**
     * Reads the Deezer subscription info. The non-null cast makes missing content throw rather
     * than return null.
     */
    suspend fun getDeezerSubinfo(): DeezerSubinfoData {
        val requestCall = createSimpleServiceCall(
            OptionService::class,
            SUB_SERVICE_ID_OPT_DZR_SUBINFO
        )
        // This is the only method in the class that explicitly sets GET and an empty request body.
        requestCall.setHttpMethod(HttpMethod.GET)
        requestCall.setRequestData(EmptyRequestData())
        requestCall.setResponseDataClass(DeezerSubinfoResponseData::class.java)

        return (middlewareServiceClient.callSimpleWithDefaults(requestCall)
            .getContent() as DeezerSubinfoResponseData).data
    }
    /**
     * Holds the sub-service ids and one query key used by the methods above. Three ids,
     * OPT-AVL-DATA-UP, OPT-AVL-DATA-UP-KKW and OPT-SWIPE, carry their own ServiceVersion
     * annotation of 2.0; the rest have only the class-level 3.0.
     */
    companion object {
        const val SUB_SERVICE_ID_OPT_ACTIVATION_LINK: String = "OPT-ACTIVATION-LINK"
        const val SUB_SERVICE_ID_OPT_ADD = "OPT-ADD"
        const val SUB_SERVICE_ID_OPT_ADD_KKW = "OPT-ADD-KKW"
        const val SUB_SERVICE_ID_OPT_ADD_GENERIC = "OPT-ADD-GENERIC"
        const val SUB_SERVICE_ID_OPT_DEL = "OPT-DEL"
        const val SUB_SERVICE_ID_OPT_DEL_KKW = "OPT-DEL-KKW"
        const val SUB_SERVICE_ID_OPT_DEL_GENERIC = "OPT-DEL-GENERIC"
        const val SUB_SERVICE_ID_OPT_MYO = "OPT-MYO"
        const val SUB_SERVICE_ID_OPT_MYO_DTL = "OPT-MYO-DTL"
        const val SUB_SERVICE_ID_OPT_AVL = "OPT-AVL"
        const val SUB_SERVICE_ID_OPT_AVL_KKW = "OPT-AVL-KKW"
        @ServiceVersion(version = "2.0")
        const val SUB_SERVICE_ID_OPT_AVL_DATA_UP = "OPT-AVL-DATA-UP"
        @ServiceVersion(version = "2.0")
        const val SUB_SERVICE_ID_OPT_AVL_DATA_UP_KKW = "OPT-AVL-DATA-UP-KKW"
        const val SUB_SERVICE_ID_OPT_DZR_SUBINFO = "OPT-DZR-SUBINFO"
        @ServiceVersion(version = "2.0")
        const val SUB_SERVICE_ID_OPT_SWIPE = "OPT-SWIPE"
        /**
         * The value basicCCCheck is the literal query key that getActiveOptions sends.
         */
        const val QUERY_PARAMETER_BASICCHECK = "basicCCCheck"
    }
}
