/*
 * Carries RIO info as ServiceData, with optional text, upselling and country fields.
 */
package at.galvevio.android.meina1.mwc.service.rio

import at.galvevio.android.meina1.mwc.core.ServiceData

/**
 * Every field defaults to null, so callers may pass any subset by name.
 */
data class RIOInfoData(val voice: String? = null, val msg: String? = null, val data: String? = null,
                       val upselling: RIOUpsellingData? = null, val country: RIOCountry? = null) : ServiceData()
