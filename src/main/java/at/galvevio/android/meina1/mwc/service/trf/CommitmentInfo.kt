/*
 * Holds an optional commitment date and reason. Jackson reads and writes the date as a yyyy-MM-dd
 * string.
 */
package at.galvevio.android.meina1.mwc.service.trf

import at.galvevio.android.meina1.mwc.core.ServiceData
import com.fasterxml.jackson.annotation.JsonFormat
import java.util.Date

open class CommitmentInfo : ServiceData() {
    @JsonFormat(pattern = "yyyy-MM-dd", shape = JsonFormat.Shape.STRING)
    var date: Date? = null
    var reason: CommitmentInfoReason? = null
}
