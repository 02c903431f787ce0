/*
 * Hides the error screen, then calls showDetails again to retry.
 */
package at.galvevio.android.meina1.ui.options

import at.galvevio.android.meina1.util.ViewUtils

internal suspend fun OrderOptionFragment.errorRetryBlock() {
    ViewUtils.hide(binding!!.errorScreen)
    showDetails()
}
