/*
 * OTT termination service data: a termination flag, optional date and product name, all defaulted
 * so an empty instance can be built.
 */
package at.galvevio.android.meina1.mwc.service.ott

import at.galvevio.android.meina1.mwc.core.ServiceData

import com.fasterxml.jackson.annotation.JsonFormat

import org.joda.time.DateTime

data class OttTermiData(val terminated: Boolean = false,
                        @JsonFormat(pattern = DATE_PATTERN, shape = JsonFormat.Shape.STRING) val terminationDate: DateTime? = null,
                        val productName: String? = null) : ServiceData() {
    companion object {
        const val DATE_PATTERN = "yyyy-MM-dd"
    }
}
