/*
 * Pairs a BigDecimal amount with MyOptionData entries; the list defaults to an empty ArrayList
 * when not given.
 */
package at.galvevio.android.meina1.mwc.service.opt

import at.galvevio.android.meina1.mwc.core.ServiceData
import java.math.BigDecimal

data class MyOptionsData(
        val amountWithTax: BigDecimal,
        val my: List<MyOptionData> = ArrayList()
) : ServiceData()
