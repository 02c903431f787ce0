/*
 * Carries a single non-null active flag for a trial setting as ServiceData.
 */
package at.galvevio.android.meina1.mwc.service.settings

import at.galvevio.android.meina1.mwc.core.ServiceData

data class TrialSettingData(
    val active: Boolean
) : ServiceData()
