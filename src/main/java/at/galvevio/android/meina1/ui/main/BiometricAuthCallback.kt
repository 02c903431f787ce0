package at.galvevio.android.meina1.ui.main

import at.galvevio.android.meina1.util.CredentialStore
import at.galvevio.android.meina1.util.showToast
import androidx.biometric.BiometricPrompt
import app.list.ListItem

/**
 * Callback handlers for activating biometric login.
 */
internal class BiometricAuthCallback(
    private val fragment: MoreFragment,
    private val item: ListItem
) : BiometricPrompt.AuthenticationCallback() {

    /**
     * On any error, silent cancels included, the switch ends up unchecked.
     */
    override fun onAuthenticationError(
        errorCode: Int,
        errString: CharSequence
    ) {
        // No toast for negative button (13), user cancel (10) and system cancel (5)
        if (errorCode != 13 && errorCode != 10
            && errorCode != 5
        ) {
            fragment.showToast(errString)
        }

        // Deactivates the switch or keeps deactived if it was toggled
        item.isChecked = false

        // Refreshes the list to get state from checked item
        fragment.adapter.notifyItemChanged(fragment.items.indexOf(item))
    }

    override fun onAuthenticationFailed() {
    }

    override fun onAuthenticationSucceeded(
        result: BiometricPrompt.AuthenticationResult
    ) {
        // Missing credentials are saved as empty strings rather than skipping the save.
        val credentials = fragment.appPreferences.getCredentials()

        // Stores credentials with crypto object
        CredentialStore.saveCredentials(
            result.cryptoObject,
            credentials?.username ?: "",
            credentials?.password ?: "",
            fragment.subscriberContext.contractData?.displayName,
            context = fragment.context)

        // Activates the switch in the menu
        item.isChecked = true
        // The item is checked only after saveCredentials returns; if that throws, the item stays
        // as it was.
        val indexOf = fragment.items.indexOf(item)
        fragment.adapter.notifyItemChanged(indexOf)
    }
}
