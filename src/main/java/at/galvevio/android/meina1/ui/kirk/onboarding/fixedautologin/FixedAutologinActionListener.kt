/*
 * Resends the fixed-autologin settings when the onboarding process replays its last action; every
 * other action is ignored.
 */
package at.galvevio.android.meina1.ui.kirk.onboarding.fixedautologin

import androidx.lifecycle.viewModelScope
import at.galvevio.android.meina1.ui.kirk.onboarding.KirkLastAction
import at.galvevio.android.meina1.ui.kirk.onboarding.LastActionCallback
import kotlinx.coroutines.launch

class FixedAutologinActionListener(val viewModel: KirkFixedAutologinViewModel) : LastActionCallback {

    override fun handleLastAction(action: KirkLastAction) {
        when (action) {
            // The send is a suspend call, so it runs in viewModelScope and is cancelled when the
            // view model is cleared.
            KirkLastAction.SEND_FIXED_AUTOLOGIN ->
                viewModel.viewModelScope.launch {
                    sendFixedAutologinSettings(viewModel)
                }
            else -> return
        }
    }
}
