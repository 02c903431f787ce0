/*
 * Holds one contract's monthly rate, remaining and total charge counts, reference number, purchase
 * date and a nullable remaining amount.
 */
package at.galvevio.android.meina1.mwc.service.ppy

import at.galvevio.android.meina1.mwc.core.ServiceData

import java.math.BigDecimal
import java.util.Date

class ContractData(var monthlyRate: BigDecimal, var remainingChargeCount: Int, var totalChargeCount: Int, var referenceNumber: String, var purchaseDate: Date, var remainingAmount: BigDecimal?) : ServiceData()
