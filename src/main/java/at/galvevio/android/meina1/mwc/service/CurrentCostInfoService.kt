package at.galvevio.android.meina1.mwc.service

import at.galvevio.android.meina1.mwc.core.callSimpleWithDefaults
import at.galvevio.android.meina1.mwc.service.cci.CciBillingCycleData
import at.galvevio.android.meina1.mwc.service.cci.CciBillingCycleResponseData
import at.galvevio.android.meina1.mwc.service.cci.CciDetailData
import at.galvevio.android.meina1.mwc.service.cci.CciDetailResponseData
import at.galvevio.android.meina1.mwc.service.cci.CciSummaryData
import at.galvevio.android.meina1.mwc.service.cci.CciSummaryResponseData
import at.galvevio.android.meina1.mwc.service.cci.CciTariffAndOptionSummaryData
import at.galvevio.android.meina1.mwc.service.cci.CciTariffAndOptionSummaryResponseData
import subscriber.Subscriber

private const val DEFAULT_SERVICE_VERSION: String = "3.0"
private const val SERVICE_ID: String = "CCI"

/**
 * Implementation of the *Current Cost Information* service and its respective subservices.
 */
@ServiceId(id = SERVICE_ID)
@ServiceVersion(version = DEFAULT_SERVICE_VERSION)
class CurrentCostInfoService : AbstractService() {

    companion object {
        /**
         * CCI-MYP-SUM backs getTariffAndOptionSummary, while CCI-SUM backs getCostInfoSummary, so
         * the two are easy to swap.
         */
        const val SUB_SERVICE_ID_CCI_BC = "CCI-BC"
        const val SUB_SERVICE_ID_CCI_DTL = "CCI-DTL"
        const val SUB_SERVICE_ID_CCI_MYP_SUM = "CCI-MYP-SUM"
        const val SUB_SERVICE_ID_CCI_SUM = "CCI-SUM"
    }

    /**
     * Returns the Cost Billing Cycle information from *Current Cost Information* service.
     *
     * @param subscriber the subscriber for which the billing cycle  will be returned
     * @return the Cost Billing Cycle {@link CciBillingCycleData information}
     */
    suspend fun getCostBillingCycle(subscriber: Subscriber): CciBillingCycleData {
        // The subscriber is not given here; it is handed to the middleware call below.
        val callToCostBillingCycle = ServiceCallFactory.createServiceCall(
            null,
            CurrentCostInfoService::class.java,
            SUB_SERVICE_ID_CCI_BC,
            CciBillingCycleResponseData::class.java
        )
        // Only this call passes true together with the subscriber. The other three sub-services
        // pass false and no subscriber.
        return this.middlewareServiceClient.callSimpleWithDefaults(callToCostBillingCycle, true, subscriber).content.let { it as CciBillingCycleResponseData }.data
    }

    /**
     * Returns the Details of Cost Information from *Current Cost Information* service.
     *
     * @return the detailed Current Cost {@link CciDetailData Information}
     */
    suspend fun getCostInfoDetail(): CciDetailData {
        // Same shape as getCostBillingCycle, but the call is made without a subscriber.
        val callToCostInfoDetail = ServiceCallFactory.createServiceCall(
            null,
            CurrentCostInfoService::class.java,
            SUB_SERVICE_ID_CCI_DTL,
            CciDetailResponseData::class.java
        )
        return this.middlewareServiceClient.callSimpleWithDefaults(callToCostInfoDetail, false, null).content.let { it as CciDetailResponseData }.data
    }

    /**
     * Returns the Summary of Cost Information from *Current Cost Information* service.
     *
     * @return the summarised Current Cost {@link CciSummaryData Information}
     */
    suspend fun getCostInfoSummary(): CciSummaryData {
        val callToCostInfoSummary = ServiceCallFactory.createServiceCall(
            null,
            CurrentCostInfoService::class.java,
            SUB_SERVICE_ID_CCI_SUM,
            CciSummaryResponseData::class.java
        )
        return this.middlewareServiceClient.callSimpleWithDefaults(callToCostInfoSummary, false, null).content.let { it as CciSummaryResponseData }.data
    }

    /**
     * Returns the tariff and option summary from *Current Cost Information* service.
     */
    suspend fun getTariffAndOptionSummary(): CciTariffAndOptionSummaryData {
        val callToTariffAndOptionSummary = ServiceCallFactory.createServiceCall(
            null,
            CurrentCostInfoService::class.java,
            SUB_SERVICE_ID_CCI_MYP_SUM,
            CciTariffAndOptionSummaryResponseData::class.java
        )
        return this.middlewareServiceClient.callSimpleWithDefaults(callToTariffAndOptionSummary, false, null).content.let { it as CciTariffAndOptionSummaryResponseData }.data
    }
}
