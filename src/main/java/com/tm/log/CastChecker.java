/*
 * Throws ClassCastException for any non-null argument and returns normally only for null.
 */
package com.tm.log;

public abstract class CastChecker {
    public static void checkCast(final Object o) {
        if (o != null) {
            throw new ClassCastException();
        }
    }
}
