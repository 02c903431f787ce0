/*
 * Supplies the prepaid tariff-change screens from a tariff service. It builds an overview list, a
 * comparison page for one option and a change-details view, and it submits a tariff change. The
 * available-tariffs and current-tariff responses are kept in two fields after the first non-null
 * fetch, so the three view builders share one service round trip each until clearCache resets
 * them. Options are looked up by optionId inside the voice list of the available data. A completed
 * changeTariff clears these fields and the PRODUCT cache category, so the next builder call
 * fetches fresh data.
 */
package at.galvevio.android.meina1.providers.mobile

import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.mwc.core.cache.CacheCategory
import at.galvevio.android.meina1.mwc.core.exception.MiddlewareException
import at.galvevio.android.meina1.mwc.service.BFreeTariffService
import at.galvevio.android.meina1.mwc.service.bfree.AvailablePrepaidTariffData
import at.galvevio.android.meina1.mwc.service.bfree.ChangePrepaidTariffRequestData
import at.galvevio.android.meina1.mwc.service.bfree.MyTariffPrepaidData
import at.galvevio.android.meina1.mwc.service.trf.PromotedTariffFactType
import at.galvevio.android.meina1.providers.common.formatter.FormatStyle
import at.galvevio.android.meina1.providers.common.model.my.invoice.InvoiceTypeModel
import at.galvevio.android.meina1.providers.mobile.model.avail.tariff.AvailableTariffsOverviewModel
import at.galvevio.android.meina1.providers.mobile.model.avail.tariff.TariffComparisonPageModel
import at.galvevio.android.meina1.util.isNotNullOrEmpty
import app.cache.ServiceCache
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.module.kotlin.readValue
import logging.ErrorLogger
import org.koin.core.component.inject
import tariff.AvailableTariffOverviewModel
import tariff.ChangeTariffCosts
import tariff.ChangeTariffDetailsViewModel
import app.tariff.TariffUtils
import kotlin.LazyThreadSafetyMode

class AvailableTariffsPrepaidProvider : AvailableTariffsProviderBase() {

    private val cacheManager: ServiceCache by inject(mode = LazyThreadSafetyMode.SYNCHRONIZED)
    private val tariffService: BFreeTariffService by inject(mode = LazyThreadSafetyMode.SYNCHRONIZED)

    /**
     * Holds the last non-null available-tariffs response. A null result is not remembered, so the
     * next call asks the service again.
     */
    private var availableData: AvailablePrepaidTariffData? = null
    private var myTariffData: MyTariffPrepaidData? = null

    /**
     * Fetches once and then reuses the result. A first call stores the service result, and later
     * calls return it until clearCache sets the field back to null.
     */
    private suspend fun getAvailableTariffsData(): AvailablePrepaidTariffData? {
        if (availableData == null) {
            availableData = tariffService.getAvailableTariffs()
        }
        return availableData
    }

    /**
     * Uses the same memoization as getAvailableTariffsData. An exception from the service call is
     * not caught here and leaves the field null.
     */
    @Throws(MiddlewareException::class)
    private suspend fun getMyTariffData(): MyTariffPrepaidData? {
        if (myTariffData == null) {
            myTariffData = tariffService.getMyTariff()
        }
        return myTariffData
    }

    override suspend fun changeTariffDetailsViewModel(
        bundleId: Int,
        optionId: String?,
        offerId: String?
    ): ChangeTariffDetailsViewModel {
        // Returns an empty model when the data, its voice list or a matching option is missing.
        // getTariffComparisonPageFor takes the first match via find, so duplicate optionIds can
        // show different entries on the two screens.
        val bfreeAvailableTariffsData = getAvailableTariffsData()
        // the last matching option wins
        val changeTariffFee = bfreeAvailableTariffsData?.voice
            ?.lastOrNull { it.optionId == optionId } ?: return ChangeTariffDetailsViewModel()

        // Joins the option name and the localized tariff word with one space.
        val title = "${changeTariffFee.name} ${context.getString(R.string.tariff)}"

        val costsList = mutableListOf<ChangeTariffCosts>()
        // Builds a single cost row for the recurring charge. Its discount text and effective price
        // are computed with no extra arguments.
        costsList.add(
            ChangeTariffCosts(
                title = context.getString(R.string.monthly_fee_label),
                description = formatDiscountText(changeTariffFee.recurringCharge, null, null),
                price = formatter.format(
                    TariffUtils.calculateEffectivePrice(changeTariffFee.recurringCharge, null, null),
                    FormatStyle.EURO,
                    ""
                ),
                durationUnit = nounFormatter.format(changeTariffFee.recurringCharge?.durationUnit)
            )
        )

        // trackingPrice is null when the charge or its regularAmount is missing. removedOptions is
        // always empty here.
        return ChangeTariffDetailsViewModel(
            title = title,
            costs = costsList,
            removedOptions = emptyList(),
            tariffName = changeTariffFee.name,
            activeInvoiceType = InvoiceTypeModel(),
            trackingPrice = changeTariffFee.recurringCharge?.regularAmount?.toDouble(),
            eeccPdfUrl = changeTariffFee.name.let {
                try {
                    // Parses a JSON object of name-to-URL strings from remote config on every
                    // call. Malformed JSON throws, and the catch below turns that into a logged
                    // null URL.
                    val eeccUrls = ObjectMapper().readValue<Map<String, String>>(
                        remoteConfig.getString("bfree_eecc_urls")
                    )
                    // falls back to the default entry stored under the empty key
                    eeccUrls[it] ?: eeccUrls[""]
                } catch (e: Exception) {
                    // A null URL here later makes changeTariff send eecc as null instead of true.
                    ErrorLogger.log(e)
                    null
                }
            }
        )
    }

    @Throws(MiddlewareException::class)
    override suspend fun changeTariff(
        bundleId: Int,
        optionId: String?,
        offerId: String?,
        tariffDetails: ChangeTariffDetailsViewModel?
    ) {
        // The selected optionId is written into the request's offerId field.
        val bfreeChangeTariff = ChangePrepaidTariffRequestData().apply {
            this.offerId = optionId ?: ""
            // eecc is true only when the details carry a non-empty EECC URL. Otherwise it stays
            // null rather than false.
            eecc = if (tariffDetails?.eeccPdfUrl.isNotNullOrEmpty()) true else null
            abo = true
        }

        // If this call throws, clearCache below is skipped and the stored responses stay as they
        // were.
        tariffService.changeTariff(bfreeChangeTariff)

        clearCache()
    }

    /**
     * Resets both memoized responses and the inherited overview field, then invalidates the shared
     * PRODUCT cache category. Later fetches go back to the service.
     */
    override fun clearCache() {
        tariffsOverview = null
        availableData = null
        myTariffData = null
        cacheManager.invalidateCategories(CacheCategory.PRODUCT)
    }

    override suspend fun getTariffComparisonPageFor(
        bundleId: Int,
        optionId: String?,
        offerId: String?
    ): TariffComparisonPageModel? {
        val bfreeAvailableTariffsData = getAvailableTariffsData()
        // Takes the first voice entry whose optionId matches. Returns null when none matches or
        // the data is missing.
        val summary = bfreeAvailableTariffsData?.voice
            ?.find { it.optionId == optionId } ?: return null

        val facts = summary.facts
        val promoTitle = TariffUtils.getDataPromoTitle(facts)
        val promoBoldText = TariffUtils.getDataPromoText(facts)
        val freeUnits = TariffUtils.getComparisonFact(facts, PromotedTariffFactType.FREEUNITS)
        val speed = TariffUtils.getComparisonFact(facts, PromotedTariffFactType.SPEED)

        // offerId is fixed at -1 for every option. The instead-price, mobile points and additional
        // data are always null.
        return TariffComparisonPageModel(
            offerId = -1,
            optionId = summary.optionId,
            name = summary.name,
            promoData = promoTitle,
            promoInfo = promoBoldText,
            additionalData = null,
            freeUnitFact = freeUnits,
            speedFact = speed,
            isConnectPlusPromo = false,
            recurringCharge = TariffUtils.calculateEffectivePrice(summary.recurringCharge, null, null),
            recurringChargeDurationUnit = TariffUtils.getDurationUnitOrMonthly(summary.recurringCharge),
            recurringChargeInstead = null,
            additionalMobilpoints = null,
            additionalFacts = TariffUtils.getFactsListOrEmpty(facts),
            insufficientCredit = summary.insufficientCredit
        )
    }

    override suspend fun loadTariffsOverview(offerId: String?): AvailableTariffsOverviewModel {
        val availableTariffsData = getAvailableTariffsData()
        // A MiddlewareException for the current tariff is swallowed so the list still loads. In
        // that case every tariff's comparison flag is computed against null current facts. A
        // failure of the available-tariffs fetch above is not caught.
        val myTariffData:MyTariffPrepaidData? = try {
            getMyTariffData()
        }catch (e: MiddlewareException){
            null
        }

        val tariffs = availableTariffsData?.voice

        // Returns an empty overview when the data or its voice list is null or empty.
        if (tariffs.isNullOrEmpty()) return AvailableTariffsOverviewModel()

        val formattedTariffs = mutableListOf<AvailableTariffOverviewModel>()
        tariffs.forEach { tariff ->
            val promoTitle = TariffUtils.getDataPromoTitle(tariff.facts)
            val promoText = TariffUtils.getDataPromoText(tariff.facts)
            val freeUnitLinks = TariffUtils.getFreeUnitsAndSpeedTitles(tariff.facts)

            // The price slot gets the formatted recurring charge, and the instead-price slot below
            // receives the discount text.
            val price = formatRecurringPrice(tariff.recurringCharge, null, null)
            val discount = formatDiscountText(tariff.recurringCharge, null, null)

            // The positional arguments pass -1 as the id and false for the flag that follows the
            // name.
            val formatterTariff = AvailableTariffOverviewModel(
                -1,
                tariff.optionId,
                tariff.name,
                false,
                promoData = promoTitle,
                promoInfo = promoText,
                additionalData = null,
                additionalMobilpoints = null,
                facts = freeUnitLinks,
                isConnectPlusPromo = false,
                recurringCharge = price,
                recurringChargeInstead = discount,
                isTariffComparisonAvailable = bothHaveFacts(tariff.facts, myTariffData?.tariffInfo?.facts),
                insufficientCredit = tariff.insufficientCredit
            )
            formattedTariffs.add(formatterTariff)
        }
        return AvailableTariffsOverviewModel(formattedTariffs)
    }
}
