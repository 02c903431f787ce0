/*
 * Converts a nullable epoch-millisecond Long into a java.util.Date, returning null for null input.
 */
package convert;

import java.util.Date;

public final class DateConverter {
    public static Date toDate(Long value) {
        if (value != null) {
            long longValue = value.longValue();
            return new Date(longValue);
        }
        return null;
    }
}
