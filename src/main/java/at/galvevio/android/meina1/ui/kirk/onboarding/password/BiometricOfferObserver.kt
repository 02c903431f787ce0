/*
 * Acts only on true values, and only while the fragment has no pending password. In that case it
 * either shows the setup dialog or advances the process, never both. In the dialog, the yes button
 * goes to BiometricActivateClickListener, the no button goes to CancelDialogClickListener, and
 * cancelling by back or outside tap goes to PasswordDialogCancelListener. Showing the dialog is
 * recorded as a display of the current step.
 */
package at.galvevio.android.meina1.ui.kirk.onboarding.password

import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.ui.kirk.onboarding.displayCurrentStep
import at.galvevio.android.meina1.util.BiometricLoginUtil.BiometricState
import at.galvevio.android.meina1.util.CredentialStore

/**
 * Offers to set up biometric login when biometrics are available and no credentials are stored yet,
 * otherwise moves on to the next step.
 */
class BiometricOfferObserver(private val fragment: KirkPasswordFragment) : Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        // A false value, or a pending password, does nothing at all, not even nextStep, so the
        // step waits for a later true value.
        if (value && !fragment.pendingPassword) {
            val biometricsAvailable: Boolean = CredentialStore.run {
                // With no context, the comparison is between null and AVAILABLE and yields false,
                // so biometrics count as unavailable and the process advances.
                fragment.context?.let { biometricState(it) } == BiometricState.AVAILABLE
            }
            val hasStoredCredentials: Boolean =
                CredentialStore.hasStoredCredentials(fragment.context)
            if (biometricsAvailable && !hasStoredCredentials) {
                val dialog = AlertDialog.Builder(fragment.requireContext())
                dialog.setTitle(fragment.getString(R.string.login_credentials_dialog_fingerprint_setup_title))
                dialog.setMessage(fragment.getString(R.string.login_credentials_dialog_onboarding_fingerprint_setup_message))
                dialog.setIcon(R.drawable.login_credentials_ic_biometrics_auth)
                dialog.setPositiveButton(
                    R.string.login_credentials_dialog_fingerprint_setup_yes,
                    BiometricActivateClickListener(fragment)
                )
                dialog.setNegativeButton(
                    R.string.dialog_negative,
                    CancelDialogClickListener()
                )
                dialog.setOnCancelListener(PasswordDialogCancelListener(fragment))
                dialog.show()

                // The display event is recorded only on the dialog path; the else branch records
                // nothing here.
                fragment.viewModel?.run {
                    displayCurrentStep(
                        processViewModel, "LOGINDATA__DISPLAY__BIOMETRICAL_ACTIVATE"
                    )
                }
            } else {
                fragment.viewModel?.processViewModel?.nextStep()
            }
        }
    }
}
