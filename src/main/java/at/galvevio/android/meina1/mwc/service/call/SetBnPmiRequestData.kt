package at.galvevio.android.meina1.mwc.service.call

import at.galvevio.android.meina1.mwc.core.ServiceData

/**
 * Every flag defaults to null, so any of them can be left unset.
 */
data class SetBnPmiRequestData(
        val fixedToMobile: Boolean? = null,
        val mobileToFixed: Boolean? = null,
        val withTimeControl: Boolean? = null) : ServiceData()
