/*
 * Response wrapper whose data payload is typed as VoucherRedeemData.
 */
package at.galvevio.android.meina1.mwc.service.vp

import at.galvevio.android.meina1.mwc.core.response.AbstractResponseData

class VoucherRedeemResponseData : AbstractResponseData<VoucherRedeemData>()
