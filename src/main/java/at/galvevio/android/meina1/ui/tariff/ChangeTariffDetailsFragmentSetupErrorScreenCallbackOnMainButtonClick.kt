/*
 * Retries by calling loadData on the fragment again, resetting no other state.
 */
package at.galvevio.android.meina1.ui.tariff

internal class ChangeTariffDetailsFragmentSetupErrorScreenCallbackOnMainButtonClick(private val fragment: ChangeTariffDetailsFragment) {

    suspend operator fun invoke() = with(fragment) {
        loadData()
    }
}
