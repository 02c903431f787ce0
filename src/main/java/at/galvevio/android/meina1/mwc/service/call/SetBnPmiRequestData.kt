package at.galvevio.android.meina1.mwc.service.call

import at.galvevio.android.meina1.mwc.core.ServiceData

/**
 * Every flag defaults to null, so any of them can be left unset. The flags follow the order of
 * the business network page's switches (time control, fixed to mobile, mobile to fixed).
 */
data class SetBnPmiRequestData(
        val withTimeControl: Boolean? = null,
        val fixedToMobile: Boolean? = null,
        val mobileToFixed: Boolean? = null) : ServiceData()
