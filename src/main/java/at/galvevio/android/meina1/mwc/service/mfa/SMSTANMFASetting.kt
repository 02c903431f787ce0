/*
 * The SMS-TAN phone number, nested as field s of the SMS-TAN payload.
 */
package at.galvevio.android.meina1.mwc.service.mfa

data class SMSTANMFASetting(
    val msisdnSMSTAN: String,
)
