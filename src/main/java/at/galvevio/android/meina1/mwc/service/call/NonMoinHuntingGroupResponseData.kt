/*
 * Wraps the provider model class of the same name in AbstractResponseData.
 */
package at.galvevio.android.meina1.mwc.service.call

import at.galvevio.android.meina1.mwc.core.response.AbstractResponseData

class NonMoinHuntingGroupResponseData :
        AbstractResponseData<at.galvevio.android.meina1.providers.mobile.model.call.NonMoinHuntingGroupResponseData>()
