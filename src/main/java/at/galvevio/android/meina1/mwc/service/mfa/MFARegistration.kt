/*
 * Describes a stored MFA setup as either an SMS-TAN registration with its phone number or an
 * unknown kind, each holding the set of protected login methods.
 */
package at.galvevio.android.meina1.mwc.service.mfa

import at.galvevio.android.meina1.mwc.core.ServiceData

/**
 * MFA settings dto model.
 * @param protectedMethods login methods protected by MFA.
 */
sealed class MFARegistration(
    val protectedMethods: Set<ProtectedLoginMethods>
) : ServiceData() {
    class SMSTANRequired(
        protectedLoginMethods: Set<ProtectedLoginMethods>,
        val msisdn: String
    ) : MFARegistration(protectedLoginMethods)

    class UnknownMFA(
        protectedLoginMethods: Set<ProtectedLoginMethods>
    ) : MFARegistration(
        protectedMethods = protectedLoginMethods,
    )
}
