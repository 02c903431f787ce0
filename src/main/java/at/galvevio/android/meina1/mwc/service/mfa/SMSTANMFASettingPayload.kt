/*
 * SMS-TAN payload with the phone number under s and the protected-methods bitmask passed on as p.
 */
package at.galvevio.android.meina1.mwc.service.mfa

class SMSTANMFASettingPayload(
    val s: SMSTANMFASetting,
	p:Int,
) : MFASettingsPayload(p)
