/*
 * Holds the MAC addresses of media boxes as a list of strings.
 */
package at.galvevio.android.meina1.mwc.service.onetv

import at.galvevio.android.meina1.mwc.core.ServiceData

data class MediaBoxMACData(val macs: List<String>) : ServiceData()
