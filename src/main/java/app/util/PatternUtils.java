/*
 * Holds two regular expressions compiled once into static Patterns: one for a run of digits, and
 * one for one or more dots, ASCII letters, digits, underscores or hyphens.
 */
package app.util;

import java.util.regex.Pattern;

/**
 * 过滤工具
 *
 */
public abstract class PatternUtils {

    public static final int DEFAULT_VALUE = 0;

    /**
     * 正整数
     */
    private static final String REGEX_POSITIVE_NUMBER = "\\d+";

    private static final Pattern PATTERN_POSITIVE_NUMBER = Pattern.compile(REGEX_POSITIVE_NUMBER);

    /**
     * 正则：数字、字母、点、下划线或连字符组成
     */
    private static final String REGEX_ALPHA_NUMBER = "^[.0-9a-zA-Z_-]{1,}$";

    private static final Pattern PATTERN_ALPHA_NUMBER = Pattern.compile(REGEX_ALPHA_NUMBER);
}
