/*
 * Holds a trial's end date and an optional termination date, both exchanged as yyyy-MM-dd strings
 * through Jackson.
 */
package at.galvevio.android.meina1.mwc.service.onetv

import at.galvevio.android.meina1.mwc.core.ServiceData

import com.fasterxml.jackson.annotation.JsonFormat
import com.fasterxml.jackson.annotation.JsonFormat.Shape.STRING

import java.util.Date

data class TrialInfo(
        @JsonFormat(shape = STRING, pattern = "yyyy-MM-dd") val trialEndDate: Date,
        @JsonFormat(shape = STRING, pattern = "yyyy-MM-dd") val terminationDate: Date?
    ) : ServiceData()
