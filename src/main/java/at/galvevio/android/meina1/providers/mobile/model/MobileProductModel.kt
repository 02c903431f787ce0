/*
 * Holds the display data for one mobile contract. Every field is mutable and has a default, so an
 * instance can be made with no arguments and filled in step by step. Tariff, options, free units,
 * insurance and partial payment data sit beside the associated-person details.
 */
package at.galvevio.android.meina1.providers.mobile.model

import at.galvevio.android.meina1.mwc.service.ctr.ContractAssocDetailData
import at.galvevio.android.meina1.mwc.service.ppy.ContractData
import at.galvevio.android.meina1.providers.common.model.freeunit.FreeUnitModel
import at.galvevio.android.meina1.providers.mobile.model.my.options.ActiveOptionsViewModel
import at.galvevio.android.meina1.providers.mobile.model.smi.SmartPhoneInsuranceAvailableDetailModel
import at.galvevio.android.meina1.providers.mobile.model.smi.SmartPhoneInsuranceMyDetailModel

import java.math.BigDecimal

import org.joda.time.DateTime

/**
 * As a data class, its generated equals, hashCode, copy and toString use only the properties in
 * this constructor, not any state inherited from ServiceModel.
 */
data class MobileProductModel(
    var connectionCosts: BigDecimal? = null, // Anschlussgebühr
    var billingCycleText: String? = null,
    var tariffName: String? = null,
    var isTariffChangeActive: Boolean = false,
    var swipeDescription: String? = null,
    var isMobilPointsCollectingEnabled: Boolean = false,
    var mobilPointsTotal: Int? = null,
    var mobilPointsThisPeriod: Int? = null,
    var ringBackToneEnabled: Boolean = false,
    var freeUnits: Collection<FreeUnitModel>? = null,
    var myOptions: ActiveOptionsViewModel? = null,
    var partialPaymentContractList: List<ContractData>? = null,
    var smartPhoneInsuranceAvailableDetailModel: SmartPhoneInsuranceAvailableDetailModel? = null,
    var smartPhoneInsuranceMyDetailModel: SmartPhoneInsuranceMyDetailModel? = null,
    var associatedName: String? = null,
    var associatedLegalAgeStartDate: DateTime? = null,
    var callWaitEnabled: Boolean? = null,
    var pmiEnabled: Boolean? = null
) : ServiceModel() {

    /**
     * Overwrites both associated-person fields from the given association data, replacing earlier
     * values. All other fields are left unchanged.
     */
    fun setAssocDetails(assocDetails: ContractAssocDetailData) {
        associatedName = assocDetails.associatedName
        associatedLegalAgeStartDate = assocDetails.associatedLegalAgeStartDate
    }

}
