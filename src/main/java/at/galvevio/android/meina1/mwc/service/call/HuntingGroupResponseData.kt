/*
 * Binds AbstractResponseData to HuntingGroupData and adds no members of its own.
 */
package at.galvevio.android.meina1.mwc.service.call

import at.galvevio.android.meina1.mwc.core.response.AbstractResponseData

class HuntingGroupResponseData : AbstractResponseData<HuntingGroupData>()
