/*
 * Builds a view model by looking up, through reflection, a public constructor taking
 * (KirkOnboardingViewModel, LoginController, String) and passing the three stored values;
 * KirkNoPermissionViewModel has this shape.
 */
package at.galvevio.android.meina1.ui.kirk.onboarding.nopermission

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import at.galvevio.android.meina1.app.controller.LoginController
import at.galvevio.android.meina1.ui.kirk.onboarding.KirkOnboardingViewModel

class NoPermissionViewModelFactory(
    val processViewModel: KirkOnboardingViewModel,
    val loginController: LoginController,
    val trackingLabel: String,
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // A class without such a public constructor makes getConstructor throw
        // NoSuchMethodException.
        val constructor = modelClass.getConstructor(
            KirkOnboardingViewModel::class.java,
            LoginController::class.java,
            String::class.java
        )
        return constructor.newInstance(processViewModel, loginController, trackingLabel)
    }
}
