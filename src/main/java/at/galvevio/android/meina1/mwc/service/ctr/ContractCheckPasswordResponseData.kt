/*
 * Response type that binds AbstractResponseData to ContractCheckPasswordData as its payload.
 */
package at.galvevio.android.meina1.mwc.service.ctr

import at.galvevio.android.meina1.mwc.core.response.AbstractResponseData

class ContractCheckPasswordResponseData : AbstractResponseData<ContractCheckPasswordData>()
