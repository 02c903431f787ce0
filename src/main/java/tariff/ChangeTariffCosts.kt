/*
 * One cost line of a tariff change, its price kept as styled text.
 */
package tariff

import android.text.Spanned

data class ChangeTariffCosts(
    val title: String?,
    val description: String?,
    val price: Spanned?,
    val durationUnit: String?
)
