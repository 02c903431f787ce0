/*
 * Carries the eSIM pin, activity code and QR code strings; active defaults to false.
 */
package at.galvevio.android.meina1.mwc.service.call

import at.galvevio.android.meina1.mwc.core.ServiceData

data class EsimInfoData(
	val pin: String,
	val activityCode: String,
	val qrCode: String,
	val active: Boolean = false
) : ServiceData()
