/*
 * An address made of up to three free-text lines, each nullable and defaulting to null.
 */
package at.galvevio.android.meina1.mwc.service.common

import at.galvevio.android.meina1.mwc.core.ServiceData

data class AddressData(
        val line1: String? = null,
        val line2: String? = null,
        val line3: String? = null)
    : ServiceData()
