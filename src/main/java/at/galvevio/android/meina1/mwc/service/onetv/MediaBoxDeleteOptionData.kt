/*
 * Pairs an option id with a media box MAC address, both given as strings.
 */
package at.galvevio.android.meina1.mwc.service.onetv

import at.galvevio.android.meina1.mwc.core.ServiceData

data class MediaBoxDeleteOptionData(val optionsId: String, val macAddress: String) : ServiceData()
