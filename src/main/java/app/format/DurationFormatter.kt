package app.format

import android.content.Context
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.mwc.service.common.DurationUnit
import at.galvevio.android.meina1.mwc.service.common.PeriodUnit
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/**
 * Words for charge intervals ("/ Monat", "monatlich", "pro Monat") and for periods ("24 Monate").
 * Without a given Context the formatter resolves one through Koin on first use.
 */
class DurationFormatter @JvmOverloads constructor(givenContext: Context? = null) : KoinComponent {
    private val context: Context by lazy { givenContext ?: get<Context>() }

    /** format under the name its callers use. */
    fun formatDuration(unit: DurationUnit?): String = format(unit)

    /** The interval after a price: "/ Monat"; a one-off charge is "einmalig"; no unit gives "". */
    fun format(unit: DurationUnit?): String = when (unit) {
        DurationUnit.SETUP -> context.getString(R.string.formatter_duration_setup)
        DurationUnit.DAILY -> context.getString(R.string.formatter_duration_daily)
        DurationUnit.MONTHLY -> context.getString(R.string.formatter_duration_monthly)
        DurationUnit.YEARLY -> context.getString(R.string.formatter_duration_yearly)
        null -> ""
    }

    /** "monatlich". */
    fun getAdjective(unit: DurationUnit?): String = when (unit) {
        DurationUnit.SETUP -> context.getString(R.string.formatter_duration_setup)
        DurationUnit.DAILY -> context.getString(R.string.formatter_adjective_daily)
        DurationUnit.MONTHLY -> context.getString(R.string.formatter_adjective_monthly)
        DurationUnit.YEARLY -> context.getString(R.string.formatter_adjective_yearly)
        null -> ""
    }

    /** "pro Monat". */
    fun getPlural(unit: DurationUnit?): String = when (unit) {
        DurationUnit.SETUP -> context.getString(R.string.formatter_duration_setup)
        DurationUnit.DAILY -> context.getString(R.string.formatter_plural_daily)
        DurationUnit.MONTHLY -> context.getString(R.string.formatter_plural_monthly)
        DurationUnit.YEARLY -> context.getString(R.string.formatter_plural_yearly)
        null -> ""
    }

    /** Like [format] for a period, null when amount or unit is missing. */
    fun formatPeriod(amount: Int?, unit: PeriodUnit?): String? =
        if (amount == null || unit == null) null else format(amount, unit)

    /** A period with its amount: "24 Monate". */
    fun format(amount: Number?, unit: PeriodUnit?): String {
        if (amount == null || unit == null) return ""
        val count = amount.toInt()
        val plurals = when (unit) {
            PeriodUnit.YEARS -> R.plurals.formatter_period_years
            PeriodUnit.MONTHS -> R.plurals.formatter_period_months
            PeriodUnit.DAYS -> R.plurals.formatter_period_days
            PeriodUnit.HOURS -> R.plurals.formatter_period_hours
            PeriodUnit.MINUTES -> R.plurals.formatter_period_minutes
        }
        return context.resources.getQuantityString(plurals, count, count)
    }
}
