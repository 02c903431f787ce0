/*
 * Binds ContractPasswordStatusData as the type argument of AbstractResponseData for this response.
 */
package at.galvevio.android.meina1.mwc.service.ctr

import at.galvevio.android.meina1.mwc.core.response.AbstractResponseData

class ContractPasswordStatusResponseData : AbstractResponseData<ContractPasswordStatusData>()
