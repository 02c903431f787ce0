/*
 * Stores the chosen number for autologin and then moves onboarding to the next step. The number is
 * sent in E.164 form when it parses, and as typed otherwise, together with a flag saying whether
 * its region differs from AT. Middleware errors are shown and tracked instead of advancing, and
 * loading is hidden in every case.
 */
package at.galvevio.android.meina1.ui.kirk.onboarding.autologincallnumber

import at.galvevio.android.meina1.mwc.core.exception.MiddlewareException
import at.galvevio.android.meina1.ui.kirk.onboarding.KirkLastAction
import at.galvevio.android.meina1.ui.kirk.onboarding.KirkOnboardingViewModel
import at.galvevio.android.meina1.util.ErrorMessageOrRes
import at.galvevio.android.meina1.util.PhoneNumbers
import com.google.i18n.phonenumbers.NumberParseException

/**
 * Send the selected number. The isInternational depends on the region code differing from "AT".
 */
internal suspend fun KirkAutologinCallnumberViewModel.sendAutologinCallnumber() {
    processViewModel.setLastAction(KirkLastAction.SEND_PERSONAL_NUMBER)
    processViewModel.showLoading()
    try {
        val parsedPhoneNumber = PhoneNumbers.parseOrNull(pendingNumber)
        // A number that fails to parse gives null here, which also differs from "AT", so it counts
        // as international.
        val isInternational = parsedPhoneNumber?.let { PhoneNumbers.getRegionCode(it) } != "AT"
        val res = try {
            PhoneNumbers.formatE164(PhoneNumbers.parse(pendingNumber) )
        }catch (error:NumberParseException){
            // fall back to the unformatted number
            pendingNumber
        }
        settingsProvider.updateMobileLoginStatusFixed(res, isInternational)
        processViewModel.trackSuccess()
        processViewModel.nextStep()
    } catch (e: MiddlewareException) {
        e.printStackTrace()
        processViewModel.showError(ErrorMessageOrRes(e.localizedMessage))
        processViewModel.trackResultErrorForCurrent(e.localizedMessage)
    } finally {
        processViewModel.hideLoading()
    }
}
