/*
 * Clears any visible error screen before placing the order for the given option, which may be
 * null.
 */
package at.galvevio.android.meina1.ui.options

import at.galvevio.android.meina1.providers.mobile.model.my.options.AvailableOptionViewModel
import at.galvevio.android.meina1.util.ViewUtils

internal suspend fun OrderOptionFragment.orderOptionMainButtonClick(
    optionModel: AvailableOptionViewModel?,
) {
    ViewUtils.hide(binding!!.errorScreen)
    orderOption(optionModel)
}
