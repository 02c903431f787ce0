package app.biometric

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import analytics2.AnalyticsHelper
import analytics2.DefaultAnalyticsParams
import analytics2.ScreenTrackingModel
import app.ui.binding.ButtonPairBinding
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.app.MeinA1Screen
import at.galvevio.android.meina1.ui.core.BaseOverlayFragment
import at.galvevio.android.meina1.util.gone
import at.galvevio.android.meina1.util.show
import androidx.appcompat.app.AlertDialog
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import clicks.ViewClickBinder
import at.galvevio.android.meina1.util.CredentialStore
import javax.crypto.Cipher
import logging.ErrorLogger

/**
 * Overlay with two buttons. The first starts biometric authentication to store the username and
 * password passed as arguments.
 */
class BiometricFragment : BaseOverlayFragment() {

    override fun getScreenIdentifier(): MeinA1Screen? = null

    override fun getAnalyticsPage(): String? = null

    override fun getGA4Screen(): ScreenTrackingModel? = null

    override fun getGA4DefaultParameters(): DefaultAnalyticsParams? = null
    private var binding: ButtonPairBinding? = null

    companion object {

        /**
         * Argument keys that BiometricAuthCallback reads after successful authentication.
         */
        const val USERNAME_ARG = "USERNAME_ARG"
        const val PASSWORD_ARG = "PASSWORD_ARG"

    }


    override fun getTitle(context: Context?): String? {
        return context?.getString(R.string.biometric_empty_state)
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // The view returned by super is discarded; the binding root is used instead.
        super.onCreateView(inflater, container, savedInstanceState)
        binding = ButtonPairBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drop the binding so the destroyed view is not kept. The button handlers rely on binding
        // being set between onCreateView and onDestroyView.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Hide back and show close, so the overlay is left only through close.
        secondaryArea?.gone()
        primaryArea?.show()
        // Set the click Listener
        ViewClickBinder.bindClick(binding!!.firstButton, ClickActionListener(this, 0))
        // Set Second Button Listener
        ViewClickBinder.bindClick(binding!!.secondButton, AutologinErrorDialogListener(this, 0))
    }

    /**
     * Asks for the fingerprint; BiometricAuthCallback gets the result and, on success, saves the
     * credentials and closes the activity. Any exception here is logged and shown as a dialog, so
     * the click never crashes.
     */
    fun startBiometricSetup() {
        AnalyticsHelper.trackEvent(analytics, "click_send")
        val biometricPrompt = BiometricPrompt(this, ContextCompat.getMainExecutor(requireContext()), BiometricAuthCallback(this))
        val promptInfo = BiometricPrompt.PromptInfo.Builder()
            .setTitle(getString(R.string.biometric_id_title))
            .setDescription(getString(R.string.biometric_message))
            .setNegativeButtonText(getString(R.string.autologin_dialog_btn_cancel))
            .build()
        try {
            // Encrypt mode, because the success callback stores the credentials with the returned
            // crypto object.
            CredentialStore.authenticateWithCrypto(Cipher.ENCRYPT_MODE, promptInfo, biometricPrompt, context)
        } catch (e: Exception) {
            ErrorLogger.log(e)
            // The only button just closes the dialog. No retry is started.
            AlertDialog.Builder(requireContext())
                .setTitle(R.string.biometric_login_error_title)
                .setMessage(R.string.biometric_login_error_text)
                .setPositiveButton(R.string.button_understood, DismissDialogListener())
                .show()
        }
    }
}
