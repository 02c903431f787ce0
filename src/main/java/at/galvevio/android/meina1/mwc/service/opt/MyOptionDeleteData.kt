/*
 * Holds one nullable cancellation date, which Jackson writes as a day string in the same pattern
 * as MyOptionData.
 */
package at.galvevio.android.meina1.mwc.service.opt

import at.galvevio.android.meina1.mwc.core.ServiceData
import com.fasterxml.jackson.annotation.JsonFormat
import java.util.Date

data class MyOptionDeleteData (
    @JsonFormat(pattern = DATE_PATTERN, shape = JsonFormat.Shape.STRING)
    val cancellationDate: Date? = null,
) : ServiceData() {
    companion object {
        const val DATE_PATTERN = "yyyy-MM-dd"
    }
}
