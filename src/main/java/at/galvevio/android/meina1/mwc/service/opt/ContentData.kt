/*
 * Groups headline, text and hint strings, and any of them may be null.
 */
package at.galvevio.android.meina1.mwc.service.opt

import at.galvevio.android.meina1.mwc.core.ServiceData

data class ContentData(
    val headline: String?,
    val text: String?,
    val hint: String?
) : ServiceData()
