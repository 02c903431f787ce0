/*
 * Fetches the subscriber's current tariff from TariffService and turns it into either a comparison
 * card model or a detailed tariff model. Each public method calls getMyTariff on its own, so every
 * call makes a fresh service request. The detail path works out the effective recurring price and
 * collects price notes in a local list as it goes. It then adds formatted dates, commitment text,
 * facts and the SIM charge, using the context, formatter and service members it relies on.
 */
package at.galvevio.android.meina1.providers.mobile

import app.tariff.TariffUtils
import app.tariff.SimChargeInfo
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.mwc.core.exception.MiddlewareException
import at.galvevio.android.meina1.mwc.service.TariffService
import at.galvevio.android.meina1.mwc.service.common.RecurringChargeData
import at.galvevio.android.meina1.mwc.service.trf.CommitmentInfoReason
import at.galvevio.android.meina1.mwc.service.trf.DualDiscountData
import at.galvevio.android.meina1.mwc.service.trf.PromotedTariffFactType
import at.galvevio.android.meina1.providers.mobile.model.avail.tariff.TariffComparisonPageModel
import at.galvevio.android.meina1.providers.mobile.model.my.tariff.MyTariffModel
import at.galvevio.android.meina1.util.DateFormatUtils
import at.galvevio.android.meina1.providers.common.formatter.formatDiscounts

import org.koin.core.component.get
import java.math.BigDecimal
import java.util.Date

/**
 * Loads the current postpaid tariff and maps it to the comparison and detail models.
 */
class MyTariffPostpaidProvider : TariffFactsProvider() {
    /**
     * Resolved through Koin's get on first access; lazy caches the instance for later calls.
     */
    private val tariffService by lazy {
        get<TariffService>()
    }

    override suspend fun getTariffComparisonPage(): TariffComparisonPageModel {
        val tariff = tariffService.getMyTariff()
        val facts = tariff.facts

        // isConnectPlusPromo is true when the dual discount has a recurring charge whose regular
        // amount is not zero. A null regularAmount also yields true, because the null-safe
        // compareTo returns null, which is not equal to 0. A missing charge or discount is
        // replaced with an empty default object, so the price helpers always receive non-null
        // arguments.
        return TariffComparisonPageModel(
            0,
            null,
            name = tariff.name,
            promoData = TariffUtils.getDataPromoTitle(facts),
            promoInfo = TariffUtils.getDataPromoText(facts),
            additionalData = null,
            freeUnitFact = TariffUtils.getComparisonFact(
                facts,
                PromotedTariffFactType.FREEUNITS
            ),
            speedFact = TariffUtils.getComparisonFact(facts, PromotedTariffFactType.SPEED),
            isConnectPlusPromo = tariff.dualDiscount?.recurringCharge != null &&
                tariff.dualDiscount?.recurringCharge?.regularAmount?.compareTo(BigDecimal.ZERO) != 0,
            recurringCharge = TariffUtils.calculateEffectivePrice(
                tariff.recurringCharge ?: RecurringChargeData(),
                tariff.dualDiscount ?: DualDiscountData(),
                null
            ),
            recurringChargeDurationUnit = TariffUtils.getDurationUnitOrMonthly(tariff.recurringCharge),
            additionalFacts = TariffUtils.getFactsListOrEmpty(facts),
            insufficientCredit = false,
            additionalMobilpoints = null,
            recurringChargeInstead = formatCharge(
                tariff.recurringCharge ?: RecurringChargeData(),
                tariff.dualDiscount ?: DualDiscountData()
            )
        )
    }

    /**
     * Nothing here catches exceptions, so anything thrown while loading the tariff reaches the
     * caller; the annotation declares MiddlewareException for Java callers.
     */
    @Throws(MiddlewareException::class)
    suspend fun getMyTariffDetail(): MyTariffModel {
        // Collects readable price notes and is assigned to recurringChargeDiscounts even when
        // there is no recurring charge; in that case it stays empty.
        val discountsList = mutableListOf<String>()
        val tariff = tariffService.getMyTariff();
        return MyTariffModel(tariff.name, tariff.indexed, tariff.specialType).apply {
            tariff.recurringCharge?.let { charge ->
                var amount = charge.regularAmount
                val discount = tariff.dualDiscount
                val discountUnit = discount?.recurringCharge?.durationUnit
                val duration = charge.durationUnit
                // An active promotion replaces the regular amount with the promotion amount and
                // adds an "until" note carrying the promotion end date.
                if (charge.isPromotionActive) {
                    amount = charge.promotionAmount
                    discountsList += context.getString(R.string.tariff_price_until) +
                        DateFormatUtils.formatDate("dd. MMM yyyy", charge.promotionEnd)
                }

                // The dual discount is added only when its duration unit matches the charge's
                // unit. For example, if the discount amount is -5, a monthly charge of 20 becomes
                // 15.
                if (discount != null && discount.recurringCharge != null && duration != null && duration == discountUnit) {
                    amount = amount?.add(tariff.dualDiscount?.recurringCharge?.regularAmount)
                    // The discount note is added only without a promotion, so the promotion's
                    // "until" note is the only one shown while it runs.
                    if (!charge.isPromotionActive) {
                        discountsList += context.getString(
                            R.string.tariff_wf_discount_applies_with_price,
                            discount.name
                        ) + formatter.formatPrice(discount.recurringCharge.regularAmount)
                    }
                }

                currentCharge = amount
                currentChargeFormatted = formatter.formatOptionalPrice(amount)
                durationFormatted = service.formatDuration(duration)

                // A struck-through price shows only when the regular amount differs from the
                // effective one. For example, regular 20 and effective 15 show 20 struck through,
                // while equal amounts leave strokedCharge unset.
                if (charge.regularAmount == null || charge.regularAmount.compareTo(amount) != 0) {
                    strokedCharge = formatter.formatOptionalPrice(charge.regularAmount)
                }
            }

            recurringChargeDiscounts = discountsList

            tariff.discounts?.let {
                currentDiscounts = formatDiscounts(context, it)
            }

            activeSince = DateFormatUtils.formatDate(
                "dd. MMM yyyy",
                tariff.activeSince
            )

            // Without a commitment display flag the binding is shown as well
            if (tariff.totalCommitment?.display == null || tariff.totalCommitment?.display == true) {
                // A binding date today or in the past counts as expired, and so does a missing
                // one; both show the "unbound" text instead of a date.
                if (tariff.boundUntil != null && tariff.boundUntil >= Date()) {
                    boundUntil =
                        DateFormatUtils.formatDate(
                            "dd. MMM yyyy",
                            tariff.boundUntil
                        )
                    // Only the NEXT and CONTRACT_RENEWAL reasons produce text. Any other reason
                    // leaves commitmentInfo unset, although its date is still formatted.
                    if (tariff.commitmentInfo != null) {
                        val date = DateFormatUtils.formatDate(
                            "dd. MMM yyyy",
                            tariff.commitmentInfo?.date
                        )
                        if (tariff.commitmentInfo?.reason == CommitmentInfoReason.NEXT) {
                            commitmentInfo =
                                context.getString(R.string.tariff_commitment_bound_until, date)
                        } else if (tariff.commitmentInfo?.reason == CommitmentInfoReason.CONTRACT_RENEWAL) {
                            commitmentInfo = context.getString(
                                R.string.tariff_contract_renewal_from,
                                date
                            )
                        }
                    }
                } else {
                    boundUntil = context.getString(R.string.tariff_unbound)
                }
            }

            factsModel = buildFacts(tariff.facts)

            val sim = tariff.simCharge
            // The SIM charge model is built only when both the SIM data and its recurring charge
            // exist; otherwise simCharge is null.
            simCharge = if (sim != null && sim.recurringCharge != null) {
                SimChargeInfo().apply {
                    name = sim.name

                    charge = sim.recurringCharge.regularAmount.let {
                        formatter.formatOptionalPrice(sim.recurringCharge.regularAmount)
                    }
                    duration = service.formatDuration(sim.recurringCharge.durationUnit)
                }
            } else {
                null
            }

            specialType = tariff.specialType
        }
    }
}
