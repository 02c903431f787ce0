package strings;

/**
 * Null-safe checks on text.
 */
public final class StringUtils {
    private StringUtils() {
    }

    /** True for null or "". */
    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    public static boolean isNotEmpty(CharSequence text) {
        return !isEmpty(text);
    }

    /** True for null, "" or text of blanks only. */
    public static boolean isBlank(CharSequence text) {
        return text == null || text.toString().trim().isEmpty();
    }

    public static boolean isNotBlank(CharSequence text) {
        return !isBlank(text);
    }

    /** The text, or null when it is "". */
    public static String nullIfEmpty(String text) {
        return isEmpty(text) ? null : text;
    }

    /** True for null, "" or text of blanks only. */
    public static boolean isNullOrEmptyAfterTrim(String text) {
        return text == null || text.trim().isEmpty();
    }

    /** The text without leading and trailing blanks; "" for null. */
    public static String trimToEmpty(String text) {
        return text == null ? "" : text.trim();
    }
}
