/*
 * Carries the user's prepaid options together with a Boolean flag named cached.
 */
package at.galvevio.android.meina1.mwc.service

import at.galvevio.android.meina1.mwc.core.ServiceData

data class GetMyPrepaidOptionsData(
        val my: List<PrepaidMyOptionData>,
        val cached: Boolean
) : ServiceData()
