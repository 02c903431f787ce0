/*
 * Response wrapper that fixes ContractSubscriptionsData as the payload type of
 * AbstractResponseData.
 */
package at.galvevio.android.meina1.mwc.service.ctr.subscriptions

import at.galvevio.android.meina1.mwc.core.response.AbstractResponseData

class ContractSubscriptionsResponseData : AbstractResponseData<ContractSubscriptionsData>()
