/*
 * Builds batched requests to the middleware and returns each one's combined, typed response. Every
 * public method creates a MultiServiceCall on the "/batch" path and registers the response data
 * class that the result is later cast to. It then adds one entry per sub-service (base service
 * class, service id and version) and sends the call through the injected caching client's
 * callWithDefaults. Most entries come from TypeBindings returned by getDefinitionForSubService and
 * go through addServices. getMobileProduct also builds two entries by hand so it can attach query
 * parameters. The only state the methods share is the injected client.
 */
package at.galvevio.android.meina1.mwc.core.service

import at.galvevio.android.meina1.mwc.core.CachingMiddlewareServiceClient
import at.galvevio.android.meina1.mwc.core.TypeBinding
import at.galvevio.android.meina1.mwc.core.call.MultiServiceCall
import at.galvevio.android.meina1.mwc.core.exception.MiddlewareException
import at.galvevio.android.meina1.mwc.service.BFreeTariffService
import at.galvevio.android.meina1.mwc.service.CallService
import at.galvevio.android.meina1.mwc.service.CardService
import at.galvevio.android.meina1.mwc.service.ContractService
import at.galvevio.android.meina1.mwc.service.CurrentCostInfoService
import at.galvevio.android.meina1.mwc.service.FixedProductService
import at.galvevio.android.meina1.mwc.service.FixedUsageService
import at.galvevio.android.meina1.mwc.service.FreeUnitCounterService
import at.galvevio.android.meina1.mwc.service.MobilboxService
import at.galvevio.android.meina1.mwc.service.MobilpointsService
import at.galvevio.android.meina1.mwc.service.OptionService
import at.galvevio.android.meina1.mwc.service.OptionsPrepaidService
import at.galvevio.android.meina1.mwc.service.PartialPaymentService
import at.galvevio.android.meina1.mwc.service.SmartPhoneInsuranceService
import at.galvevio.android.meina1.mwc.service.TariffService
import at.galvevio.android.meina1.mwc.service.callhlr.CallHlrService
import at.galvevio.android.meina1.mwc.service.getDefinitionForSubService
import at.galvevio.android.meina1.mwc.service.getVersionForSubService
import app.response.CallForwardingAndMailboxData
import app.response.CallLimitsData
import app.response.MobileDashboardData
import app.response.FixedOnlineStatisticsData
import app.response.FixedProductsAndUsageData
import app.response.FixedProductsData
import app.response.FixedUsageData
import app.response.FixedVideoUsageData
import app.response.MwcServiceResponses
import app.response.PrepaidServiceResponses
import app.response.VasServiceResponses
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import service.ServiceEntryBuilder

/**
 * Service class to perform batched requests to the Middleware
 */
class BatchService : KoinComponent {

    /**
     * The two query parameter names are used only in getMobileProduct, each sent with the value
     * true; BATCH_PATH is the path of every MultiServiceCall created here.
     */
    companion object {
        private val TAG = BatchService::class.java.simpleName
        private const val QUERY_PARAMETER_BASICCHECK = "basicCCCheck"
        private const val QUERY_PARAMETER_NEXT = "queryNext"
        private const val BATCH_PATH = "/batch"
    }

    /**
     * Koin's inject() resolves the client lazily, so a missing binding shows up on the first batch
     * call rather than when this class is constructed.
     */
    private val cachedMiddlewareServiceClient: CachingMiddlewareServiceClient by inject()

    /**
     * Each TypeBinding becomes one entry: targetType sets the base service class, key sets the
     * service id and value sets the version. Entries are added in the collection's iteration
     * order, and an empty collection adds none.
     */
    private fun addServices(
        call: MultiServiceCall, services: Collection<TypeBinding>
    ) {
        services.forEach { it: TypeBinding ->
            call.addService(
                ServiceEntryBuilder().setBaseServiceClass(it.targetType).setServiceId(it.key)
                    .setVersion(it.value)
            )
        }
    }

    /**
     * Sends three CallService sub-services (roaming, national and limit notification) in one
     * batch. Kotlin's unchecked "as" on the returned content throws a ClassCastException, not a
     * MiddlewareException, if the content is not a CallLimitsData.
     */
    @Throws(MiddlewareException::class)
    suspend fun getCallCostControlBatchResponse(): CallLimitsData {
        val call = MultiServiceCall(BATCH_PATH)
        call.setResponseDataClass(CallLimitsData::class.java)
        val translate: List<TypeBinding> = listOf(
            getDefinitionForSubService(CallService::class.java, "CALL-ROAM"),
            getDefinitionForSubService(
                CallService::class.java, "CALL-NATIONAL"
            ),
            getDefinitionForSubService(
                CallService::class.java, "CALL-LIMIT-NOTIFICATION"
            )
        )
        addServices(call, translate)
        // The content is expected to be an instance of the class set with setResponseDataClass
        // above; a null content also makes the non-null cast throw instead of returning null.
        return cachedMiddlewareServiceClient.callWithDefaults(call).content as CallLimitsData
    }

    /**
     * Combines one FixedUsageService entry and one FixedProductService entry, and returns
     * FixedOnlineStatisticsData.
     */
    @Throws(MiddlewareException::class)
    suspend fun getFixedInternet(): FixedOnlineStatisticsData {
        val call = MultiServiceCall(BATCH_PATH)
        call.setResponseDataClass(FixedOnlineStatisticsData::class.java)
        addServices(
            call,
            listOf(
                getDefinitionForSubService(FixedUsageService::class.java, "FXDUSG-CUR-DATA"),
                getDefinitionForSubService(FixedProductService::class.java, "FXDPROD-MYP"),
            )
        )
        return cachedMiddlewareServiceClient.callWithDefaults(call).content as FixedOnlineStatisticsData
    }

    /**
     * Both entries come from FixedUsageService (the CUR and SUM data ids), and the result is
     * FixedUsageData.
     */
    @Throws(MiddlewareException::class)
    suspend fun getFixedOnlineStatistics(): FixedUsageData {
        val call = MultiServiceCall(BATCH_PATH)
        call.setResponseDataClass(FixedUsageData::class.java)
        addServices(
            call,
            listOf(
                getDefinitionForSubService(FixedUsageService::class.java, "FXDUSG-CUR-DATA"),
                getDefinitionForSubService(FixedUsageService::class.java, "FXDUSG-SUM-DATA")
            )
        )
        return cachedMiddlewareServiceClient.callWithDefaults(call).content as FixedUsageData
    }

    /**
     * Sends four entries: three FixedProductService ids and the ContractService CTR-ASSOC-DTL
     * entry, which getMobileProduct and getPrepaidProduct also request.
     */
    @Throws(MiddlewareException::class)
    suspend fun getFixedProducts(): FixedProductsData {
        val call = MultiServiceCall(BATCH_PATH)
        call.setResponseDataClass(FixedProductsData::class.java)
        addServices(
            call,
            listOf(
                getDefinitionForSubService(FixedProductService::class.java, "FXDPROD-MYP"),
                getDefinitionForSubService(FixedProductService::class.java, "FXDPROD-USO"),
                getDefinitionForSubService(FixedProductService::class.java, "FXDPROD-UST"),
                getDefinitionForSubService(ContractService::class.java, "CTR-ASSOC-DTL")
            )
        )
        return cachedMiddlewareServiceClient.callWithDefaults(call).content as FixedProductsData
    }

    /**
     * Sends the same two video usage entries as getFixedVideoStatistics, plus FXDPROD-MYP, and
     * returns the result as FixedProductsAndUsageData.
     */
    @Throws(MiddlewareException::class)
    suspend fun getFixedTv(): FixedProductsAndUsageData {
        val call = MultiServiceCall(BATCH_PATH)
        call.setResponseDataClass(FixedProductsAndUsageData::class.java)
        addServices(
            call,
            listOf(
                getDefinitionForSubService(FixedUsageService::class.java, "FXDUSG-CUR-VIDEO"),
                getDefinitionForSubService(FixedUsageService::class.java, "FXDUSG-SUM-VIDEO"),
                getDefinitionForSubService(FixedProductService::class.java, "FXDPROD-MYP")
            )
        )
        return cachedMiddlewareServiceClient.callWithDefaults(call).content as FixedProductsAndUsageData
    }

    /**
     * Uses only the two FixedUsageService video ids, without the product entry that getFixedTv
     * adds.
     */
    @Throws(MiddlewareException::class)
    suspend fun getFixedVideoStatistics(): FixedVideoUsageData {
        val call = MultiServiceCall(BATCH_PATH)
        call.setResponseDataClass(FixedVideoUsageData::class.java)
        addServices(
            call,
            listOf(
                getDefinitionForSubService(FixedUsageService::class.java, "FXDUSG-CUR-VIDEO"),
                getDefinitionForSubService(FixedUsageService::class.java, "FXDUSG-SUM-VIDEO")
            )
        )
        return cachedMiddlewareServiceClient.callWithDefaults(call).content as FixedVideoUsageData
    }


    /**
     * Mixes two MobilboxService entries with the CallHlrService forwarding entry, so a single
     * request covers both mailbox and forwarding data.
     */
    @Throws(MiddlewareException::class)
    suspend fun getMobilbox(): CallForwardingAndMailboxData {
        val call = MultiServiceCall(BATCH_PATH)
        call.setResponseDataClass(CallForwardingAndMailboxData::class.java)
        addServices(
            call,
            listOf(
                getDefinitionForSubService(MobilboxService::class.java, "MBX-SETTINGS"),
                getDefinitionForSubService(MobilboxService::class.java, "MBX-GRE"),
                getDefinitionForSubService(CallHlrService::class.java, "CALLHLR-FWD")
            )
        )
        return cachedMiddlewareServiceClient.callWithDefaults(call).content as CallForwardingAndMailboxData
    }

    /**
     * Sends a batch with just one entry; it still goes through the batch path and the caching
     * client like the larger requests.
     */
    @Throws(MiddlewareException::class)
    suspend fun getMobileDashboard(): MobileDashboardData {
        val call = MultiServiceCall(BATCH_PATH)
        call.setResponseDataClass(MobileDashboardData::class.java)
        addServices(
            call,
            listOf(getDefinitionForSubService(CurrentCostInfoService::class.java, "CCI-SUM"))
        )
        return cachedMiddlewareServiceClient.callWithDefaults(call).content as MobileDashboardData
    }

    /**
     * The largest batch: two hand-built entries plus eleven from TypeBindings, thirteen entries in
     * all, cast to MwcServiceResponses.
     */
    @Throws(MiddlewareException::class)
    suspend fun getMobileProduct(): MwcServiceResponses {
        val call = MultiServiceCall(BATCH_PATH)
        call.setResponseDataClass(MwcServiceResponses::class.java)
        // addServices sets only class, id and version, so entries that need a query parameter are
        // built here. getVersionForSubService is given the same class and id as the entry so the
        // version matches that sub-service.
        call.addService(
            ServiceEntryBuilder().setBaseServiceClass(OptionService::class.java)
                .setServiceId("OPT-MYO").setVersion(
                    getVersionForSubService(
                        OptionService::class.java,
                        "OPT-MYO"
                    )
                ).addQueryParam(QUERY_PARAMETER_BASICCHECK, true)
        )

        // Same hand-built pattern as the OPT-MYO entry, but with the queryNext parameter set to
        // true.
        call.addService(
            ServiceEntryBuilder().setBaseServiceClass(MobilpointsService::class.java)
                .setServiceId("MPT-DTL").setVersion(
                    getVersionForSubService(
                        MobilpointsService::class.java, "MPT-DTL"
                    )
                ).addQueryParam(QUERY_PARAMETER_NEXT, true)
        )


        // addServices accepts any Collection, so this ArrayList and the listOf lists used in the
        // other methods are handled the same way.
        val translate:
                ArrayList<TypeBinding> = arrayListOf(
            getDefinitionForSubService(CurrentCostInfoService::class.java, "CCI-SUM"),
            getDefinitionForSubService(CardService::class.java, "CARDS-SWIPE-OVERVIEW"),
            getDefinitionForSubService(FreeUnitCounterService::class.java, "FUC-GET-MOBILE"),
            getDefinitionForSubService(CallService::class.java, "CALL-RBT"),
            getDefinitionForSubService(PartialPaymentService::class.java, "PPY-INFO"),
            getDefinitionForSubService(SmartPhoneInsuranceService::class.java, "SMI-AVL"),
            getDefinitionForSubService(SmartPhoneInsuranceService::class.java, "SMI-MY"),
            getDefinitionForSubService(ContractService::class.java, "CTR-ASSOC-DTL"),
            getDefinitionForSubService(
                CallService::class.java, "CALL-PMI"
            ),
            getDefinitionForSubService(CallHlrService::class.java, "CALLHLR-WAIT"),
            getDefinitionForSubService(TariffService::class.java, "TRF-MYT-NAME")
        )

        // Because this runs after the two addService calls, the batch holds OPT-MYO and MPT-DTL
        // first, followed by these eleven entries in list order.
        addServices(call, translate)
        return cachedMiddlewareServiceClient.callWithDefaults(call).content as MwcServiceResponses
    }

    /**
     * Sends five entries, mixing the BFree tariff and prepaid option services with the
     * FreeUnitCounter, Contract and CallHlr entries that getMobileProduct also uses, and returns
     * PrepaidServiceResponses.
     */
    @Throws(MiddlewareException::class)
    suspend fun getPrepaidProduct(): PrepaidServiceResponses {
        val call = MultiServiceCall(BATCH_PATH)
        call.setResponseDataClass(PrepaidServiceResponses::class.java)
        addServices(
            call,
            listOf(
                getDefinitionForSubService(BFreeTariffService::class.java, "BFREETRF-MYT-SUM"),
                getDefinitionForSubService(FreeUnitCounterService::class.java, "FUC-GET-MOBILE"),
                getDefinitionForSubService(OptionsPrepaidService::class.java, "BFREEOPT-MYO"),
                getDefinitionForSubService(ContractService::class.java, "CTR-ASSOC-DTL"),
                getDefinitionForSubService(CallHlrService::class.java, "CALLHLR-WAIT")
            )
        )
        return cachedMiddlewareServiceClient.callWithDefaults(call).content as PrepaidServiceResponses
    }

    /**
     * Requests the two CallService VAS ids in one batch and casts the content to
     * VasServiceResponses.
     */
    @Throws(MiddlewareException::class)
    suspend fun getValueAddedService(): VasServiceResponses {
        val call = MultiServiceCall(BATCH_PATH)
        call.setResponseDataClass(VasServiceResponses::class.java)
        addServices(
            call,
            listOf(
                getDefinitionForSubService(CallService::class.java, "CALL-VAS-LOCK"),
                getDefinitionForSubService(CallService::class.java, "CALL-VAS-DATA")
            )
        )
        return cachedMiddlewareServiceClient.callWithDefaults(call).content as VasServiceResponses
    }
}
