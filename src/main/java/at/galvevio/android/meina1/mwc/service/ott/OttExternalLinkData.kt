/*
 * Holds one nullable URL string, so readers must handle a missing link.
 */
package at.galvevio.android.meina1.mwc.service.ott

import at.galvevio.android.meina1.mwc.core.ServiceData

class OttExternalLinkData(val url: String?) : ServiceData()
