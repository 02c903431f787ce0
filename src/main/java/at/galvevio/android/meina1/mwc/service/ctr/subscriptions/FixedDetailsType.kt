/*
 * Five independent service flags (mobile and fixed voice, mobile and fixed internet, and TV), all
 * false by default, so an empty instance means no service.
 */
package at.galvevio.android.meina1.mwc.service.ctr.subscriptions

import at.galvevio.android.meina1.mwc.core.ServiceData

data class FixedDetailsType(val voicemobile: Boolean = false,
                            val voicefixed: Boolean = false,
                            val internetmobile: Boolean = false,
                            val internetfixed: Boolean = false,
                            val tv: Boolean = false) : ServiceData()
