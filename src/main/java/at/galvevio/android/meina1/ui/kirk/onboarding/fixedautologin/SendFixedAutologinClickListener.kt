/*
 * Handles the confirm tap on the fixed autologin screen. It copies the switch state and the access
 * choice into the view model, advances the shared onboarding step, and starts sending the settings
 * in the view model's coroutine scope.
 */
package at.galvevio.android.meina1.ui.kirk.onboarding.fixedautologin

import android.view.View
import androidx.lifecycle.viewModelScope
import at.galvevio.android.meina1.mwc.core.exception.MiddlewareException
import at.galvevio.android.meina1.ui.kirk.onboarding.KirkLastAction
import at.galvevio.android.meina1.util.ErrorMessageOrRes
import kotlinx.coroutines.launch

internal class SendFixedAutologinClickListener(private val fragment: FixedAutologinFragment) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        // Does nothing if viewModel is not set; binding!! below throws if the view has been
        // destroyed.
        val viewModel = fragment.viewModel ?: return

        val binding = fragment.binding!!

        val enabled = binding.switchRow.isChecked

        viewModel.apply {
            val isEnabled = enabled
            val isInitialized = fragment.initialized
            processViewModel.clickCurrentStep()
            // The this. prefix targets the view model's property, because a bare enabled would
            // resolve to the local variable, which Kotlin prefers over receiver members.
            this.enabled = isEnabled
            dirty = isInitialized
            // Both fields are assigned before launch, so the coroutine reads the new values.
            // viewModelScope keeps the send running past the view's lifetime and cancels it when
            // the view model is cleared.
            viewModelScope.launch {
                sendFixedAutologinSettings(viewModel)
            }
        }
    }
}
