/*
 * Verifies pendingTan for pendingNumber with the server. On success it adds the verified number to
 * the selectable list and publishes the whole list once through tanSent. hasPendingRequest makes
 * later verifications replace the last entry instead of appending. Errors go to handleSmsTanError,
 * and tanDisplayed is true only while the call runs.
 */
package at.galvevio.android.meina1.ui.kirk.onboarding.autologincallnumber

import at.galvevio.android.meina1.mwc.core.exception.MiddlewareException
import at.galvevio.android.meina1.mwc.service.udm.VerifyTanRequestData
import at.galvevio.android.meina1.ui.kirk.onboarding.KirkLastAction
import at.galvevio.android.meina1.ui.kirk.onboarding.KirkOnboardingViewModel
import at.galvevio.android.meina1.ui.widget.TitleItem
import at.galvevio.android.meina1.util.RunOnce

/**
 * Send the TAN to the server for validation.
 *
 */
internal suspend fun KirkAutologinCallnumberViewModel.sendSmsTan() {
    processViewModel.setLastAction(KirkLastAction.SEND_TAN)
    tanDisplayed.value = true
    try {
        try {
            udmProvider.service().verifySmsTan(VerifyTanRequestData(pendingNumber, pendingTan))
            processViewModel.trackSuccess("SMS_TAN")
            if (hasPendingRequest) {
                // Replaces the entry appended by the first successful verification; for example,
                // [A, B, X] becomes [A, B, Y] when Y is verified next.
                subscriberNumberList[subscriberNumberList.lastIndex] = pendingNumber
            } else {
                subscriberNumberList.add(pendingNumber)
                hasPendingRequest = true
                // after this, a number has been selected, so this property won't be set
                // any more
                selectedNumber.value = true
            }
            tanSent.value = RunOnce(subscriberNumberList.map { TitleItem(it) })
        } catch (e: MiddlewareException) {
            KirkAutologinCallnumberViewModel.handleSmsTanError(this, e.errorCode, e.localizedMessage)
        }
    } finally {
        tanDisplayed.value = false
    }
}
