/*
 * Binds AbstractResponseData to TrialSettingData without adding any members of its own.
 */
package at.galvevio.android.meina1.mwc.service.settings

import at.galvevio.android.meina1.mwc.core.response.AbstractResponseData

class TrialSettingResponseData : AbstractResponseData<TrialSettingData>()
