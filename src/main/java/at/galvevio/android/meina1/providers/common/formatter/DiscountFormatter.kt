/*
 * Builds the text for a list of discounts, one line per entry joined by newlines, choosing for
 * each line the resource with or without an end date; an empty list gives an empty string.
 */
package at.galvevio.android.meina1.providers.common.formatter

import android.content.Context
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.mwc.service.opt.DiscountData
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

/**
 * One line per discount: its name and percentage ("Treuebonus: -20 %"), with the end date when it
 * expires ("… bis 31.12.2025").
 */
fun formatDiscounts(context: Context, discounts: List<DiscountData>): String {
    // Up to two decimals with a decimal comma and trailing zeros dropped: 12.5 gives "12,5" and 20
    // gives "20".
    val percentFormat = DecimalFormat("#,##0.##", DecimalFormatSymbols(Locale("de", "AT")))
    return discounts.joinToString("\n") { discount ->
        val percent = percentFormat.format(discount.percent)
        if (discount.expirationDate.isNullOrEmpty()) {
            context.getString(R.string.discount_line, discount.name, percent)
        } else {
            context.getString(R.string.discount_line_until, discount.name, percent, discount.expirationDate)
        }
    }
}
