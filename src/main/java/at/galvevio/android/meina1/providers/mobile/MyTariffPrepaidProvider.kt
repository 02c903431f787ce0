package at.galvevio.android.meina1.providers.mobile

import app.tariff.TariffUtils
import at.galvevio.android.meina1.mwc.core.exception.MiddlewareException
import at.galvevio.android.meina1.mwc.service.BFreeTariffService
import at.galvevio.android.meina1.mwc.service.trf.DualDiscountData
import at.galvevio.android.meina1.mwc.service.trf.PromotedTariffFactType
import at.galvevio.android.meina1.mwc.service.common.RecurringChargeData
import at.galvevio.android.meina1.providers.mobile.model.avail.tariff.TariffComparisonPageModel
import at.galvevio.android.meina1.providers.mobile.model.bfree.BFreeTariffModel
import at.galvevio.android.meina1.providers.mobile.model.bfree.BFreeTariffSummaryModel
import at.galvevio.android.meina1.providers.mobile.model.bfree.BFreeVoucherModel
import at.galvevio.android.meina1.util.DateFormatUtils

import java.math.BigDecimal

import kotlin.Lazy

import org.koin.core.component.inject

/**
 * Provider for prepaid tariff data.
 */
class MyTariffPrepaidProvider: TariffFactsProvider() {
    /**
     * Loads the current tariff and builds the comparison page model from it.
     * @return the comparison page model.
     */
    override suspend fun getTariffComparisonPage(): TariffComparisonPageModel {
        // The service may return null. Every field below then falls back to an empty name, a
        // default charge or null.
        val result = tariffService.value.getMyTariff()

        val promoTypeFacts = result?.tariffInfo?.facts
        val dataPromotionTitle = TariffUtils.getDataPromoTitle(promoTypeFacts)
        val dataPromotionText = TariffUtils.getDataPromoText(promoTypeFacts)
        val freeUnits = TariffUtils.getComparisonFact(promoTypeFacts, PromotedTariffFactType.FREEUNITS)

        val speed = TariffUtils.getComparisonFact(promoTypeFacts, PromotedTariffFactType.SPEED)

        // A missing charge is replaced by an empty RecurringChargeData so the price calculation
        // and formatCharge always get a value.
        val charge = result?.tariffInfo?.recurringCharge ?: RecurringChargeData()
        val dualDiscount = DualDiscountData()
        // No TUP data is passed, so the effective price depends only on the charge and an empty
        // discount.
        val booleanTup = null
        val recurringCharge = TariffUtils.calculateEffectivePrice(charge, dualDiscount, booleanTup)
        // This reads the raw, possibly null charge, not the default from above, so the fallback
        // unit is left to getDurationUnitOrMonthly.
        val durationUnit = TariffUtils.getDurationUnitOrMonthly(result?.tariffInfo?.recurringCharge)

        // The "instead" price uses the same charge with a fresh empty discount, separate from the
        // one passed above.
        val recurringChargeInstead = formatCharge(charge, DualDiscountData())
        val factsList = TariffUtils.getFactsListOrEmpty(promoTypeFacts)

        // The unnamed arguments are positional. Reordering the parameters of
        // TariffComparisonPageModel would silently shift 0, null and false into other fields.
        return TariffComparisonPageModel(
            0,
            null,
            name = result?.tariffInfo?.name ?: "",
            promoData = dataPromotionTitle,
            promoInfo = dataPromotionText,
            null,
            freeUnitFact = freeUnits,
            speedFact = speed,
            false,
            recurringCharge = recurringCharge,
            recurringChargeDurationUnit = durationUnit,
            recurringChargeInstead = recurringChargeInstead,
            null,
            additionalFacts = factsList,
            false
        )
    }

    /**
     * The service is resolved on the first .value access, not when the provider is constructed.
     */
    private val tariffService: Lazy<BFreeTariffService> = inject()

    /**
     * Charges the entered voucher code.
     * @param voucherCode user's voucher code.
     * @return Model showing amount of charge, empty if the service returned nothing.
     */
    @Throws(MiddlewareException::class)
    suspend fun chargeCredit(voucherCode: String): BFreeVoucherModel {
        // A null response yields a default BFreeVoucherModel, never null, so callers cannot tell
        // it apart from an empty voucher by nullness.
        return tariffService.value.chargeVoucher(ChargeVoucherRequest(voucherCode))?.let {
            BFreeVoucherModel().apply {
                voucherAmount = it.voucherAmount
                voucherFreeSms = it.voucherFreeSms
                voucherAmountFormatted = it.voucherAmountFormatted
            }
        } ?: BFreeVoucherModel()
    }

    /**
     * Gets the URL for adding credit.
     * @return the URL, or null if the service returned nothing.
     */
    @Throws(MiddlewareException::class)
    suspend fun getAddCreditExternalUrl(): String? {
        return tariffService.value.chargeMsisdn()?.chargeUrl
    }

    /**
     * Loads the current tariff and returns a model
     * representing its details.
     * @return the details of the current tariff
     */
    @Throws(MiddlewareException::class)
    suspend fun getMyTariffDetail(): BFreeTariffModel {
        val result = tariffService.value.getMyTariff()

        val tariffModel =  BFreeTariffModel().apply {
            tariffName = result?.name
            // BigDecimal.valueOf(Double) uses the double's decimal string form, so 0.1 stays
            // 0.1.
            creditAmount = result?.creditAmount?.let { BigDecimal.valueOf(it.toDouble()) }
            creditAmountFormatted = result?.creditAmountFormatted
            identificationRequired = result?.identificationRequired
            // Unlike the summary, this keeps a null result instead of falling back to an empty
            // string.
            validityFormatted = DateFormatUtils.formatDate("dd.MM.yyyy", result?.expiryDate)
            recurringCharge = result?.tariffInfo?.recurringCharge
            // The warning is off when the service returned nothing.
            lowCreditWarning = result?.lowCreditWarning ?: false
            productType = result?.productType
            factsModel = buildFacts(result?.tariffInfo?.facts)
        }

        return tariffModel
    }

    /**
     * Loads the tariff summary and returns a model
     * representing it.
     * @return A model containing the tariff summary.
     */
    @Throws(MiddlewareException::class)
    suspend fun getMyTariffSummary(): BFreeTariffSummaryModel {
        val result = tariffService.value.getMyTariffSummary()

        return BFreeTariffSummaryModel().apply {
            tariffName = result?.name ?: ""
            creditAmount = result?.creditAmount
            creditAmountFormatted = result?.creditAmountFormatted
            // Patterns with MMM and MMMM produce month names in the formatter's locale. A null
            // result becomes "".
            effectiveDateFormatted = DateFormatUtils.formatDate("dd. MMM. yyyy HH:mm", result?.timeOfRetrieval) ?: ""
            identificationRequired = result?.identificationRequired
            validityFormatted = DateFormatUtils.formatDate("dd. MMMM yyyy", result?.expiryDate) ?: ""
        }
    }
}
