/*
 * Byte forms of a carriage-return and line-feed pair, and of two such pairs in a row.
 */
package com.tm.util;

public abstract class LineSeparators {
    public static final byte[] CRLF = {13, 10};
    public static final byte[] DOUBLE_CRLF = {13, 10, 13, 10};
}
