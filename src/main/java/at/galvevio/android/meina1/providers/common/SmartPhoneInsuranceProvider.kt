/*
 * Fetches the available and the owned smartphone insurance from a lazily injected
 * SmartPhoneInsuranceService and flattens it into provider models. It also forwards insurance
 * orders. Each fetch is passed through a public mapper that reads only the first insurance in the
 * list and returns null for an empty list. So callers get one optional model, not a list. The
 * provider holds no state besides the service reference.
 */
package at.galvevio.android.meina1.providers.common

import at.galvevio.android.meina1.mwc.core.exception.MiddlewareException
import at.galvevio.android.meina1.mwc.service.SmartPhoneInsuranceService
import at.galvevio.android.meina1.mwc.service.smi.SmartPhoneInsuranceAvailableData
import at.galvevio.android.meina1.mwc.service.smi.SmartPhoneInsuranceMyData
import at.galvevio.android.meina1.mwc.service.smi.SmartPhoneInsuranceOrderRequestData
import at.galvevio.android.meina1.providers.mobile.model.smi.SmartPhoneInsuranceAvailableDetailModel
import at.galvevio.android.meina1.providers.mobile.model.smi.SmartPhoneInsuranceChargeModel
import at.galvevio.android.meina1.providers.mobile.model.smi.SmartPhoneInsuranceCommitmentModel
import at.galvevio.android.meina1.providers.mobile.model.smi.SmartPhoneInsuranceDeviceModel
import at.galvevio.android.meina1.providers.mobile.model.smi.SmartPhoneInsuranceMyDetailModel
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class SmartPhoneInsuranceProvider : KoinComponent {

    /**
     * Koin resolves the service on first .value access.
     */
    private val smartPhoneInsuranceService: Lazy<SmartPhoneInsuranceService> = inject()

    @Throws(MiddlewareException::class)
    suspend fun getAvailableSmartPhoneInsurance(): SmartPhoneInsuranceAvailableDetailModel? {
        val avlInsurance = this.smartPhoneInsuranceService.value.getAvailableSmartPhoneInsurance()

        // A null result means the service listed no insurance offer. It does not indicate an
        // error, since errors surface as MiddlewareException.
        return toAvailableDetailModel(avlInsurance)
    }

    /**
     * Orders the insurance for the device with this IMEI. The order screen sends it only after
     * both consent rows (terms and privacy) were accepted.
     */
    @Throws(MiddlewareException::class)
    suspend fun orderSmartPhoneInsurance(imei: String, withTheftProtection: Boolean) {
        // The request always carries true for its two leading flags, together with the caller's
        // IMEI and theft-protection choice.
        smartPhoneInsuranceService.value.orderSmartPhoneInsurance(
            SmartPhoneInsuranceOrderRequestData(true, true, imei, withTheftProtection)
        )
    }

    @Throws(MiddlewareException::class)
    suspend fun getMySmartPhoneInsurance(): SmartPhoneInsuranceMyDetailModel? {
        val myInsurance = this.smartPhoneInsuranceService.value.getMySmartPhoneInsurance()

        return toMyDetailModel(myInsurance)
    }

    fun toAvailableDetailModel(avlInsuranceData: SmartPhoneInsuranceAvailableData): SmartPhoneInsuranceAvailableDetailModel? {
        // Only index 0 is mapped. If the service lists two offers, the second is ignored. An empty
        // list yields null instead of throwing from first().
        if (avlInsuranceData.insurances.isEmpty()) {
            return null
        }
        val insurance = avlInsuranceData.insurances.first()

        // The nested device, recurring charge and commitment objects are copied field by field
        // into separate models, keeping each amount or duration together with its unit.
        val device = SmartPhoneInsuranceDeviceModel(insurance.device.imei, insurance.device.name)
        val charge = SmartPhoneInsuranceChargeModel(insurance.recurringCharge.regularAmount, insurance.recurringCharge.durationUnit)
        val commitment = SmartPhoneInsuranceCommitmentModel(insurance.commitment.duration, insurance.commitment.durationUnit)

        return SmartPhoneInsuranceAvailableDetailModel(device, charge, commitment)
    }

    fun toMyDetailModel(myInsuranceData: SmartPhoneInsuranceMyData): SmartPhoneInsuranceMyDetailModel? {
        // Same rule as toAvailableDetailModel: an empty list gives null, and otherwise only the
        // first owned insurance is used.
        if (myInsuranceData.insurances.isEmpty()) {
            return null
        }
        val insurance = myInsuranceData.insurances.first()

        // For an owned insurance no device or commitment object is mapped. Only the name, the
        // charge and the two end values are kept.
        val charge = SmartPhoneInsuranceChargeModel(insurance.recurringCharge.regularAmount, insurance.recurringCharge.durationUnit)

        return SmartPhoneInsuranceMyDetailModel(
            insurance.name,
            charge,
            insurance.commitmentEnd,
            insurance.insuranceEnd
        )
    }

}
