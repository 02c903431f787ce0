/*
 * Holds the invoice's charges by category as nullable doubles, so a missing amount stays distinct
 * from zero.
 */
package at.galvevio.android.meina1.providers.common.model.my.invoice

import at.galvevio.android.meina1.providers.mobile.model.ServiceModel

data class MyInvoiceDetailsModel(
    val tariff: Double?,
    val roaming: Double?,
    val national: Double?,
    val serviceFee: Double?,
    val oneTime: Double?,
    val contentCharges: Double?,
    val providerCharges: Double?,
) : ServiceModel()
