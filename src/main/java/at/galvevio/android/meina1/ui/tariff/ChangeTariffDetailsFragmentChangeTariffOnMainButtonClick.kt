/*
 * Hides the error screen if one is present, then retries changeTariff with the KKW value given at
 * construction, which may be null.
 */
package at.galvevio.android.meina1.ui.tariff

import at.galvevio.android.meina1.util.ViewUtils

internal class ChangeTariffDetailsFragmentChangeTariffOnMainButtonClick(private val fragment: ChangeTariffDetailsFragment, private val kkw: String?) {

    suspend operator fun invoke() = with(fragment) {
        errorScreen?.let { ViewUtils.hide(it) }
        changeTariff(kkw)
    }
}
