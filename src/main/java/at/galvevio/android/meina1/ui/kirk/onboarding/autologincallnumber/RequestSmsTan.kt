/*
 * Asks the server to send an SMS TAN to pendingNumber and tracks the result. On success it
 * publishes that number once through numberChecked as a RunOnce value. Middleware errors go to
 * handleSmsNumberError. tanLoading stays true only while the request runs.
 */
package at.galvevio.android.meina1.ui.kirk.onboarding.autologincallnumber

import at.galvevio.android.meina1.mwc.core.exception.MiddlewareException
import at.galvevio.android.meina1.mwc.service.udm.SendTanRequestData
import at.galvevio.android.meina1.ui.kirk.onboarding.KirkLastAction
import at.galvevio.android.meina1.ui.kirk.onboarding.KirkOnboardingViewModel
import at.galvevio.android.meina1.util.RunOnce

/**
 * Request the sending of the SMS TAN.
 *
 */
internal suspend fun KirkAutologinCallnumberViewModel.requestSmsTan() {
    processViewModel.setLastAction(KirkLastAction.REQUEST_TAN)
    tanLoading.value = true
    try {
        try {
            udmProvider.service().sendSmsTan(SendTanRequestData(pendingNumber, true))
            processViewModel.trackSuccess("SMS_NUMBER")
            // This is reached only after sendSmsTan returns without throwing.
            numberChecked.value = RunOnce(pendingNumber)
            processViewModel.trackDisplay("SMS_TAN", trackingLabelSmsTan)
        } catch (e: MiddlewareException) {
            e.printStackTrace()
            KirkAutologinCallnumberViewModel.handleSmsNumberError(this, e.errorCode, e.localizedMessage)
        }
    } finally {
        tanLoading.value = false
    }
}
