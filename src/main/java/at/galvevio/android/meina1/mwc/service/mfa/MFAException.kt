/*
 * Exception that carries an MFA registration and the credentials that were entered.
 */
package at.galvevio.android.meina1.mwc.service.mfa

import at.galvevio.android.meina1.app.Credentials

class MFAException(
    val registration: MFARegistration,
    val inputCredential: Credentials
) : Exception()
