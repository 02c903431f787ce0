/*
 * Helpers for text that may carry markup: a tag pattern and a cleaner for control characters.
 */
package at.galvevio.android.meina1.util;

import app.util.TelephonyUtils;

import java.util.regex.Pattern;

public abstract class HtmlUtils {
    /**
     * Matches '<', then a letter or slash, then anything up to the next '>', e.g. '<b>' or '</p>'
     * but not '< b>'.
     */
    public static final Pattern htmlTagPattern = Pattern.compile("<[a-zA-Z\\/][^>]*>");

    /**
     * Both replace calls remove every occurrence of the character, not only leading or trailing
     * ones.
     */
    public static String stripHtml(final String text) {
        // removes the STX and ETX control characters
        return TelephonyUtils.trimToEmpty(text)
                .replace(String.valueOf((char)2), "")
                .replace(String.valueOf((char)3), "");
    }
}
