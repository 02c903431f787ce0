/*
 * Names a dropped option by id and name, with regular and penalty amounts as BigDecimal that
 * default to null.
 */
package at.galvevio.android.meina1.mwc.service.opt

import at.galvevio.android.meina1.mwc.core.ServiceData

import java.math.BigDecimal

data class DroppedOptionData(
    var optionId: String,
    var name: String,
    var regularAmount: BigDecimal? = null,
    var penaltyAmount: BigDecimal? = null
) : ServiceData()
