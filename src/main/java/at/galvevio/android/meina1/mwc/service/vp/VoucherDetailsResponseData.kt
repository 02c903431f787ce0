/*
 * Response wrapper whose data payload is typed as VoucherDetailsData.
 */
package at.galvevio.android.meina1.mwc.service.vp

import at.galvevio.android.meina1.mwc.core.response.AbstractResponseData

class VoucherDetailsResponseData : AbstractResponseData<VoucherDetailsData>()
