/*
 * Holds one dated URL entry: Jackson reads start and end as strings in DATE_PATTERN, and the class
 * travels as ServiceData.
 */
package at.galvevio.android.meina1.ui.splash

import at.galvevio.android.meina1.mwc.core.ServiceData
import com.fasterxml.jackson.annotation.JsonFormat
import org.joda.time.DateTime

data class SpecialUrl(
    @JsonFormat(shape = JsonFormat.Shape.STRING, pattern = DATE_PATTERN)
    val start: DateTime,
    @JsonFormat(shape = JsonFormat.Shape.STRING, pattern = DATE_PATTERN)
    val end: DateTime,
    val url: String
) : ServiceData() {

    companion object {
        /**
         * Minute precision on a 24-hour clock, with no seconds field.
         */
        const val DATE_PATTERN = "yyyy-MM-dd HH:mm"
    }

}
