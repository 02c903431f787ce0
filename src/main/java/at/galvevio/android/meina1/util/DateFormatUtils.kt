package at.galvevio.android.meina1.util

import java.text.SimpleDateFormat
import java.util.Date
import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat

object DateFormatUtils {

    /**
     * Do **not** use SimpleDateFormat directly! This method formats the date in Austrian format/locale.
     */
    fun formatDate(pattern: String, date: Date?): String? {
        // A new SimpleDateFormat is made per call because that class is not thread-safe. A null
        // date returns null.
        return date?.let { SimpleDateFormat(pattern, germanAustriaLocale).format(it) }
    }

    /**
     * Do **not** use [DateTimeFormat.forPattern] directly! This method formats the date and time in Austrian format/locale.
     */
    fun formatDateTime(pattern: String, dateTime: DateTime?): String? {
        // A null dateTime returns null rather than an empty string.
        return dateTime?.let { DateTimeFormat.forPattern(pattern).withLocale(germanAustriaLocale).print(it) }
    }

    /**
     * Takes two [DateTime] objects and outputs them formatted like "14.11. – 18.11.2022",
     * or with the year on both dates when the years differ.
     */
    fun formatDateRange(validFrom: DateTime?, validUntil: DateTime?): String {
        // If either date is null the result is "". Otherwise, for example, 14.11. and 18.11. of
        // one year print the year once at the end. 30.12. and 02.01. of the next year print it on
        // both dates.
        return if (validFrom != null && validUntil != null) {
            if (validFrom.year() == validUntil.year()) {
                formatDateTime("dd.MM.", validFrom) + " \u2013 " + formatDateTime("dd.MM.yyyy", validUntil)
            } else {
                formatDateTime("dd.MM.yyyy", validFrom) + " \u2013 " + formatDateTime("dd.MM.yyyy", validUntil)
            }
        } else {
            ""
        }
    }
}
