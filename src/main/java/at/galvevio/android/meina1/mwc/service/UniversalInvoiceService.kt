/*
 * Builds and sends the invoice calls of the UNIINV middleware service, version 2.0. Most methods
 * create a simple service call for one sub-service ID, add query parameters, a path parameter, a
 * body or a header, and send it through middlewareServiceClient.callSimple. They then cast the
 * returned content to the expected response type and return its data. Three methods take a
 * subscriber that defaults to the one held by the injected SubscriptionManager.
 * getInvoiceDetailPdf only builds its call and returns it unsent, so the caller must execute it.
 */
package at.galvevio.android.meina1.mwc.service

import at.galvevio.android.meina1.mwc.core.HttpMethod
import at.galvevio.android.meina1.mwc.core.MiddlewareHeader
import at.galvevio.android.meina1.mwc.core.call.ServiceRequestCall
import at.galvevio.android.meina1.mwc.core.request.EmptyRequestData
import at.galvevio.android.meina1.mwc.core.response.EmptyResponseData
import at.galvevio.android.meina1.mwc.service.inv.SetInvoiceTypeData
import at.galvevio.android.meina1.mwc.service.inv.SetInvoiceTypeRequestData
import at.galvevio.android.meina1.mwc.service.inv.SetInvoiceTypeResponseData
import at.galvevio.android.meina1.mwc.service.uniinv.FixedInvoiceSummaryResponseData
import at.galvevio.android.meina1.mwc.service.uniinv.FixedInvoiceTypesData
import at.galvevio.android.meina1.mwc.service.uniinv.FixedInvoiceTypesResponseData
import at.galvevio.android.meina1.mwc.service.uniinv.InvoiceDetailsData
import at.galvevio.android.meina1.mwc.service.uniinv.InvoiceDetailsResponseData
import at.galvevio.android.meina1.mwc.service.uniinv.InvoiceRespiteDetailData
import at.galvevio.android.meina1.mwc.service.uniinv.InvoiceRespiteDetailResponseData
import at.galvevio.android.meina1.mwc.service.uniinv.InvoiceRespiteEligibleData
import at.galvevio.android.meina1.mwc.service.uniinv.InvoiceRespiteEligibleResponseData
import at.galvevio.android.meina1.mwc.service.uniinv.InvoiceRespiteStatusData
import at.galvevio.android.meina1.mwc.service.uniinv.InvoiceRespiteStatusResponseData
import at.galvevio.android.meina1.mwc.service.uniinv.InvoiceSummaryData
import at.galvevio.android.meina1.mwc.service.uniinv.InvoiceSummaryPermittedBillsRequestData
import at.galvevio.android.meina1.mwc.service.uniinv.MobileInvoiceSummaryResponseData

import session.SubscriptionManager

import subscriber.Subscriber

import org.koin.core.component.inject

private const val SERVICE_ID = "UNIINV"

private const val DEFAULT_SERVICE_VERSION = "2.0"

@ServiceId(id = SERVICE_ID)
@ServiceVersion(version = DEFAULT_SERVICE_VERSION)
class UniversalInvoiceService : AbstractService() {

    /**
     * Injected lazily through Koin and read only in default arguments. The lookup runs on each
     * call that omits subscriber, and passing null explicitly skips it.
     */
    private val subscriberContext: SubscriptionManager by inject()

    /**
     * Sends count as the "count" query parameter and the subscriber to callSimple. The cast is
     * nullable, so null content gives a null result instead of an exception.
     */
    suspend fun getMobileInvoiceSummary(count: Int, subscriber: Subscriber? = subscriberContext.getCurrentSubscriber()): InvoiceSummaryData? {
        val call = UniversalInvoiceService::class.createSimpleServiceCall(SUB_SERVICE_ID_UNIINV_SUM_MOB, MobileInvoiceSummaryResponseData::class.java)
        call.addQueryParam(COUNT_QUERY_PARAMETER, count)

        val response = middlewareServiceClient.callSimple(call, true, subscriber).content as MobileInvoiceSummaryResponseData?
        return response?.data
    }

    /**
     * The empty request data and the response class are set one by one on the call here. The
     * extension form used elsewhere takes the response class as an argument instead.
     */
    suspend fun getInvoiceDetails(bsn: Int): InvoiceDetailsData? {
        val call = createSimpleServiceCall(UniversalInvoiceService::class, SUB_SERVICE_ID_UNIINV_DTL)
        call.setRequestData(EmptyRequestData())
        call.setResponseDataClass(InvoiceDetailsResponseData::class.java)
        call.addQueryParam(BSN_QUERY_PARAMETER, bsn)
        // This cast is non-nullable, so null content throws instead of returning null.
        val response = middlewareServiceClient.callSimple(call).content as InvoiceDetailsResponseData
        return response.data
    }

    /**
     * Not suspend and sends nothing; it returns the configured call for the caller to execute.
     * month and year are always required as arguments, though they are sent only when bsn and
     * invoiceNr are both null. For example, bsn = null, invoiceNr = "A1", month = 3 sends only
     * invoiceNr=A1.
     */
    fun getInvoiceDetailPdf(bsn: Int?, month: Int, year: Int, invoiceNr: String?): ServiceRequestCall {
        val call = createSimpleServiceCall(UniversalInvoiceService::class, SUB_SERVICE_ID_UNIINV_DTL_PDF)
        call.setRequestData(EmptyRequestData())
        call.setResponseDataClass(EmptyResponseData::class.java)
        // bsn wins over invoiceNr; month/year are only used when neither is given
        if (bsn != null) {
            call.addQueryParam(BSN_QUERY_PARAMETER, bsn)
        } else if (invoiceNr != null) {
            call.addQueryParam(INVOICE_NR_QUERY_PARAMETER, invoiceNr)
        } else {
            call.addQueryParam(MONTH_QUERY_PARAMETER, month)
            call.addQueryParam(YEAR_QUERY_PARAMETER, year)
        }
        return call
    }

    /**
     * Uses the extension form with the response class and no parameters, and sets no request data.
     */
    suspend fun getAvailableInvoiceTypesFixed(): FixedInvoiceTypesData? {
        val call = UniversalInvoiceService::class.createSimpleServiceCall(SUB_SERVICE_ID_UNIINV_FXD_AVL_TYP, FixedInvoiceTypesResponseData::class.java)
        val response = middlewareServiceClient.callSimple(call).content as FixedInvoiceTypesResponseData
        return response.data
    }

    /**
     * Mirrors getMobileInvoiceSummary for fixed-line invoices, but its cast is non-nullable, so
     * null content throws.
     */
    suspend fun getFixedInvoiceSummary(count: Int, subscriber: Subscriber? = subscriberContext.getCurrentSubscriber()): InvoiceSummaryData? {
        val call = UniversalInvoiceService::class.createSimpleServiceCall(SUB_SERVICE_ID_UNIINV_SUM_FXD, FixedInvoiceSummaryResponseData::class.java)
        call.addQueryParam(COUNT_QUERY_PARAMETER, count)
        val response = middlewareServiceClient.callSimple(call, true, subscriber).content as FixedInvoiceSummaryResponseData
        return response.data
    }

    /**
     * POSTs the given body. The nullable cast lets an empty response come back as null.
     */
    suspend fun changeInvoiceTypeFixed(requestData: SetInvoiceTypeRequestData): SetInvoiceTypeData? {
        val call = createSimpleServiceCall(UniversalInvoiceService::class, SUB_SERVICE_ID_UNIINV_FXD_CHG_TYP)
        call.setHttpMethod(HttpMethod.POST)
        call.setRequestData(requestData)
        call.setResponseDataClass(SetInvoiceTypeResponseData::class.java)
        val response = middlewareServiceClient.callSimple(call).content as SetInvoiceTypeResponseData?
        return response?.data
    }

    /**
     * Combines a POST body with the count query parameter and the subscriber. The response is
     * parsed as MobileInvoiceSummaryResponseData, the same type getMobileInvoiceSummary uses.
     */
    suspend fun getInvoiceSummaryPermittedBills(count: Int, requestData: InvoiceSummaryPermittedBillsRequestData, tsid: String?, subscriber: Subscriber? = subscriberContext.getCurrentSubscriber()): InvoiceSummaryData? {
        val call = createSimpleServiceCall(UniversalInvoiceService::class, SUB_SERVICE_ID_UNIINV_SUM_OBP)
        call.setHttpMethod(HttpMethod.POST)
        call.setRequestData(requestData)
        call.setResponseDataClass(MobileInvoiceSummaryResponseData::class.java)
        call.addQueryParam(COUNT_QUERY_PARAMETER, count)
        // The tsid header is added only when tsid is non-null. With a null tsid, no header with an
        // empty value is sent.
        tsid?.let {
            call.addAdditionalHeader(MiddlewareHeader.BILLABLE_USER__TSID_TO_MANAGE.getName(), it)
        }
        val response = middlewareServiceClient.callSimple(call, true, subscriber).content as MobileInvoiceSummaryResponseData?
        return response?.data
    }

    /**
     * ban becomes a path parameter, not a query parameter. The call passes false as the second
     * argument to callSimple, where the summary methods pass true, and the return type is
     * non-nullable.
     */
    suspend fun getRespiteDetails(ban: String): InvoiceRespiteDetailData {
        val call = createSimpleServiceCall(UniversalInvoiceService::class, SUB_SERVICE_ID_UNIINV_RESPITE_DTL)
        call.setRequestData(EmptyRequestData())
        call.setResponseDataClass(InvoiceRespiteDetailResponseData::class.java)
        call.addPathParam(ban)
        val response = middlewareServiceClient.callSimple(call, false).content as InvoiceRespiteDetailResponseData
        return response.data
    }

    /**
     * Unlike getRespiteDetails, ban is sent as the "filterBan" query parameter, and the
     * single-argument callSimple is used.
     */
    suspend fun getRespiteEligible(ban: String): InvoiceRespiteEligibleData? {
        val call = createSimpleServiceCall(UniversalInvoiceService::class, SUB_SERVICE_ID_UNIINV_RESPITE_ELIGIBLE)
        call.setRequestData(EmptyRequestData())
        call.setResponseDataClass(InvoiceRespiteEligibleResponseData::class.java)
        call.addQueryParam(FILTER_BAN_QUERY_PARAMETER, ban)
        val response = middlewareServiceClient.callSimple(call).content as InvoiceRespiteEligibleResponseData
        return response.data
    }

    /**
     * Takes no parameters and, like getRespiteDetails, passes false to callSimple and returns
     * non-nullable data.
     */
    suspend fun getRespiteStatus(): InvoiceRespiteStatusData {
        val call = createSimpleServiceCall(UniversalInvoiceService::class, SUB_SERVICE_ID_UNIINV_HAS_RESPITE)
        call.setRequestData(EmptyRequestData())
        call.setResponseDataClass(InvoiceRespiteStatusResponseData::class.java)
        val response = middlewareServiceClient.callSimple(call, false).content as InvoiceRespiteStatusResponseData
        return response.data
    }

    /**
     * The sub-service IDs select the endpoint within UNIINV, and the parameter constants are the
     * literal query keys on the wire. Changing either changes the requests sent.
     */
    companion object {
        const val SUB_SERVICE_ID_UNIINV_SUM_MOB = "UNIINV-SUM-MOB"
        const val SUB_SERVICE_ID_UNIINV_DTL = "UNIINV-DTL"
        const val SUB_SERVICE_ID_UNIINV_DTL_PDF = "UNIINV-DTL-PDF"
        const val SUB_SERVICE_ID_UNIINV_FXD_AVL_TYP = "UNIINV-FXD-AVL-TYP"
        const val SUB_SERVICE_ID_UNIINV_SUM_FXD = "UNIINV-SUM-FXD"
        const val SUB_SERVICE_ID_UNIINV_SUM_OBP = "UNIINV-SUM-OBP"
        const val SUB_SERVICE_ID_UNIINV_RESPITE_DTL = "UNIINV-RESPITE-DTL"
        const val SUB_SERVICE_ID_UNIINV_RESPITE_ELIGIBLE = "UNIINV-RESPITE-ELIGIBLE"
        const val SUB_SERVICE_ID_UNIINV_HAS_RESPITE = "UNIINV-HAS-RESPITE"
        const val SUB_SERVICE_ID_UNIINV_FXD_CHG_TYP = "UNIINV-FXD-CHG-TYP"
        const val COUNT_QUERY_PARAMETER = "count"
        const val BSN_QUERY_PARAMETER = "bsn"
        const val INVOICE_NR_QUERY_PARAMETER = "invoiceNr"
        const val MONTH_QUERY_PARAMETER = "month"
        const val YEAR_QUERY_PARAMETER = "year"
        const val FILTER_BAN_QUERY_PARAMETER = "filterBan"
    }
}
