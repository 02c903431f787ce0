/*
 * One period of video-on-demand history: its month, a ready-made display label, the item count and
 * the total charge.
 */
package at.galvevio.android.meina1.mwc.service.onetv

import at.galvevio.android.meina1.mwc.core.ServiceData

import com.fasterxml.jackson.annotation.JsonFormat
import com.fasterxml.jackson.annotation.JsonFormat.Shape.STRING

import java.util.Date

/**
 * Because the period pattern is yyyy-MM, only the year and month are parsed, and the day becomes
 * the first of the month.
 */
data class VodSummary(
        @JsonFormat(shape = STRING, pattern = "yyyy-MM") val period : Date,
        val periodFormatted : String,
        val count : Int,
        val charge : Double
    ) : ServiceData()
