/*
 * Starts a coroutine in viewModelScope, so it is cancelled with the view model, and runs checkKirk
 * when asked, otherwise calculateKirkSteps.
 */
package at.galvevio.android.meina1.ui.kirk.onboarding

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

fun KirkOnboardingViewModel.setUp(needsKirkCheck: Boolean) {
    viewModelScope.launch {
        // Comprobacion de kirk
        when {
            needsKirkCheck ->
                checkKirk()

            else ->
                calculateKirkSteps()
        }
    }
}
