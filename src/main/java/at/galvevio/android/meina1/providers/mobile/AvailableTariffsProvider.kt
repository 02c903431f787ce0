/*
 * Supplies shared plumbing for tariff providers: injected context, price and duration formatters,
 * and remote config, plus price and discount text built from tariff charge data. Subclasses do the
 * loading, comparison, tariff change and cache clearing. tariffsOverview is a cache that
 * getAvailableTariffs fills from loadTariffsOverview. reload only calls clearCache, so whether
 * tariffsOverview is reset depends on the subclass.
 */
package at.galvevio.android.meina1.providers.mobile

import android.content.Context
import android.text.Spanned

import app.format.DurationFormatter
import app.format.PriceFormatter
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.mwc.core.exception.MiddlewareException
import at.galvevio.android.meina1.mwc.service.common.DurationUnit
import at.galvevio.android.meina1.mwc.service.common.RecurringChargeData
import at.galvevio.android.meina1.mwc.service.trf.DualDiscountData
import at.galvevio.android.meina1.mwc.service.trf.TariffFactsData
import at.galvevio.android.meina1.mwc.service.trf.TariffTupData
import at.galvevio.android.meina1.providers.common.formatter.FormatStyle
import at.galvevio.android.meina1.providers.mobile.model.avail.tariff.AvailableTariffsOverviewModel

import app.tariff.TariffUtils
import tariff.ChangeTariffDetailsViewModel
import at.galvevio.android.meina1.util.MeinA1RemoteConfig
import at.galvevio.android.meina1.providers.mobile.model.avail.tariff.TariffComparisonPageModel

import java.math.BigDecimal

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Base class for available tariff providers.
 */

abstract class AvailableTariffsProviderBase : KoinComponent {
    /**
     * The JVM getter is renamed so it does not clash with the explicit getContext() declared
     * below.
     */
    @get:JvmName("contextValue")
    protected val context: Context by inject()
    /**
     * The JVM getter is renamed for the same reason, avoiding a clash with getFormatter().
     */
    @get:JvmName("formatterValue")
    protected val formatter: PriceFormatter by inject()
    protected val nounFormatter: DurationFormatter by inject()
    protected val remoteConfig: MeinA1RemoteConfig by inject()
    /**
     * This is a public mutable cache, where null means nothing has been loaded yet;
     * getAvailableTariffs reads it and overwrites it.
     */
    var tariffsOverview: AvailableTariffsOverviewModel? = null

    fun getFormatter() = formatter

    /**
     * @param offerId Tariff Option offer ID
     * @return Information on this tariff option.
     */
    abstract suspend fun changeTariffDetailsViewModel(offerId: Int, productSn: String?, kkwCode: String?): ChangeTariffDetailsViewModel

    /**
     * @param model Change Tariff View Model
     */
    @Throws(MiddlewareException::class)
    abstract suspend fun changeTariff(offerId: Int, productSn: String?, kkwCode: String?, model: ChangeTariffDetailsViewModel?)

    abstract suspend fun getTariffComparisonPageFor(offerId: Int, productSn: String?, kkwCode: String?): TariffComparisonPageModel?

    abstract fun clearCache()
    fun reload() = clearCache()

    abstract suspend fun loadTariffsOverview(kkwCode: String?): AvailableTariffsOverviewModel

    /**
     * Returns the cached overview when [isChangeTariff] is set and one is cached, otherwise loads it anew.
     */
    suspend fun getAvailableTariffs(kkwCode: String?, isChangeTariff: Boolean): AvailableTariffsOverviewModel? {
        // Non-change-tariff calls always refetch and overwrite the cache.
        if(!isChangeTariff || tariffsOverview == null) {
            // If loadTariffsOverview throws, the assignment is skipped and the previous cached
            // value stays in place.
            tariffsOverview = loadTariffsOverview(kkwCode)
        }
        return tariffsOverview
    }

    fun getContext(): Context = context

    fun formatRecurringPrice(recurringCharge: RecurringChargeData?, dualDiscount: DualDiscountData?, slash: TariffTupData?): Spanned? {
        val effectivePrice = TariffUtils.calculateEffectivePrice(recurringCharge, dualDiscount, slash)
        // When no charge is given, the unit falls back to monthly, so the price still gets a
        // duration suffix.
        val duration = if (recurringCharge != null) recurringCharge.durationUnit else DurationUnit.MONTHLY
        val noun = nounFormatter.format(duration)
        // The effective price is formatted in euro style with the localized duration noun
        // attached.
        return formatter.format(effectivePrice, FormatStyle.EURO, noun)
    }

    fun formatDiscountText(recurringCharge: RecurringChargeData?, dualDiscount: DualDiscountData?, slash: TariffTupData?): String? {
        // The result is null when TariffUtils finds no regular price to show against the discount.
        val price: BigDecimal? = TariffUtils.getRegularPriceIfApplicable(recurringCharge, dualDiscount, slash)
        return price?.let {
            // This uses the single-argument format overload, so the discount text has no duration
            // noun.
            context.getString(R.string.controller_tariff_detail_price_discount, formatter.format(it))
        }
    }

    companion object {
        /**
         * Both facts must be present and each must have a top fact, promoted facts or a fact list.
         */
        @JvmStatic
        fun bothHaveFacts(currentFacts: TariffFactsData?, newFacts: TariffFactsData?): Boolean {
            // A fact set counts only if it is non-null and at least one of its three fields is
            // set; for example, facts with only list set count, while facts with all three null do
            // not.
            val hasCurrent = currentFacts != null &&
                    (currentFacts.topFact != null || currentFacts.promoted != null || currentFacts.list != null)

            val hasNew = newFacts != null &&
                    (newFacts.topFact != null || newFacts.promoted != null || newFacts.list != null)

            return hasCurrent && hasNew
        }
    }
}
