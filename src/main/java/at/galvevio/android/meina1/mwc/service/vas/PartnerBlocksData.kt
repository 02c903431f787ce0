/*
 * Response wrapper whose data payload is typed as PartnerBlocksModel.
 */
package at.galvevio.android.meina1.mwc.service.vas

import at.galvevio.android.meina1.mwc.core.response.AbstractResponseData

class PartnerBlocksData : AbstractResponseData<PartnerBlocksModel>()
