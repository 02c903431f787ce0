/*
 * Pairs a card's call number and iccId with optional eSIM details; esimInfo may be null.
 */
package at.galvevio.android.meina1.mwc.service.call

import at.galvevio.android.meina1.mwc.core.ServiceData
import at.galvevio.android.meina1.mwc.service.common.CallNumberData

data class CardData(
	val msisdn: CallNumberData,
	val iccId: String,
	val esimInfo: EsimInfoData?
) : ServiceData()
