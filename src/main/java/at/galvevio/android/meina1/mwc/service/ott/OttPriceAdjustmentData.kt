/*
 * Carries price-adjustment flags and a landing page, which also binds from the JSON key
 * "landingpage".
 */
package at.galvevio.android.meina1.mwc.service.ott

import at.galvevio.android.meina1.mwc.core.ServiceData

import com.fasterxml.jackson.annotation.JsonAlias

class OttPriceAdjustmentData(
    val applicable: Boolean,
    val acknowledged: Boolean? = false,
    @JsonAlias("landingpage") val landingPage: String?
) : ServiceData()
