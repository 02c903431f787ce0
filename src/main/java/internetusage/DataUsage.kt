package internetusage

import java.io.Serializable

/**
 * One day of fixed internet usage as shown: the date, the total and the upload and download parts.
 */
class DataUsage : Serializable {
    var dateFormatted: String? = null
    var sumFormatted: String? = null
    var upload: String? = null
    var download: String? = null
}
