/*
 * Converts between a comma-separated string and a list, returning null for null input in both
 * directions.
 */
package convert;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

public final class CsvConverter {
    public static List splitCsv(String value) {
        if (value != null) {
            // Splits at every comma with exact matching and no limit, so "a,,b" gives ["a", "",
            // "b"].
            return StringsKt.split(value, new String[]{","}, false, 0);
        }
        return null;
    }

    public static String joinCsv(List list) {
        if (list != null) {
            // Joins with commas and no prefix or suffix; the limit of -1 means the "..." marker is
            // never added.
            return CollectionsKt.joinToString(list, ",", "", "", -1, "...", null);
        }
        return null;
    }
}
