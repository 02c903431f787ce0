package at.galvevio.android.meina1.mwc.service.ctr

import at.galvevio.android.meina1.mwc.core.response.AbstractResponseData

/**
 * Response wrapper for CTR legalDocs endpoint.
 */
class ContractLegalDocsResponseData : AbstractResponseData<ContractLegalDocsData>()
