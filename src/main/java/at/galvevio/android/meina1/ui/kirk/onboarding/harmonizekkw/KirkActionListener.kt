package at.galvevio.android.meina1.ui.kirk.onboarding.harmonizekkw

import at.galvevio.android.meina1.ui.kirk.onboarding.KirkLastAction
import at.galvevio.android.meina1.ui.kirk.onboarding.LastActionCallback

/**
 * Sends the harmonized KKW when the onboarding process reports
 * [KirkLastAction.SEND_KKW] as last action.
 */
class KirkActionListener (private val viewModel: KirkHarmonizeKkwViewModel) : LastActionCallback{

    override fun handleLastAction(action: KirkLastAction) {
        // Any other action is ignored. SEND_KKW resends the kkw the view model currently holds.
        if (action!=KirkLastAction.SEND_KKW) return

        viewModel.sendHarmonizedKkw()
    }
}
