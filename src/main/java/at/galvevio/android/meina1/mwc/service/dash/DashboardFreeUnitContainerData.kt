/*
 * Groups the dashboard's free units with a flag for whether more are available, and with the
 * billing-cycle bounds, whose dates Jackson reads and writes as day strings.
 */
package at.galvevio.android.meina1.mwc.service.dash

import at.galvevio.android.meina1.mwc.core.ServiceData
import com.fasterxml.jackson.annotation.JsonFormat
import java.util.Date

data class DashboardFreeUnitContainerData(
        val freeUnits: List<DashboardFreeUnitData>?,
        val moreFreeUnitsAvailable: Boolean,
        @param:JsonFormat(pattern = DATE_PATTERN, shape = JsonFormat.Shape.STRING)
        val billingCycleStartDate: Date?,
        @param:JsonFormat(pattern = DATE_PATTERN, shape = JsonFormat.Shape.STRING)
        val billingCycleEndDate: Date?
) : ServiceData() {

    companion object {
        /**
         * Both date annotations use this pattern, and because it has no time part, the time of day
         * is dropped on output.
         */
        const val DATE_PATTERN = "yyyy-MM-dd"
    }

}
