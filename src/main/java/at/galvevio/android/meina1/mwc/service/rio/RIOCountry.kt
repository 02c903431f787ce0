/*
 * Service data for one country, holding only a nullable name.
 */
package at.galvevio.android.meina1.mwc.service.rio

import at.galvevio.android.meina1.mwc.core.ServiceData

data class RIOCountry(val name: String? = null) : ServiceData()
