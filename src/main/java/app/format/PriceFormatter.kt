package app.format

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.RelativeSizeSpan
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.providers.common.formatter.FormatStyle
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import java.math.BigDecimal
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

/**
 * Formats amounts in Austrian German notation ("1.234,50 €"). The styled variants shrink the part
 * after the whole number (decimals, currency or unit) by a factor that depends on the [FormatStyle].
 * Without a given Context the formatter resolves one through Koin on first use.
 */
class PriceFormatter @JvmOverloads constructor(givenContext: Context? = null) : KoinComponent {
    private val context: Context by lazy { givenContext ?: get<Context>() }

    private val symbols = DecimalFormatSymbols(Locale("de", "AT"))

    private val euro: String get() = context.getString(R.string.formatter_currency_euro)

    private fun number(value: BigDecimal, pattern: String): String = DecimalFormat(pattern, symbols).format(value)

    /** "12,90 €", or "" without an amount. */
    fun format(value: BigDecimal?): String = if (value == null) "" else number(value, "#,##0.00") + " " + euro

    fun format(value: Double?): String = format(value?.let { BigDecimal.valueOf(it) })

    /** format under the name its callers use. */
    fun formatPrice(value: BigDecimal?): String = format(value)

    fun formatAmount(value: BigDecimal?): String = format(value)

    fun format(value: String?): String = format(value?.toBigDecimalOrNull())

    fun format(value: BigDecimal?, style: FormatStyle, unit: String): Spanned {
        val amount = value ?: BigDecimal.ZERO
        return when (style) {
            FormatStyle.EURO -> shrinkTail(euroText(amount, unit), 1.0f)
            FormatStyle.EURO_SIMPLE_SMALLER -> shrinkTail(euroText(amount, unit), 0.5f)
            FormatStyle.EURO_SIMPLE_SMALL -> shrinkTail(euroText(amount, unit), 0.6f)
            FormatStyle.EURO_SIMPLE_MEDIUM -> shrinkTail(euroText(amount, unit), 0.7f)
            FormatStyle.EURO_SIMPLE_LARGE -> shrinkTail(euroText(amount, unit), 0.8f)
            FormatStyle.EURO_LARGE -> shrinkTail(euroText(amount, unit), 0.9f)
            FormatStyle.NUMBER_SMALL -> shrinkTail(withUnit(number(amount, "#,##0.##"), unit), 0.6f)
            FormatStyle.NUMBER_MEDIUM -> shrinkTail(withUnit(number(amount, "#,##0.##"), unit), 0.7f)
            FormatStyle.NUMBER_LARGE -> shrinkTail(withUnit(number(amount, "#,##0.##"), unit), 0.8f)
            FormatStyle.GB -> SpannableString(DataSizeFormatter.formatGigabytes(amount.toDouble()))
            FormatStyle.FREEUNIT_AMOUNT -> shrinkTail(withUnit(number(amount, "#,##0.##"), unit), 0.6f)
            FormatStyle.FREEUNIT_DETAILS_AMOUNT -> shrinkTail(withUnit(number(amount, "#,##0.##"), unit), 0.8f)
        }
    }

    fun format(value: Double?, style: FormatStyle, unit: String): Spanned =
        format(value?.let { BigDecimal.valueOf(it) }, style, unit)

    /** An already formatted amount (free units) only gets its unit, if any, and style. */
    fun format(value: String?, style: FormatStyle, unit: String?): Spanned =
        value?.toBigDecimalOrNull()?.let { format(it, style, unit.orEmpty()) }
            ?: shrinkTail(withUnit(value.orEmpty(), unit.orEmpty()), if (style == FormatStyle.FREEUNIT_DETAILS_AMOUNT) 0.8f else 0.6f)

    /** A number with its unit ("1,5 GB"), the unit shrunk like the decimals. */
    fun formatNumberUnit(value: BigDecimal, unit: String): Spanned = shrinkTail(withUnit(number(value, "#,##0.##"), unit), 0.8f)

    /** Like [format], but null without an amount. */
    fun formatOptionalPrice(value: BigDecimal?): String? = value?.let { format(it) }

    /** The amount alone, "1.234,50". */
    fun formatNumber(value: BigDecimal): String = number(value, "#,##0.00")

    /** The promotion price line, "Aktion: 9,90 €". */
    fun formatPromotion(value: BigDecimal?): String = context.getString(R.string.formatter_promotion, format(value))

    private fun euroText(amount: BigDecimal, unit: String): String =
        withUnit(number(amount, "#,##0.00") + " " + euro, unit)

    private fun withUnit(text: String, unit: String): String = if (unit.isEmpty()) text else "$text $unit"

    /** Shrinks everything after the whole number: the decimals and what follows them. */
    private fun shrinkTail(text: String, factor: Float): Spanned {
        if (factor >= 1.0f) return SpannableString(text)
        val start = text.indexOfFirst { !it.isDigit() && it != '.' && it != symbols.groupingSeparator && it != '-' }
        if (start < 0) return SpannableString(text)
        return SpannableString(text).apply {
            setSpan(RelativeSizeSpan(factor), start, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }

    companion object {
        @JvmStatic
        fun getInstance(context: Context): PriceFormatter = PriceFormatter(context)
    }
}
