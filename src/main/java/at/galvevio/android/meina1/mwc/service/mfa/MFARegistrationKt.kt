/*
 * Helpers that read the phone number and the decoded protected-method set from payloads.
 */
package at.galvevio.android.meina1.mwc.service.mfa

fun SMSTANMFASettingPayload.getMSISDN(): String = s.msisdnSMSTAN

fun MFASettingsPayload.getProtectedLoginMethods(): Set<ProtectedLoginMethods> = ProtectedLoginMethods.from(p)
