/*
 * Holds one voucher with its company and expiry flag.
 */
package at.galvevio.android.meina1.mwc.service.benefits

import at.galvevio.android.meina1.mwc.core.ServiceData

import com.fasterxml.jackson.annotation.JsonAlias
import com.fasterxml.jackson.annotation.JsonFormat

import java.util.Date

data class VoucherData (
    val id: String,
    @JsonFormat(shape = JsonFormat.Shape.STRING, pattern = "yyyy-MM-dd")
    val endDate: Date,
    @JsonAlias("sub") val voucherDescription: String,
    val url: String,
    val company: VoucherCompanyData,
    val expired: Boolean): ServiceData() {
}
