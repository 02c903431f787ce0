/*
 * Maps a KirkLastAction to the matching suspend call on KirkAutologinCallnumberViewModel. Each
 * branch launches on that view model's viewModelScope, so handleLastAction returns at once and the
 * work is cancelled when the view model is cleared; actions without a branch do nothing.
 */
package at.galvevio.android.meina1.ui.kirk.onboarding.autologincallnumber

import androidx.lifecycle.viewModelScope
import at.galvevio.android.meina1.ui.kirk.onboarding.KirkLastAction
import at.galvevio.android.meina1.ui.kirk.onboarding.LastActionCallback
import kotlinx.coroutines.launch

class AutologinActionDispatcher(private val viewModel: KirkAutologinCallnumberViewModel) :
    LastActionCallback {
    override fun handleLastAction(action: KirkLastAction) {
        when (action) {
            KirkLastAction.REQUEST_TAN -> {
                viewModel.viewModelScope.launch { viewModel.requestSmsTan() }
            }
            KirkLastAction.SEND_PERSONAL_NUMBER -> {
                viewModel.viewModelScope.launch { viewModel.sendAutologinCallnumber() }
            }
            KirkLastAction.SEND_TAN -> {
                viewModel.viewModelScope.launch { viewModel.sendSmsTan() }
            }
            else -> {}
        }
    }

}
