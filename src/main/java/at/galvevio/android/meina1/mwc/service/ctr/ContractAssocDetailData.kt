/*
 * Details of one associated party, including the date its legal age begins, parsed from a
 * day-first string.
 */
package at.galvevio.android.meina1.mwc.service.ctr

import at.galvevio.android.meina1.mwc.core.ServiceData

import com.fasterxml.jackson.annotation.JsonFormat

import org.joda.time.DateTime

data class ContractAssocDetailData(
        val associatedName: String,
        val associatedKums: String,
        @JsonFormat(shape = JsonFormat.Shape.STRING, pattern = DATE_PATTERN)
        val associatedLegalAgeStartDate: DateTime)
    : ServiceData() {
    companion object {
        /**
         * A two-digit day, a two-digit month and a four-digit year, separated by dots.
         */
        const val DATE_PATTERN = "dd.MM.yyyy"
    }
}
