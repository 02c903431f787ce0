package at.galvevio.android.meina1.ui.kirk.onboarding

import androidx.lifecycle.Observer
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.ui.widget.ErrorScreenView
import at.galvevio.android.meina1.ui.widget.OnboardingRetryClickListener
import at.galvevio.android.meina1.util.ErrorMessageOrRes
import at.galvevio.android.meina1.util.show
import click.ViewClickBinder

/**
 * Shows the error screen for the observed error, with a privacy settings action and a retry button.
 */
class ErrorStateObserver(private val activity: KirkOnboardingActivity) :
    Observer<ErrorMessageOrRes> {

    override fun onChanged(error: ErrorMessageOrRes) {
        val baseViewModel = activity.viewModel
        // OnboardingPrivacyCallback.onMainButtonClick reads secondaryViewModel, so it must be set before
        // the error screen can fire that action.
        activity.secondaryViewModel = baseViewModel
        val subtitle = activity.getString(R.string.onboarding_privacy_change)
        val actionCallback = OnboardingPrivacyCallback(activity)
        val errorMessage = error.resolve(activity)
        activity.binding.errorScreen.bindError(
            null,
            actionCallback,
            errorMessage,
            subtitle
        )
        val retryButtonText = activity.getString(R.string.retry)
        val callbacks = OnboardingOverlayCallbacks(activity)
        // The retry button is set up and shown before the error screen itself becomes visible.
        activity.binding.errorScreen.apply {
            binding.secondButton.apply {
                text = retryButtonText
                // Retry goes through OnboardingOverlayCallbacks, separate from the privacy action
                // callback passed to showError.
                ViewClickBinder.setClickListener(this, OnboardingRetryClickListener(callbacks))
                show()
            }
            show()
        }
    }
}
