package at.galvevio.android.meina1.ui.mfa

import at.galvevio.android.meina1.mwc.service.mfa.MFARegistration
import at.galvevio.android.meina1.mwc.service.mfa.MFAService
import at.galvevio.android.meina1.mwc.service.mfa.ProtectedLoginMethods

/**
 * Registers the number picked on the selection screen for the SMS TAN second factor.
 */
class MfaNumberSelectionOverviewViewModel(private val mfaService: MFAService) {

    /**
     * One registration covers both credential login and mobile autologin with the same number,
     * as when MFA is turned on from the more page.
     */
    suspend fun selectNumber(number: String) {
        mfaService.registerMFA(
            MFARegistration.SMSTANRequired(
                setOf(ProtectedLoginMethods.CREDENTIAL_LOGIN, ProtectedLoginMethods.MOBILE_AUTOLOGIN),
                number
            )
        )
    }
}
