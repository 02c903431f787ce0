/*
 * Singleton with a private constructor and no state; INSTANCE is its instance.
 */
package com.tm.traceroute;

public final class InstanceHolder {
    public static final InstanceHolder INSTANCE = new InstanceHolder();

    private InstanceHolder() {
    }
}
