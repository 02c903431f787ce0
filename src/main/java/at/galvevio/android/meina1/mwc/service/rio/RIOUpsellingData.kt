/*
 * Upselling option: a required, non-null option id and description.
 */
package at.galvevio.android.meina1.mwc.service.rio

import at.galvevio.android.meina1.mwc.core.ServiceData

data class RIOUpsellingData(val optionId: String, val description: String) : ServiceData()
