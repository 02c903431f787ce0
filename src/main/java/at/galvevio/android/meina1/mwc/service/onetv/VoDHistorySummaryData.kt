/*
 * Summarises video-on-demand history as a list of per-period entries, plus an optional unbilled
 * amount and count and an optional period range. The range dates are exchanged as yyyy-MM-dd
 * strings.
 */
package at.galvevio.android.meina1.mwc.service.onetv

import at.galvevio.android.meina1.mwc.core.ServiceData

import com.fasterxml.jackson.annotation.JsonFormat
import com.fasterxml.jackson.annotation.JsonFormat.Shape.STRING

import java.util.Date

data class VoDHistorySummaryData(
        val vodSummary: List<VodSummary>,
        val unbilled: Double?,
        val unbilledCount: Int?,
        @JsonFormat(shape = STRING, pattern = "yyyy-MM-dd") val periodStartDate: Date?,
        @JsonFormat(shape = STRING, pattern = "yyyy-MM-dd") val periodEndDate: Date?
) : ServiceData()
