/*
 * Parses a decimal integer, returning -1 for null or unparsable text: "12" gives 12, "x" gives -1.
 */
package com.tm.util;

@SuppressWarnings("WeakerAccess")
public abstract class SafeInts {

	public static Integer parseIntOrDefault(final String s) {

		int i = -1;

		if (s != null) {

			try {

				return Integer.valueOf(s);
			} catch (final NumberFormatException e) {
			}
		}

		return i;
	}
}
