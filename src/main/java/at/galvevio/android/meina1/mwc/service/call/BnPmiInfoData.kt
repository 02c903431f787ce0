/*
 * Holds three required flags and one nullable flag, withTimeControl, as ServiceData.
 */
package at.galvevio.android.meina1.mwc.service.call

import at.galvevio.android.meina1.mwc.core.ServiceData

data class BnPmiInfoData(
	val changeable: Boolean,
	val fixedToMobile: Boolean,
	val mobileToFixed: Boolean,
	val withTimeControl: Boolean?
) : ServiceData()
