/*
 * Holds the shared process view model within one fragment's scope.
 */
package app.onboarding.fragment

import androidx.lifecycle.ViewModel
import at.galvevio.android.meina1.ui.kirk.onboarding.KirkOnboardingViewModel

class OnboardingViewModel constructor(
    val processViewModel: KirkOnboardingViewModel
) : ViewModel()
