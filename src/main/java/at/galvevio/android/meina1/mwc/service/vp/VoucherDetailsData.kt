/*
 * Details of one voucher, carried inside VoucherDetailsResponseData; unlike VoucherRedeemData,
 * every field is non-nullable.
 */
package at.galvevio.android.meina1.mwc.service.vp

import at.galvevio.android.meina1.mwc.core.ServiceData

data class VoucherDetailsData(
    val company: String,
    val title: String,
    val image: String,
    val descriptionSaving: String,
    val description: String,
    val availableCount: Int,
    val daysRemaining: Int,
    val terms:String
) : ServiceData()
