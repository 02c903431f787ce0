/*
 * One statistic entry; every field has a default, so it can be created empty and filled later.
 */
package at.galvevio.android.meina1.providers.common.model.my.invoice

import at.galvevio.android.meina1.providers.mobile.model.ServiceModel

import java.math.BigDecimal

data class StatisticModel (

    var id: String? = null,
    var value: BigDecimal? = null,
    var valuePercent: Double? = null,
    var label: String? = null,
    var highlighted: Boolean = false
) : ServiceModel()
