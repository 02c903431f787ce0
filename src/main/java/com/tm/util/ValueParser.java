/*
 * Pulls the value of a key out of loose "key=value" text and can read it as a Boolean.
 */
package com.tm.util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class ValueParser {
    public static final Pattern DELIMITERS = Pattern.compile("[, }+$]");

    /**
     * Returns TRUE only for a value equal to "true" ignoring case, FALSE for any other value
     * found, and null when none is found.
     */
    public static Boolean parseBoolean(String key, String text) {
        String parseValue = parseValue(key, text);
        if (parseValue != null) {
            try {
                return Boolean.valueOf(Boolean.parseBoolean(parseValue));
            } catch (Exception e) {
            }
        }
        return null;
    }

    /**
     * Finds the first occurrence of key, skips the one character after it, and returns the trimmed
     * text up to the first comma, space, '}', '+' or '$' found from the key's start. For example,
     * key "a" in "a = 1, b=2" gives "1", while a value at the end of the text with no delimiter
     * after it gives null.
     */
    public static String parseValue(String key, String text) {
        try {
            String normalized = text.replaceAll(" = ", "=");
            int indexOf = normalized.indexOf(key, 0);
            int end = -1;
            if (indexOf > -1) {
                Matcher matcher = DELIMITERS.matcher(normalized);
                if (matcher.find(indexOf)) {
                    end = matcher.start();
                }
                if (end > -1) {
                    return normalized.substring(indexOf + key.length() + 1, end).trim();
                }
            }
            return null;
        } catch (Exception e) {
            return null;
        }
    }
}
