/*
 * Converts tariff facts data into a FactsModel of promoted fact items and plain fact strings, and
 * formats a regular monthly price as a localized message. Subclasses supply the comparison page.
 * The context and both formatters are fetched lazily from Koin, so each is resolved on first use.
 */
package at.galvevio.android.meina1.providers.mobile

import android.content.Context
import app.format.DurationFormatter
import app.format.PriceFormatter
import app.tariff.TariffUtils
import app.tariff.FactItem
import app.tariff.FactsModel
import app.util.TelephonyUtils
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.mwc.service.common.RecurringChargeData
import at.galvevio.android.meina1.mwc.service.trf.DualDiscountData
import at.galvevio.android.meina1.mwc.service.trf.TariffFactsData
import at.galvevio.android.meina1.providers.mobile.model.avail.tariff.TariffComparisonPageModel
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

abstract class TariffFactsProvider : KoinComponent {

    /**
     * Each of these is resolved on first access, so a matching Koin definition must exist by then.
     */
    val context: Context by lazy { get() }
    val formatter: PriceFormatter by lazy { get() }
    val service: DurationFormatter by lazy { get() }

    abstract suspend fun getTariffComparisonPage(): TariffComparisonPageModel

    /**
     * Returns null when TariffUtils yields no regular price; otherwise the formatted price fills
     * the monthly charge string resource.
     */
    fun formatCharge(recurringChargeData: RecurringChargeData, dualDiscount: DualDiscountData): String? {
        val orig = TariffUtils.getRegularPriceIfApplicable(recurringChargeData, dualDiscount, null)
        return if (orig == null) null else context.getString(R.string.message_monthly_charge_formatted, formatter.format(orig))
    }

    companion object {
        @JvmStatic
        fun buildFacts(facts: TariffFactsData?): FactsModel =
            when (facts) {
                // Missing facts give two empty lists, never null.
                null -> FactsModel(emptyList(), emptyList())
                else -> FactsModel(
                    buildList {
                        // Promoted entries build the first list; the second keeps only list
                        // strings passing TelephonyUtils.isNotBlank, in order.
                        facts.promoted?.forEach { promoted ->
                            val title = promoted.title
                            val type = promoted.type
                            val lines = promoted.lines
                            val str = StringBuilder()
                            if (lines != null) {
                                // Only the first component of each line is used; lines "a" and "b"
                                // build "a\nb\n", which is trimmed below to "a\nb".
                                lines.forEach { (line) ->
                                    str.append(line).append("\n")
                                }
                                // drop the trailing line break
                                if (str.length > 0) {
                                    str.deleteCharAt(str.length - 1)
                                }
                            }
                            when {
                                // With a usable title, the joined lines become the detail text, or
                                // null when empty.
                                TelephonyUtils.isNotBlank(title) -> add(
                                    FactItem(title, str.length.takeIf { it > 0 }?.let { str.toString() }, type)
                                )
                                // Without a title, non-empty lines serve as the title; an entry
                                // with neither is dropped.
                                str.length > 0 -> add(FactItem(str.toString(), null, type))
                            }
                        }
                    },
                    if (facts.list.isNullOrEmpty()) emptyList()
                    else facts.list.mapNotNull { if (TelephonyUtils.isNotBlank(it)) it else null }
                )
            }
    }
}
