/*
 * Bundles optional voice, message, data, upselling and country details; every field defaults to
 * null, so callers pass only known values.
 */
package at.galvevio.android.meina1.providers.mobile.model.rio

import countryinfo.CountryInfo

import at.galvevio.android.meina1.providers.mobile.model.ServiceModel

data class RIOInfoModel(
    val voiceInfo: String? = null,
    val messageInfo: String? = null,
    val dataInfo: String? = null,
    val upsellingOptionId: String? = null,
    val upsellingDescription: String? = null,
    val country: CountryInfo? = null
) : ServiceModel()
