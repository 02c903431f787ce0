/*
 * Immutable ServiceData payload of optional links, a description and a list of facts, and
 * cancelable is false unless set.
 */
package at.galvevio.android.meina1.mwc.service.sec

import at.galvevio.android.meina1.mwc.core.ServiceData

data class SecurityHubDetailsData(
    val dashboardLink: String?,
    val downloadLink: String?,
    val description: String?,
    val facts: List<String>?,
    val cancelable: Boolean = false
) : ServiceData()
