/*
 * Bit flags for MFA-protected logins: from(3) yields both methods, while from(0) or from(4) yields
 * an empty set.
 */
package at.galvevio.android.meina1.mwc.service.mfa

/**
 * MFA CODE:
 * CREDENTIAL_LOGIN = 1
 * MOBILE_AUTOLOGIN = 2
 * ALL = 3
 */
enum class ProtectedLoginMethods(val value: Int) {
    CREDENTIAL_LOGIN(1),
    MOBILE_AUTOLOGIN(2);

    companion object {
        fun from(value: Int) = buildList {
            entries.forEach {
                if((it.value and value) != 0)
                    add(it)
            }
        }.toSet()
    }
}
