/*
 * Holds the legalDocs payload as a list of documents.
 */
package at.galvevio.android.meina1.mwc.service.ctr

import at.galvevio.android.meina1.mwc.core.ServiceData

/**
 * Response data for CTR legalDocs endpoint.
 */
data class ContractLegalDocsData(
    val documents: List<Document>
) : ServiceData() {

    /**
     * Each entry pairs a non-null title with a url.
     */
    data class Document(
        val title: String,
        val url: String
    )
}
