/*
 * Immutable hunt group entry holding a nullable ISDN and a dialled-in flag.
 */
package at.galvevio.android.meina1.providers.mobile.model.call

import at.galvevio.android.meina1.mwc.core.ServiceData

data class HuntGroupModel(
    val huntGroupIsdn: String?,
    val dialledIn: Boolean,
) : ServiceData()
