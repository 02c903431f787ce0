/*
 * Binds the my-prepaid-options payload type to the shared response wrapper.
 */
package at.galvevio.android.meina1.mwc.service

import at.galvevio.android.meina1.mwc.core.response.AbstractResponseData

class GetMyPrepaidOptionsResponseData : AbstractResponseData<GetMyPrepaidOptionsData>()
