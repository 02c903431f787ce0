/*
 * Mutable notification setting for a bill; its type and both contact fields may each be null.
 */
package at.galvevio.android.meina1.mwc.service.uniinv

import at.galvevio.android.meina1.mwc.core.ServiceData

data class BillNotification(
        var type: BillNotificationType?,
        var sms: String?,
        var email: String?
) : ServiceData()
