/*
 * Acts on the overlay fragment's pending option: if one exists, its order-option fragment performs
 * it and the overlay records the action as done; otherwise the overlay just closes.
 */
package at.galvevio.android.meina1.ui.core

import at.galvevio.android.meina1.ui.options.OrderOptionFragment
import kotlin.jvm.internal.Lambda

internal class GeneralSuccessOverlayInit2(
    private val fragment: GeneralSuccessOverlayFragment
) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        val option = fragment.pendingOption
        if (option != null) {
            // let the ordering fragment perform the pending option
            (option.fragment as OrderOptionFragment).appController.performOption(option.optionId)
            fragment.actionDone = true
        } else {
            // just close the popup
            fragment.closeOverlay()
        }
    }
}
