/*
 * Identity admin account data; only username is non-null, so loginalias and expiringPassword may
 * be absent.
 */
package at.galvevio.android.meina1.mwc.service.link

import at.galvevio.android.meina1.mwc.core.ServiceData

data class IdentityAdminData(
        val loginalias: String?,
        val username: String,
        val expiringPassword: Boolean?
) : ServiceData()
