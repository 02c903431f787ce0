/*
 * Builds the product view models for fixed internet, fixed products, fixed TV, media boxes, mobile
 * and prepaid subscriptions from batched middleware responses. Most fetch methods get a bundle of
 * service responses from BatchService. Each bundle reaches MiddlewareErrorHandler only when every
 * checked response is missing or in error. The method then copies data from each response that
 * passed its own check into a freshly created model. Collaborators are resolved lazily from Koin
 * on first use, and fetchFixedProduct also writes the TV tsid onto the current subscriber when it
 * is a FixedSubscriber.
 */
package at.galvevio.android.meina1.providers.common

import android.content.Context

import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.mwc.core.MiddlewareErrorHandler
import at.galvevio.android.meina1.mwc.core.exception.MiddlewareException
import at.galvevio.android.meina1.mwc.core.response.ServiceResponse
import at.galvevio.android.meina1.mwc.core.service.BatchService
import at.galvevio.android.meina1.mwc.service.FixedProductService
import at.galvevio.android.meina1.mwc.service.cards.swipe.SwipeOverviewData
import at.galvevio.android.meina1.mwc.service.cci.CciSummaryData
import at.galvevio.android.meina1.mwc.service.ctr.ContractAssocDetailResponseData
import at.galvevio.android.meina1.mwc.service.fxdprod.FixedProductInternetFixedSpecialType
import at.galvevio.android.meina1.mwc.service.fxdprod.FixedProductMyProductData
import at.galvevio.android.meina1.mwc.service.opt.MyOptionSpecialType
import at.galvevio.android.meina1.mwc.service.opt.MyOptionsResponseData
import at.galvevio.android.meina1.mwc.service.ppy.PartialPaymentResponseData
import at.galvevio.android.meina1.providers.fixed.FixedOptionsProvider
import at.galvevio.android.meina1.providers.fixed.model.MyOptionsFixedCategory
import at.galvevio.android.meina1.providers.mobile.FreeUnitsProvider
import at.galvevio.android.meina1.providers.mobile.model.FixedProductInternetModel
import at.galvevio.android.meina1.providers.mobile.model.FixedProductModel
import at.galvevio.android.meina1.providers.mobile.model.FixedProductTvModel
import at.galvevio.android.meina1.providers.mobile.model.MobileProductModel
import at.galvevio.android.meina1.providers.mobile.model.PrepaidProductModel
import at.galvevio.android.meina1.providers.mobile.model.my.options.ActiveOptionViewModel
import at.galvevio.android.meina1.providers.mobile.model.my.options.ActiveOptionsViewModel
import at.galvevio.android.meina1.providers.mobile.model.my.options.MediaBoxModel
import at.galvevio.android.meina1.util.DateFormatUtils
import config.ConfigRepository
import at.galvevio.android.meina1.providers.common.formatter.formatDiscounts
import app.subscription.SubscriberContext
import fixed.FixedSubscriber

import org.joda.time.DateTime
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

class CommonDataProvider : KoinComponent {

    /**
     * Resolved from Koin on first access; used only to build the localized billing cycle text and
     * to format option discounts in getMobileProductModel.
     */
    private val contextProvider by lazy { get<Context>() }
    private val batchService by lazy { get<BatchService>() }
    private val fixedProductService by lazy { get<FixedProductService>() }
    private val freeUnitsProvider by lazy { get<FreeUnitsProvider>() }
    private val smartPhoneInsuranceProvider by lazy { get<SmartPhoneInsuranceProvider>() }
    private val fixedOptionsProvider by lazy { get<FixedOptionsProvider>() }
    /**
     * Holds the FixedOptionsProvider from Koin, not a config repository; fetchInternetModel calls
     * toMyProductsModel on it, while the TV and mediabox paths go through fixedOptionsProvider.
     */
    private val configRepository by lazy { get<FixedOptionsProvider>() }
    /**
     * Gives the current subscriber; fetchFixedProduct stores the TV tsid on it when it is a
     * FixedSubscriber.
     */
    private val subscriptionManager by lazy { get<SubscriberContext>() }
    /**
     * Exposed publicly; within this class handleResponse is called only inside the blocks where
     * every checked response counted as failed.
     */
    val errorHandler by lazy { get<MiddlewareErrorHandler>() }

    @Throws(MiddlewareException::class)
    suspend fun fetchInternetModel(): FixedProductInternetModel {
        val model = FixedProductInternetModel()

        val mgr = batchService.getFixedInternet()

        // Error handling runs only when both the usage and the product responses are null or in
        // error; if just one failed, the model is returned with that part left unset.
        if ((mgr.fxdusgCurData == null || MiddlewareErrorHandler.isErrorStatus(mgr.fxdusgCurData.status)) &&
                (mgr.myProducts == null || MiddlewareErrorHandler.isErrorStatus(mgr.myProducts.status))
        ) {
            // Each response is passed even when it is null, so the handler sees both results of
            // the batch.
            errorHandler.handleResponse(mgr.fxdusgCurData)
            errorHandler.handleResponse(mgr.myProducts)
        }

        if (mgr.fxdusgCurData != null && !MiddlewareErrorHandler.isErrorStatus(mgr.fxdusgCurData?.status)) {
            val usageData = mgr.fxdusgCurData?.content
            if (usageData != null) {
                // Value and unit are set together and only when dataUsage exists, so this response
                // never leaves a unit without a value.
                if (usageData.data.dataUsage != null) {
                    model.currentFixedOnlineUsage = usageData.data.dataUsage.value
                    model.currentFixedOnlineUsageUnit = usageData.data.dataUsage.unit
                }
            }
        }

        if (mgr.myProducts?.content != null && !MiddlewareErrorHandler.isErrorStatus(mgr.myProducts.status)) {
            // Products are mapped under the FIXED_INTERNET category, and only the products list of
            // the resulting model is kept.
            model.products = configRepository.toMyProductsModel(
                MyOptionsFixedCategory.FIXED_INTERNET, mgr.myProducts.content.data
            )
                .products
        }

        return model
    }

    @Throws(MiddlewareException::class)
    suspend fun fetchFixedProduct(): FixedProductModel {
        val model = FixedProductModel()

        val fxd = batchService.getFixedProducts()

        // All four responses must be null or in error before any of them reaches the error
        // handler; one good response is enough to return a partial model.
        if ((fxd.myProducts == null || MiddlewareErrorHandler.isErrorResponse(fxd.myProducts)) &&
                (fxd.assocDetails == null || MiddlewareErrorHandler.isErrorResponse(fxd.assocDetails)) &&
                (fxd.availableUpsellingOption == null ||
                        MiddlewareErrorHandler.isErrorResponse(fxd.availableUpsellingOption)) &&
                (fxd.availableUpsellingTariff == null ||
                        MiddlewareErrorHandler.isErrorResponse(fxd.availableUpsellingTariff))
        ) {
            errorHandler.handleResponse(fxd.myProducts)
            errorHandler.handleResponse(fxd.assocDetails)
            errorHandler.handleResponse(fxd.availableUpsellingOption)
            errorHandler.handleResponse(fxd.availableUpsellingTariff)
        }

        if (fxd.myProducts != null && !MiddlewareErrorHandler.isErrorResponse(fxd.myProducts)) {

            val product_data = fxd.myProducts
                ?.content
                ?.data

            model.tariffName = product_data?.name

            val internet_data = product_data?.internetFixed
            val options = internet_data?.options
            var hasHybridOption = false
            // Local extension whose receiver is never read: it scans the captured options list and
            // sets the captured flag on any HYBRID entry, e.g. options [a non-hybrid option,
            // HYBRID] give true, and null options give false.
            fun FixedProductMyProductData?.hasHybridOption(): Boolean {
                options?.forEach {
                    if (it.specialType == FixedProductInternetFixedSpecialType.HYBRID) {
                        hasHybridOption = true
                    }
                }
                return hasHybridOption
            }

            model.setHasHybridOption(product_data.hasHybridOption())

            if (null != product_data?.tv) {
                // A tv block marks the customer as a TV customer; the Xplore flags then depend on
                // whether that block carries a technicalSubscriber.
                model.setHasTv(true)

                val subscriber = product_data.tv?.technicalSubscriber
                if (subscriber != null) {
                    model.setXploreTvCustomer(true)
                    model.setXploreTvHasDetailPage(subscriber.isHasDetailPage)
                    model.setXploreTvTsid(subscriber.id)

                    // Save tsid to Subscriber
                    (subscriptionManager.currentSubscriber() as? FixedSubscriber)?.apply {
                        // The tsid is read back from the model just filled, and the safe cast
                        // skips the write when the current subscriber is not a FixedSubscriber.
                        tsid = model.getXploreTvTsid()
                    }
                } else {
                    model.setXploreTvCustomer(false)
                    model.setXploreTvHasDetailPage(false)
                }
            } else {
                model.setHasTv(false)
            }


            // Without a recurringCharge the tariff costs stay unset.
            product_data?.recurringCharge?.let {
                /* Set tariff cost */
                model.tariffCosts = it.regularAmount
                // An active promotion overrides the regular amount, e.g. regular 30 and promotion
                // 20 with the flag set gives 20.
                if (it.isPromotionActive) {
                    model.tariffCosts = it.promotionAmount
                }
            }
        }


        // These three blocks gate on isErrorStatus of the status, while the product block above
        // uses isErrorResponse on the whole response.
        if (fxd.assocDetails != null && !MiddlewareErrorHandler.isErrorStatus(fxd.assocDetails?.status)) {
            model.setAssocDetails(fxd.assocDetails?.content?.data)
        }
        if (fxd.availableUpsellingOption != null &&
                !MiddlewareErrorHandler.isErrorStatus(fxd.availableUpsellingOption?.status)
        ) {
            // Any offered upselling option makes hasTariffChange true; a null option sets it to
            // false.
            model.setHasTariffChange(fxd.availableUpsellingOption?.content?.data
                ?.upsellingOption != null)
        }
        if (fxd.availableUpsellingTariff != null &&
                !MiddlewareErrorHandler.isErrorStatus(fxd.availableUpsellingTariff?.status)
        ) {
            // The tariff check runs second and can only raise false to true, so a true result from
            // the option check is never reset by a missing internet tariff.
            if (!model.hasTariffChange()) {
                model.setHasTariffChange(fxd.availableUpsellingTariff?.content?.data
                    ?.internet != null)
            }
        }

        return model
    }


    @Throws(MiddlewareException::class)
    suspend fun fetchTvModel(): FixedProductTvModel {
        val model = FixedProductTvModel()

        val mgr = batchService.getFixedTv()

        // The current-video response is checked only through its nullable status, while the other
        // two also count as failed when null; all three must count as failed before the handler
        // sees them.
        if (MiddlewareErrorHandler.isErrorStatus(mgr.fxdusgCurVideo?.status) &&
                (mgr.fxdusgSumVideo == null || MiddlewareErrorHandler.isErrorStatus(mgr.fxdusgSumVideo.status)) &&
                (mgr.myProducts == null || MiddlewareErrorHandler.isErrorStatus(mgr.myProducts.status))
        ) {
            errorHandler.handleResponse(mgr.fxdusgCurVideo)
            errorHandler.handleResponse(mgr.fxdusgSumVideo)
            errorHandler.handleResponse(mgr.myProducts)
        }

        // Videos and HD videos are assigned together, and both become null when the content or its
        // data is absent.
        if (!MiddlewareErrorHandler.isErrorStatus(mgr.fxdusgCurVideo?.status)) {
            val videoStats = mgr.fxdusgCurVideo
                ?.content
                ?.data

            model.videoChargeData = videoStats?.videos
            model.hdVideoChargeData = videoStats?.hdVideos
        }
        // This gate reads fxdusgSumVideo's status. The summary is then stored only when
        // fxdusgSumVideo has content.
        if (!MiddlewareErrorHandler.isErrorStatus(mgr.fxdusgSumVideo?.status)) {
            if (mgr.fxdusgSumVideo?.content != null) {
                model.setFixedUsageSummaryVideoStatisticsData(mgr.fxdusgSumVideo.content.data)
            }
        }

        val productsData = mgr.myProducts
        if (productsData != null && !MiddlewareErrorHandler.isErrorStatus(productsData.status)) {
            // Products come from FixedOptionsProvider under the FIXED_TV category, keeping only
            // its myProducts list.
            model.products = fixedOptionsProvider.getActiveOptions(MyOptionsFixedCategory.FIXED_TV, productsData)
                .myProducts
        }

        return model
    }

    @Throws(MiddlewareException::class)
    suspend fun getMediaboxModel(): MediaBoxModel {
        val model = MediaBoxModel()

        val produktserv_result = fixedProductService.getAvailableProducts()
            .tv
            .availableMediaBoxes
        model.availableMediaboxes = produktserv_result

        val myProductResult = fixedOptionsProvider.getActiveOptions(MyOptionsFixedCategory.FIXED_MEDIABOXES)
        model.productsModel = myProductResult

        return model
    }

    @Throws(MiddlewareException::class)
    suspend fun getMobileProductModel(): MobileProductModel {
        val mgr = batchService.getMobileProduct()
        val model = MobileProductModel()

        with(mgr) {
            // Local extension used at every check below; call sites write ?. with != true or ?:
            // false, so a null response always counts as not usable.
            val isNotErrorResponse: ServiceResponse<*>.() -> Boolean =
                    { !MiddlewareErrorHandler.isErrorStatus(status) }

            // Only report errors when no response delivered usable data
            if (cciSum?.isNotErrorResponse() != true &&
                    swipeOverview?.isNotErrorResponse() != true &&
                    myOptions?.isNotErrorResponse() != true &&
                    mobilPoints?.isNotErrorResponse() != true &&
                    mobileFreeUnits?.isNotErrorResponse() != true &&
                    ringBackTone?.isNotErrorResponse() != true &&
                    partialPayment?.isNotErrorResponse() != true &&
                    availableSmartPhoneInsurance?.isNotErrorResponse() != true &&
                    mySmartPhoneInsurance?.isNotErrorResponse() != true &&
                    assocDetails?.isNotErrorResponse() != true &&
                    callWaitDetails?.isNotErrorResponse() != true &&
                    pmiDetails?.isNotErrorResponse() != true
            ) {
                // myTariffName is not part of the gate above, so a usable tariff name alone does
                // not stop the other responses from reaching the handler.
                errorHandler.handleResponse(cciSum)
                errorHandler.handleResponse(swipeOverview)
                errorHandler.handleResponse(myOptions)
                errorHandler.handleResponse(mobilPoints)
                errorHandler.handleResponse(mobileFreeUnits)
                errorHandler.handleResponse(ringBackTone)
                errorHandler.handleResponse(partialPayment)
                errorHandler.handleResponse(availableSmartPhoneInsurance)
                errorHandler.handleResponse(mySmartPhoneInsurance)
                errorHandler.handleResponse(assocDetails)
                errorHandler.handleResponse(callWaitDetails)
                errorHandler.handleResponse(pmiDetails)
            }

            if (cciSum?.isNotErrorResponse() ?: false) {
                (cciSum?.content?.data as CciSummaryData).also { cciSumData ->
                    model.connectionCosts = cciSumData.amountWithTax
                    // The billing cycle text comes from a string resource that takes the formatted
                    // start and end dates as its two arguments.
                    model.billingCycleText = contextProvider.getString(
                        R.string.homescreen_billing_cycle_text,
                        cciSumData.billingCycleStartDateFormatted,
                        cciSumData.billingCycleEndDateFormatted
                    )
                }
            }

            if (myTariffName?.isNotErrorResponse() ?: false) {
                model.tariffName = myTariffName?.content?.data?.name
            }

            if (swipeOverview?.isNotErrorResponse() ?: false) {
                val parts = with((swipeOverview?.content?.data as SwipeOverviewData)) {
                    overviewParts
                }
                // Only the short facts of the first overview part are used; an empty or null list
                // leaves swipeDescription unset.
                if (parts?.isNotEmpty() ?: false) {
                    model.swipeDescription = parts[0].shortFacts
                }
            }

            if (mobilPoints?.isNotErrorResponse() ?: false && mobilPoints?.content != null) {
                val mobilPointsData = mobilPoints.content.data
                model.mobilPointsTotal = mobilPointsData.currentPoints
                model.isMobilPointsCollectingEnabled = mobilPointsData.isCollectingEnabled
                model.mobilPointsThisPeriod = mobilPointsData.periodPoints
            }

            if (myOptions?.isNotErrorResponse() ?: false) {
                val myOptionsResponseData = myOptions?.content as MyOptionsResponseData

                // Each middleware option becomes an ActiveOptionViewModel; a missing description
                // or a service end that formatDate returns as null becomes an empty string.
                ActiveOptionsViewModel().apply {
                    totalAmount = myOptionsResponseData.data.amountWithTax
                    myOptionsResponseData.data.my.forEach { option ->
                        options += (ActiveOptionViewModel().apply {
                            optionId = option.optionId
                            name = option.name
                            description = option.description ?: ""
                            isPending = option.isPending
                            serviceEnd = DateFormatUtils.formatDate("dd.MM.yyyy", option.serviceEnd) ?: ""
                            isIndexed = option.indexed
                            isCancelable = option.isCancelable
                            // boundUntil is set only for dates after the start of today, e.g.
                            // today at noon qualifies but yesterday does not; otherwise the field
                            // keeps its default.
                            if (option.boundUntil != null
                                && DateTime(option.boundUntil.time).isAfter(DateTime.now().withTimeAtStartOfDay())
                            ) {
                                val boundUntil = DateFormatUtils.formatDate("dd.MM.yyyy", option.boundUntil)
                                // A totalCommitment whose display flag is present and not true
                                // hides the date as an empty string; an absent commitment or
                                // display of true shows the formatted date.
                                if (option.totalCommitment?.display != null
                                    && option.totalCommitment.display != true
                                ) {
                                    this.boundUntil = ""
                                } else {
                                    this.boundUntil = boundUntil ?: ""
                                }
                            }

                            recurringCharge = option.recurringCharge
                            option.discounts?.let { discounts ->
                                val discountsString =
                                        formatDiscounts(contextProvider, discounts)
                                currentDiscounts = discountsString
                            }
                            // The three flags are set only when specialType is present, and since
                            // each compares against a different value at most one of them is true.
                            option.specialType?.also { specialType ->
                                isRingBackTone = specialType == MyOptionSpecialType.RBT
                                isDnsProtection = specialType == MyOptionSpecialType.DNS_PROTECTION
                                isDeezerMusic = specialType == MyOptionSpecialType.DEEZER_MUSIC
                            }
                        })
                    }
                }.also { options -> model.myOptions = options }
            }

            if (mobileFreeUnits?.isNotErrorResponse() ?: false) {
                model.freeUnits = freeUnitsProvider.toFreeUnitModels(mobileFreeUnits.content.data)
            }

            if (ringBackTone?.isNotErrorResponse() ?: false && ringBackTone?.content != null) {
                model.ringBackToneEnabled = ringBackTone.content.data.isEnabled
            }

            if (callWaitDetails?.isNotErrorResponse() ?: false && callWaitDetails?.content != null) {
                model.callWaitEnabled = callWaitDetails.content.data.isActive
            }

            if (pmiDetails?.isNotErrorResponse() ?: false && pmiDetails?.content != null) {
                model.pmiEnabled = pmiDetails.content.data.isPrivacyMode
            }

            if (partialPayment?.isNotErrorResponse() ?: false && partialPayment?.content != null) {
                // The content is cast to PartialPaymentResponseData; a null data leaves the
                // contract list null.
                val data = (partialPayment.content as PartialPaymentResponseData).data
                model.partialPaymentContractList = data?.contracts
            }

            if (availableSmartPhoneInsurance?.isNotErrorResponse() ?: false && availableSmartPhoneInsurance?.content != null) {
                model.smartPhoneInsuranceAvailableDetailModel = smartPhoneInsuranceProvider.toAvailableDetailModel(
                        availableSmartPhoneInsurance.content.data
                )
            }

            if (mySmartPhoneInsurance?.isNotErrorResponse() ?: false && mySmartPhoneInsurance?.content != null) {
                model.smartPhoneInsuranceMyDetailModel = smartPhoneInsuranceProvider.toMyDetailModel(mySmartPhoneInsurance.content.data)
            }

            if (assocDetails?.isNotErrorResponse() ?: false && assocDetails?.content != null) {
                val data = assocDetails?.content as ContractAssocDetailResponseData
                model.setAssocDetails(data.data!!)
            }
        }

        return model
    }

    @Throws(MiddlewareException::class)
    suspend fun getPrepaidProduct(): PrepaidProductModel {
        val mgr = batchService.getPrepaidProduct()
        val model = PrepaidProductModel()

        with(mgr) {
            // The gate uses isErrorResponse on each response, while most of the copy blocks below
            // check isErrorStatus on the status.
            if ((bfreetrfMytSum == null || MiddlewareErrorHandler.isErrorResponse(bfreetrfMytSum)) &&
                    (mobileFreeUnits == null || MiddlewareErrorHandler.isErrorResponse(mobileFreeUnits)) &&
                    (prepidActiveOptions == null || MiddlewareErrorHandler.isErrorResponse(prepidActiveOptions)) &&
                    (assocDetails == null || MiddlewareErrorHandler.isErrorResponse(assocDetails)) &&
                    (callWaitDetails == null || MiddlewareErrorHandler.isErrorResponse(callWaitDetails))
            ) {
                errorHandler.handleResponse(bfreetrfMytSum)
                errorHandler.handleResponse(mobileFreeUnits)
                errorHandler.handleResponse(prepidActiveOptions)
                errorHandler.handleResponse(assocDetails)
                errorHandler.handleResponse(callWaitDetails)
            }

            if (bfreetrfMytSum != null && !MiddlewareErrorHandler.isErrorResponse(bfreetrfMytSum)) {
                val product_data = bfreetrfMytSum?.content
                    ?.data
                model.tariffName = product_data?.name
                // Name and credit come from the same summary data, so they are set together or
                // both left null.
                model.creditAmount = product_data?.creditAmount
            }

            if (mobileFreeUnits != null && !MiddlewareErrorHandler.isErrorStatus(mobileFreeUnits.status)) {
                val data = mobileFreeUnits?.content
                    ?.data
                model.freeUnits = freeUnitsProvider.toFreeUnitModels(data)
            }

            if (prepidActiveOptions != null && !MiddlewareErrorHandler.isErrorStatus(prepidActiveOptions.status)) {
                // Active options are stored as the raw middleware entries, without the view-model
                // mapping used in getMobileProductModel.
                model.myOptions = prepidActiveOptions?.content
                    ?.data
                    ?.my
            }

            if (assocDetails != null && !MiddlewareErrorHandler.isErrorStatus(assocDetails.status)) {
                val data = assocDetails?.content
                    ?.data
                // Only the name and the legal age start date are copied, whereas the mobile path
                // stores the whole association details.
                model.associatedName = data?.associatedName
                model.associatedLegalAgeStartDate = data?.associatedLegalAgeStartDate
            }

            // Content must be present here because its data is then read without a safe call.
            if (callWaitDetails != null && !MiddlewareErrorHandler.isErrorStatus(callWaitDetails.status) &&
                    callWaitDetails.content != null
            ) {
                model.callWaitEnabled = callWaitDetails.content.data.isActive
            }
        }
        return model
    }
}
