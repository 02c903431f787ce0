/*
 * Holds the constant NONE, which is zero; the static block creates one instance.
 */
package com.tm.history;

public final class Defaults {
    private Defaults() {}

    public static final int NONE = 0;

    static {
        new Defaults();
    }
}
