/*
 * Wraps one option id, which may be null.
 */
package at.galvevio.android.meina1.mwc.service.onetv

import at.galvevio.android.meina1.mwc.core.ServiceData

data class OptionRequestData(val optionId: String?) : ServiceData()
