/*
 * Holds one option's id, name and cancel flag, an optional message for when it cannot be
 * cancelled, and a settable cancellation date.
 */
package at.galvevio.android.meina1.mwc.service.opt

import at.galvevio.android.meina1.mwc.core.ServiceData
import com.fasterxml.jackson.annotation.JsonFormat
import java.util.Date

data class MyOptionDetailData(
    val optionId: String,
    val name: String,
    val isCancelable: Boolean = false,
    val nonCancelableDisplayMessage: String? = null,
    @JsonFormat(shape = JsonFormat.Shape.STRING, pattern = DATE_PATTERN)
    var cancellationDate: Date? = null
) : ServiceData() {
    companion object {
        /**
         * Jackson reads and writes cancellationDate as a day-only string, so the time of day is
         * lost.
         */
        const val DATE_PATTERN = "yyyy-MM-dd"
    }
}
