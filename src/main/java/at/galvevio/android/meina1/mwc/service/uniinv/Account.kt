/*
 * Mutable ServiceData record that holds an account's ban and whether that account is eligible.
 */
package at.galvevio.android.meina1.mwc.service.uniinv

import at.galvevio.android.meina1.mwc.core.ServiceData

data class Account(
        var ban: String,
        var eligible: Boolean
) : ServiceData()
