/*
 * Runs the postpaid tariff-change flow: it lists the offered tariffs with the current one marked,
 * builds a comparison page and a detailed price view for one offer, and submits the change. Tariff
 * data come from TariffService and contract documents from ContractProvider. The offered tariffs
 * and the current tariff are kept in two fields, so the overview, comparison and detail calls
 * reuse one fetch until clearCache() empties them. changeTariff() calls clearCache() after a
 * successful submit, so later loads fetch fresh data. Prices are computed with TariffUtils and
 * rendered with the base class formatters, string resources and remote config texts.
 */
package at.galvevio.android.meina1.providers.mobile

import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.mwc.core.cache.CacheCategory
import at.galvevio.android.meina1.mwc.core.exception.MiddlewareException
import at.galvevio.android.meina1.mwc.service.TariffService
import at.galvevio.android.meina1.mwc.service.common.DurationUnit
import at.galvevio.android.meina1.mwc.service.common.InvoiceTypeCode
import at.galvevio.android.meina1.mwc.service.trf.AvailableTariffsData
import at.galvevio.android.meina1.mwc.service.trf.ChangeTariffRequestData
import at.galvevio.android.meina1.mwc.service.trf.MyTariffData
import at.galvevio.android.meina1.mwc.service.trf.PromotedTariffFactType
import at.galvevio.android.meina1.mwc.service.trf.SelectedNotificationData
import at.galvevio.android.meina1.mwc.service.trf.SelectedOptionData
import at.galvevio.android.meina1.mwc.service.trf.TariffTupData
import at.galvevio.android.meina1.mwc.service.trf.TupType
import at.galvevio.android.meina1.providers.common.ContractProvider
import at.galvevio.android.meina1.mwc.service.ctr.ContractLegalDocsData
import at.galvevio.android.meina1.providers.common.formatter.FormatStyle
import at.galvevio.android.meina1.providers.mobile.model.avail.tariff.AvailableTariffsOverviewModel
import at.galvevio.android.meina1.providers.mobile.model.avail.tariff.TariffComparisonPageModel
import at.galvevio.android.meina1.util.DateFormatUtils

import app.cache.ServiceCache
import charge.InvoiceTypesMapper
import at.galvevio.android.meina1.util.isNotNullOrBlank
import logging.ErrorLogger
import app.tariff.TariffUtils

import org.koin.core.component.inject

import tariff.AvailableTariffOverviewModel
import tariff.ChangeTariffCosts
import tariff.ChangeTariffDetailsViewModel
import tariff.RemovedOptions

import java.math.BigDecimal
import java.math.RoundingMode
import java.text.NumberFormat
import java.util.Locale

class AvailableTariffsPostpaidProvider : AvailableTariffsProviderBase() {

    /**
     * Injected lazily through Koin, so each service is resolved on first use and not when the
     * provider is constructed.
     */
    private val tariffService: TariffService by inject()
    private val commonService: ContractProvider by inject()
    private val comparisonModelMapper: InvoiceTypesMapper by inject()
    private val cacheManager: ServiceCache by inject()

    /**
     * In-memory copy of the offered tariffs, filled by getAvailableTariffsData() and reset only by
     * clearCache().
     */
    private var availableTariffs: AvailableTariffsData? = null
    /**
     * In-memory copy of the current tariff, filled by getMyTariffData(); it stays null after a
     * failed load, so the next call tries again.
     */
    private var myTariff: MyTariffData? = null

    /**
     * Submits the selected offer, then clears every cached tariff and product value; if a service
     * call throws, the exception propagates and the caches stay as they were.
     */
    override suspend fun changeTariff(
        offerId: Int, productSn: String?, kkwCode: String?,
        model: ChangeTariffDetailsViewModel?,
    ) {
        val changeTariffRequest =
            ChangeTariffRequestData().apply {
                this.offerId = offerId
                // Without a view model the request carries only the offer id, with no invoice
                // type, notification or options.
                if (model != null) {
                    // The notification is nested under the active invoice type, so it is sent only
                    // when an invoice type is selected too.
                    model.activeInvoiceType?.let { activeInvoiceType ->
                        this.selectedInvoiceTypeCode = activeInvoiceType.code
                        activeInvoiceType.activeNotificationType?.let { notificationType ->
                            notification =
                                SelectedNotificationData().apply {
                                    this.type = notificationType.type
                                    this.value = notificationType.value
                                }
                        }
                    }
                    this.selectedOptions = toSelectedGroupsList(model)
                }
            }
        // A null or empty kkwCode picks the plain call, and any other value goes through the KKW
        // variant.
        if (kkwCode.isNullOrEmpty()) tariffService.changeTariff(changeTariffRequest)
        else tariffService.changeTariffWithKKW(changeTariffRequest, kkwCode)
        clearCache()
    }

    /**
     * Flattens every active option of the view model into request entries, each paired with the id
     * of the group it came from; with no option groups it returns an empty list.
     */
    private fun toSelectedGroupsList(model: ChangeTariffDetailsViewModel): ArrayList<SelectedOptionData> {
        val array = ArrayList<SelectedOptionData>()
        model.optionGroups?.run {
            // Given groups and opt-choice groups hold one option each, which is added only when it
            // is active.
            getGivenGroups().forEach {
                if (it?.getOption()?.active == true) {
                    array.add(
                        SelectedOptionData().apply {
                            code = it.getOption().code
                            groupId = it.groupId
                        },
                    )
                }
            }
            // Single-select groups hold several options; each active one is added under the
            // group's id, so a group can yield more than one entry.
            getSingleSelectGroups().forEach { group ->
                group.options.forEach {
                    if (it?.getActive() == true) {
                        array.add(
                            SelectedOptionData().apply {
                                code = it.getCode()
                                groupId = group.groupId
                            },
                        )
                    }
                }
            }
            // Entries are appended in a fixed order: given, single-select, opt-choice, then
            // optional single-select groups.
            getOptChoiceGroups().forEach {
                if (it?.getOption()?.active == true) {
                    array.add(
                        SelectedOptionData().apply {
                            code = it.getOption().code
                            groupId = it.groupId
                        },
                    )
                }
            }
            optSingleSelectGroups.forEach { group ->
                group.options.forEach {
                    if (it?.getActive() == true) {
                        array.add(
                            SelectedOptionData().apply {
                                code = it.getCode()
                                groupId = group.groupId
                            },
                        )
                    }
                }
            }
        }
        return array
    }

    /**
     * Builds the detail screen for one offer: a list of price rows, an optional yearly cost
     * summary, the options that are dropped, invoice type data and contract documents.
     */
    override suspend fun changeTariffDetailsViewModel(
        offerId: Int,
        productSn: String?,
        kkwCode: String?,
    ): ChangeTariffDetailsViewModel {
        // If several offered tariffs share the offer id, the last match is used; with no match an
        // empty view model is returned.
        val selectedTariff =
            getAvailableTariffsData(kkwCode)!!.available.lastOrNull { it.offerId == offerId }
                ?: return ChangeTariffDetailsViewModel()
        var commitmentEndFormatted: String? = null
        val name = selectedTariff.name + " " + context.getString(R.string.tariff)
        // This local hides the productSn parameter, so the EECC link and legal documents below are
        // loaded for the selected tariff's code.
        val productSn = selectedTariff.code
        if (selectedTariff.commitmentEnd != null) {
            commitmentEndFormatted =
                "%s %s".format(
                    context.getString(R.string.commitment_until),
                    DateFormatUtils.formatDate("dd. MMM yyyy", selectedTariff.commitmentEnd),
                )
        }
        // The flag is derived from the dropped add-ons list containing the literal "ANTIVIRUS".
        val antiVirusActivated = selectedTariff.droppedAddons.contains("ANTIVIRUS")
        var pricingList = ArrayList<ChangeTariffCosts>()

        // The first row shows the effective price after dual discount and tariff promotion data,
        // with the discount text as its description.
        val regularRecurringCharge =
            TariffUtils.calculateEffectivePrice(
                selectedTariff.recurringCharge,
                selectedTariff.dualDiscount,
                selectedTariff.tupInfo,
            )
        pricingList.add(
            ChangeTariffCosts(
                context.getString(R.string.recurring_charge),
                formatDiscountText(
                    selectedTariff.recurringCharge,
                    selectedTariff.dualDiscount,
                    selectedTariff.tupInfo,
                ),
                formatter.format(regularRecurringCharge, FormatStyle.EURO, ""),
                nounFormatter.formatDuration(selectedTariff.recurringCharge.durationUnit),
            ),
        )

        // For TUP tariffs the setup fee is shown as zero and the real fee moves into the row's
        // description; other tariffs show the fee with no description.
        val regularSetupFee =
            if (selectedTariff.tupInfo?.type ==
                TupType.TUP
            ) {
                BigDecimal(0)
            } else {
                selectedTariff.setupFee
            }
        pricingList.add(
            ChangeTariffCosts(
                context.getString(R.string.setup_fee_one_time),
                if (selectedTariff.tupInfo?.type ==
                    TupType.TUP
                ) {
                    selectedTariff.setupFee?.let {
                        context.getString(
                            R.string.discount_after_twelve_months,
                            formatter.formatPrice(
                                it,
                            ),
                        )
                    }
                } else {
                    null
                },
                formatter.format(regularSetupFee, FormatStyle.EURO, ""),
                nounFormatter.formatDuration(DurationUnit.SETUP),
            ),
        )

        // Each additional charge becomes its own row, with its own name and description and no
        // duration text.
        for (additionalCharge in selectedTariff.additionalCharges) {
            pricingList.add(
                ChangeTariffCosts(
                    additionalCharge.name,
                    additionalCharge.description,
                    formatter.format(additionalCharge.charge, FormatStyle.EURO, ""),
                    null,
                ),
            )
        }

        // A remote config flag only swaps the row label; the amount and duration come from the SIM
        // charge either way.
        val topUpName =
            if (remoteConfig.getBoolean("change_service_fee_naming")) {
                context.getString(R.string.show_tariff_overview_dos_service_fee)
            } else {
                context.getString(R.string.show_tariff_overview_sim_charge)
            }

        // When the SIM charge or its recurring charge is null, the NullPointerException is thrown
        // while the row's arguments are evaluated, so no SIM row is added.
        try {
            pricingList.add(
                ChangeTariffCosts(
                    topUpName,
                    "",
                    formatter.format(
                        selectedTariff.simCharge.recurringCharge.regularAmount,
                        FormatStyle.EURO,
                        "",
                    ),
                    nounFormatter.formatDuration(
                        selectedTariff.simCharge.recurringCharge.durationUnit,
                    ),
                ),
            )
        } catch (e: NullPointerException) {
            // simCharge is null
        }

        var totalCostPerYearLabel: String? = null
        var totalCostPerYearText: String? = null
        // Only monthly tariffs get the overall cost texts; otherwise both stay null and the
        // mismatch is logged instead of thrown.
        if (selectedTariff.recurringCharge.durationUnit == DurationUnit.MONTHLY) {
            // yearly overall cost and its monthly average
            val effectiveMonthlyPrice =
                TariffUtils.calculateEffectivePrice(
                    selectedTariff.recurringCharge,
                    selectedTariff.dualDiscount,
                    selectedTariff.tupInfo,
                )!!
            // Example: an effective monthly price of 19.99 gives 239.88 a year, and a SIM yearly
            // amount of 20.00 raises it to 259.88.
            val effectiveYearlyPrice =
                effectiveMonthlyPrice.multiply(BigDecimal(12)).let {
                    /* add sim charge yearly amount */
                    if (selectedTariff.simCharge != null &&
                        selectedTariff.simCharge.recurringCharge != null &&
                        selectedTariff.simCharge.recurringCharge.yearlyAmount != null
                    ) {
                        it.add(selectedTariff.simCharge.recurringCharge.yearlyAmount)
                    } else {
                        it
                    }
                }

            val euro = context.getString(R.string.euro_sign)
            val currencySpacing = context.getString(R.string.currency_spacing)
            val yearlyPriceText = "$euro$currencySpacing${formatter.formatNumber(effectiveYearlyPrice)}"
            // The monthly average is the yearly total divided by 12, rounded half up to cents, so
            // 259.88 gives 21.66.
            val monthlyPriceText =
                "$euro$currencySpacing${formatter.formatNumber(effectiveYearlyPrice.divide(BigDecimal(12),
                    2,
                    RoundingMode.HALF_UP))}"

            // Header and body come from remote config templates with whitespace and control
            // characters trimmed from both ends; the {tariff}, {yearly-price} and {monthly-price}
            // placeholders are filled in, and a missing placeholder is ignored.
            totalCostPerYearLabel =
                remoteConfig.getString("tariff_overall_cost_header")
                    .trim { it <= ' ' }
                    .replace("{tariff}", selectedTariff.name)
                    .replace("{yearly-price}", yearlyPriceText)
                    .replace("{monthly-price}", monthlyPriceText)
            totalCostPerYearText =
                remoteConfig.getString("tariff_overall_cost_body")
                    .trim { it <= ' ' }
                    .replace("{tariff}", selectedTariff.name)
                    .replace("{yearly-price}", yearlyPriceText)
                    .replace("{monthly-price}", monthlyPriceText)
        } else {
            ErrorLogger.log(IllegalArgumentException("Wrong duration unit for overall cost at tariff change"))
        }

        // This is the regular amount without discounts, or 0.0 when it is absent, unlike the
        // effective price used in the rows.
        val tariffCost: Double =
            if (selectedTariff.recurringCharge != null && selectedTariff.recurringCharge.regularAmount != null) {
                selectedTariff.recurringCharge.regularAmount.toDouble()
            } else {
                0.0
            }

        val freeOptions = ArrayList<RemovedOptions>()
        // Dropped options are listed with their formatted regular price, or an empty string when
        // they have no recurring charge.
        selectedTariff.droppedOptions.forEach {
            val optionCost = if (it.recurringCharge != null) {
                formatter.formatPrice(it.recurringCharge.regularAmount)
            } else {
                ""
            }
            val option = RemovedOptions(it.name, optionCost)
            freeOptions.add(option)
        }

        // The mapped invoice types supply the preselected type, and SOB availability is true if
        // any offered type has that code.
        val invoiceTypesModel = comparisonModelMapper.mapInvoiceTypesModel(selectedTariff.invoiceTypes)
        val invoiceTypeActive = invoiceTypesModel.activeType
        val isSobAvailable = invoiceTypesModel.types.any { it.code == InvoiceTypeCode.SOB }
        // The bonus flag is set only when the tariff carries promotion data with a positive number
        // of extra points.
        val hasBonusIncluded = selectedTariff.tupInfo != null && selectedTariff.tupInfo.additionalMobilpoints > 0
        return ChangeTariffDetailsViewModel(
            name,
            productSn,
            commitmentEndFormatted,
            pricingList,
            freeOptions,
            selectedTariff.name,
            totalCostPerYearLabel,
            totalCostPerYearText,
            antiVirusActivated,
            invoiceTypeActive,
            isSobAvailable,
            selectedTariff.optionGroups,
            hasBonusIncluded,
            tariffCost,
            selectedTariff.totalCommitment,
            selectedTariff.isEeccAvailable,
            getEeccPdfUrl(productSn),
            getLegalDocs(productSn),
        )
    }

    /**
     * Clears all three memoized values, including the base class overview, and invalidates the
     * PRODUCT category of the service cache so later service calls reload instead of reusing
     * cached responses.
     */
    override fun clearCache() {
        tariffsOverview = null
        availableTariffs = null
        myTariff = null

        cacheManager.invalidateCategories(CacheCategory.PRODUCT)
    }

    /**
     * Builds the comparison card for one offer, using the first tariff with that id, and returns
     * null when none matches.
     */
    override suspend fun getTariffComparisonPageFor(
        offerId: Int, productSn: String?, kkwCode: String?,
    ): TariffComparisonPageModel? {
        val selectedTariff =
            getAvailableTariffsData(kkwCode)!!.available.firstOrNull { it.offerId == offerId }
        return selectedTariff?.let {
            val dataTitle = TariffUtils.getDataPromoTitle(it.facts)
            val dataText = TariffUtils.getDataPromoText(it.facts)
            // As in the overview, only a non-blank title enables the extra-data label.
            val dataLabel = getAdditionalDataLabel(selectedTariff.tupInfo, dataTitle.isNotNullOrBlank())
            val freeUnit = TariffUtils.getComparisonFact(selectedTariff.facts, PromotedTariffFactType.FREEUNITS)
            val tariffSpeed = TariffUtils.getComparisonFact(selectedTariff.facts, PromotedTariffFactType.SPEED)
            // && binds tighter than ||, so the badge shows for an active promotion that is also a
            // cp promotion, or for any dual discount.
            val badgePriceVisible =
                selectedTariff.tupInfo?.isPromotionActive == true && selectedTariff.tupInfo?.cpPromotion == true ||
                    TariffUtils.hasDualDiscount(selectedTariff.dualDiscount)
            val effectivePrice =
                TariffUtils.calculateEffectivePrice(
                    selectedTariff.recurringCharge,
                    selectedTariff.dualDiscount,
                    selectedTariff.tupInfo,
                )
            // Falls back to a monthly unit when the tariff has no recurring charge unit.
            val durationUnit = TariffUtils.getDurationUnitOrMonthly(selectedTariff.recurringCharge)
            val durationText =
                formatDiscountText(
                    selectedTariff.recurringCharge,
                    selectedTariff.dualDiscount,
                    selectedTariff.tupInfo,
                )
            val mobilpointsText = getMobilpointsLabel(selectedTariff.tupInfo)
            val facts = TariffUtils.getFactsListOrEmpty(selectedTariff.facts)
            TariffComparisonPageModel(
                selectedTariff.offerId,
                null,
                selectedTariff.name,
                dataTitle,
                dataText,
                dataLabel,
                freeUnit,
                tariffSpeed,
                badgePriceVisible,
                effectivePrice,
                durationUnit,
                durationText,
                mobilpointsText,
                facts,
                false,
            )
        }
    }

    /**
     * Lists every offered tariff as an overview card and marks the ones whose facts match the
     * current tariff.
     */
    override suspend fun loadTariffsOverview(kkwCode: String?): AvailableTariffsOverviewModel {
        val availableTariffs =
            getAvailableTariffsData(kkwCode)

        // A MiddlewareException while loading the current tariff leaves it null, so the list still
        // loads but no card is marked current.
        val myTariff = try {
            getMyTariffData()
        } catch (e: MiddlewareException) {
            // continue without the current tariff
            null
        }

        // A null or empty list of offered tariffs gives an empty overview.
        val tariffsOverview =
            availableTariffs!!.available?.let { available ->
                if (available.isNotEmpty()) {
                    val allTariffs =
                        available.map {
                            // Tariffs without promotion data are never bestsellers.
                            val bestseller = it.tupInfo != null && it.tupInfo.bestseller
                            val dataTitle = TariffUtils.getDataPromoTitle(it.facts)
                            val dataText = TariffUtils.getDataPromoText(it.facts)
                            val dataLabel = getAdditionalDataLabel(it.tupInfo, dataTitle.isNotNullOrBlank())
                            val bonusLabel = getMobilpointsLabel(it.tupInfo)
                            val freeUnitsAndSpeed = TariffUtils.getFreeUnitsAndSpeedTitles(it.facts)
                            val badgePriceVisible =
                                (it.tupInfo?.isPromotionActive == true && it.tupInfo?.cpPromotion == true) ||
                                    TariffUtils.hasDualDiscount(it.dualDiscount)

                            val formattedPrice = formatRecurringPrice(it.recurringCharge, it.dualDiscount, it.tupInfo)
                            val badgePriceLabel = formatDiscountText(it.recurringCharge, it.dualDiscount, it.tupInfo)
                            // The current tariff is found by comparing fact lists with
                            // bothHaveFacts, not by offer id.
                            val isCurrentTariff = myTariff != null && bothHaveFacts(it.facts, myTariff.facts)

                            AvailableTariffOverviewModel(
                                it.offerId,
                                null,
                                it.name,
                                bestseller,
                                dataTitle,
                                dataText,
                                dataLabel,
                                bonusLabel,
                                freeUnitsAndSpeed,
                                badgePriceVisible,
                                formattedPrice,
                                badgePriceLabel,
                                isCurrentTariff,
                                false,
                            )
                        }
                    allTariffs
                } else {
                    emptyList()
                }
            } ?: emptyList()

        // Copied into a mutable list so the model owns a list it can change.
        return AvailableTariffsOverviewModel(models = tariffsOverview.toMutableList())
    }

    /**
     * Returns e.g. "+ 5 " followed by the GB string when the promotion adds 5 active extra units
     * and a data title exists; otherwise null.
     */
    private fun getAdditionalDataLabel(tupInfo: TariffTupData?, dataAvailable: Boolean): String? {
        return if (tupInfo != null && dataAvailable &&
            (tupInfo.additionalData > 0 && tupInfo.isAdditionalDataActive)
        ) {
            "+ ${tupInfo.additionalData} ${context.getString(R.string.gb)}"
        } else {
            null
        }
    }

    /**
     * Returns null without promotion data or with no positive bonus; German grouping turns 1500
     * points into "1.500".
     */
    private fun getMobilpointsLabel(tupInfo: TariffTupData?): String? {
        return tupInfo?.run {
            if (additionalMobilpoints > 0) {
                context.getString(
                    R.string.bonus_points,
                    NumberFormat.getInstance(Locale.GERMAN).format(additionalMobilpoints),
                )
            } else {
                null
            }
        }
    }

    private suspend fun getAvailableTariffsData(kkwCode: String?): AvailableTariffsData? {
        // The first successful result is cached and returned for any later kkwCode, including
        // null, until clearCache(). A null or empty code uses the call without KKW.
        if (availableTariffs == null) {
            availableTariffs =
                if (kkwCode.isNullOrEmpty()) tariffService.getAvailableTariffs() else tariffService.getAvailableTariffsWithKKW(kkwCode)
        }
        return availableTariffs
    }

    /**
     * A null result is not kept, so the next call asks the service again.
     */
    private suspend fun getMyTariffData(): MyTariffData? {
        if (myTariff == null) {
            myTariff = tariffService.getMyTariff()
        }
        return myTariff
    }

    /**
     * Returns null for a null product or when the service throws a MiddlewareException, which is
     * logged so the detail screen still loads.
     */
    private suspend fun getEeccPdfUrl(productSn: String?): String? {
        return productSn?.let {
            try {
                commonService.getEecc(productSn)
            } catch (e: MiddlewareException) {
                ErrorLogger.log(e)
                null
            }
        }
    }

    /**
     * Returns an empty list for a null product or after a logged MiddlewareException, so callers
     * never receive null.
     */
    private suspend fun getLegalDocs(productSn: String?): List<ContractLegalDocsData.Document> {
        val legalDocs = ArrayList<ContractLegalDocsData.Document>()
        if (productSn == null) return legalDocs
        return try {
            commonService.getLegalDocs(productSn)
        } catch (e: MiddlewareException) {
            ErrorLogger.log(e)
            legalDocs
        }
    }
}
