/*
 * Holds an optional cancel warning and a required end date.
 */
package at.galvevio.android.meina1.mwc.service.onetv

import at.galvevio.android.meina1.mwc.core.ServiceData

import com.fasterxml.jackson.annotation.JsonFormat

import java.util.Date

/**
 * Jackson reads and writes endDate as a year-month-day string with no time part.
 */
data class RemovingOptionInfoData(
        val cancelWarning: String?,
        @JsonFormat(pattern = "yyyy-MM-dd", shape = JsonFormat.Shape.STRING) val endDate: Date) : ServiceData()
