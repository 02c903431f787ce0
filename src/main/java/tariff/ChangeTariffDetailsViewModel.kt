/*
 * Gathers the data shown for a tariff change: texts, cost lines, removed options, invoice, option
 * groups, commitment and legal documents.
 */
package tariff

import at.galvevio.android.meina1.mwc.service.ctr.ContractLegalDocsData
import at.galvevio.android.meina1.mwc.service.opt.CommitmentData
import at.galvevio.android.meina1.mwc.service.trf.AvailableOptionGroupsData
import at.galvevio.android.meina1.providers.common.model.my.invoice.InvoiceTypeModel

/**
 * Every property has a default, so callers set only what they have: most texts start empty, code
 * and data objects null, lists empty and flags false; activeInvoiceType alone can be reassigned
 * after creation.
 */
data class ChangeTariffDetailsViewModel(
    val title: String? = "",
    val code: String? = null,
    val description: String? = "",
    val costs: List<ChangeTariffCosts> = ArrayList(),
    val removedOptions: List<RemovedOptions> = ArrayList(),
    val tariffName: String? = "",
    val overallCostTitle: String? = "",
    val overallCostText: String? = "",
    val antivirus: Boolean = false,
    var activeInvoiceType: InvoiceTypeModel? = null,
    val isSOBAvailable: Boolean = false,
    val optionGroups: AvailableOptionGroupsData? = null,
    val hasMobilpoints: Boolean = false,
    val trackingPrice: Double? = null,
    val totalCommitment: CommitmentData? = null,
    val eeccAvailable: Boolean = false,
    val eeccPdfUrl: String? = null,
    val legalDocuments: List<ContractLegalDocsData.Document> = ArrayList()
)
