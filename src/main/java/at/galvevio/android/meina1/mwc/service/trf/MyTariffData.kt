/*
 * Mutable tariff model that Jackson fills, covering the name, start and bound dates, commitments,
 * charges, discounts and descriptive facts. Both date fields share one yyyy-MM-dd string pattern.
 * Every field except name and indexed defaults to null, so readers must null-check.
 */
package at.galvevio.android.meina1.mwc.service.trf

import at.galvevio.android.meina1.mwc.core.ServiceData
import at.galvevio.android.meina1.mwc.service.common.RecurringChargeData
import at.galvevio.android.meina1.mwc.service.common.SimChargeData
import at.galvevio.android.meina1.mwc.service.opt.CommitmentData
import at.galvevio.android.meina1.mwc.service.opt.DiscountData
import com.fasterxml.jackson.annotation.JsonFormat
import java.util.Date

/**
 * MyTariff-Data
 *
 */
open class MyTariffData : ServiceData() {
    companion object {
        const val DATE_PATTERN = "yyyy-MM-dd"
    }

    var name: String = ""
    @JsonFormat(pattern = DATE_PATTERN, shape = JsonFormat.Shape.STRING)
    var activeSince: Date? = null
    var specialType: SpecialType? = null
    @JsonFormat(pattern = DATE_PATTERN, shape = JsonFormat.Shape.STRING)
    val boundUntil: Date? = null
    var remainingCommitment: CommitmentData? = null
    var recurringCharge: RecurringChargeData? = null
    var simCharge: SimChargeData? = null

    /**
     * Has the tariff an "Indexanpassung/Anpassung der Tarifentgelte"
     */
    var indexed : Boolean = false
    var totalCommitment: CommitmentData? = null
    var commitmentInfo: CommitmentInfo? = null
    var discounts: List<DiscountData>? = null
    var dualDiscount: DualDiscountData? = null
    var description : String? = null
    var facts : TariffFactsData? = null
}
