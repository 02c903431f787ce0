/*
 * Lists the two sides of a tariff comparison, each tied to the string resource used as its tab
 * title.
 */
package at.galvevio.android.meina1.providers.mobile.model.avail.tariff

import androidx.annotation.StringRes
import at.galvevio.android.meina1.R

enum class TariffComparisonType (@StringRes val titleRes: Int) {
    OLD(
        R.string.ut_tariff_comparison_tab_old_tariff
    ),
    NEW(
        R.string.ut_tariff_comparison_tab_new_tariff
    )
}
